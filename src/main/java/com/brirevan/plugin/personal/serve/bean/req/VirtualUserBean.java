/*
 * Holds a virtual user's appearance settings: gender, decoration and debris strings, a
 * DynamicsBelroZaBean and a useDynamic integer, all read and written through plain getters and
 * setters.
 */
package com.brirevan.plugin.personal.serve.bean.req;

import com.brirevan.virtualselfapi.bean.DynamicsBelroZaBean;

public class VirtualUserBean {

  /**
   * 性别
   */
  public int gender;

  /**
   * 装饰
   */
  public String decoration;

  /**
   * 碎片
   */
  public String debris;

  public DynamicsBelroZaBean talentCustomDress;

  /**
   * Defaults to 0 until setUseDynamic is called.
   */
  public int useDynamic;

  public String getDebris() {
    return debris;
  }

  public String getDecoration() {
    return decoration;
  }

  public int getGender() {
    return gender;
  }

  public DynamicsBelroZaBean getTalentCustomDress() {
    return talentCustomDress;
  }

  public int getUseDynamic() {
    return useDynamic;
  }

  public void setDebris(String debris) {
    this.debris = debris;
  }

  public void setDecoration(String decoration) {
    this.decoration = decoration;
  }

  public void setGender(int gender) {
    this.gender = gender;
  }

  public void setTalentCustomDress(DynamicsBelroZaBean talentCustomDress) {
    this.talentCustomDress = talentCustomDress;
  }

  public void setUseDynamic(int useDynamic) {
    this.useDynamic = useDynamic;
  }

  @Override
  public String toString() {
    // The output is labelled "RespUser" and leaves out useDynamic. The nested talentCustomDress
    // prints through its own toString.
    return "RespUser{" +
        "gender=" + gender +
        ", decoration='" + decoration + '\'' +
        ", debris='" + debris + '\'' +
        ", talentCustomDress=" + talentCustomDress +
        '}';
  }
}

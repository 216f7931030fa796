/*
 * Holds the reply to command 0x65: a request id, a result code, a description and a package name
 * string, each field tagged by number. The overrides of ResponseEntity's rid, code and desc
 * accessors read and write this class's own public fields. pkgName has its own getter and setter.
 */
package com.brirevan.im.core.common.response.entity.third;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;
import com.brirevan.im.core.common.response.entity.ResponseEntity;

@CommandValue(0x65)
public class AliasAndTagResponseEntity extends ResponseEntity {

    @TagValue(0x01)
    public int rid;

    @TagValue(0x02)
    public int code;

    @TagValue(0x03)
    public String desc;

    @TagValue(0x0a)
    public String pkgName;

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public void setRid(int rid) {
        this.rid = rid;
    }

    @Override
    public int getRid() {
        return rid;
    }

    @Override
    public String toString() {
        // Prints all four fields, with desc and pkgName wrapped in quotes. A null string shows as
        // 'null' inside the quotes, for example pkgName='null'.
        return "AliasAndTagResponseEntity{" +
                "RID=" + rid +
                ", code=" + code +
                ", desc='" + desc + '\'' +
                ", pkgName='" + pkgName + '\'' +
                '}';
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}

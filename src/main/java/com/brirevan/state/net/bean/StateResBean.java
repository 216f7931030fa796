/*
 * Describes one state resource package as emitted by loadStateRes: a resource URL, a package
 * version string and an integer count, with public fields and plain accessors.
 */
package com.brirevan.state.net.bean;

public class StateResBean {

  public String resourceUrl;
  public String packageversion;
  /**
   * Read and written through getVideoResNum and setVideoResNum rather than through accessors named
   * after the field.
   */
  public int packageNum;

  public String getPackageversion() {
    return packageversion;
  }

  public String getResourceUrl() {
    return resourceUrl;
  }

  public int getVideoResNum() {
    return packageNum;
  }

  public void setPackageversion(String packageversion) {
    this.packageversion = packageversion;
  }

  public void setResourceUrl(String resourceUrl) {
    this.resourceUrl = resourceUrl;
  }

  public void setVideoResNum(int videoResNum) {
    this.packageNum = videoResNum;
  }

  @Override
  public String toString() {
    // Prints packageNum under the label videoResNum, so log lines do not show the field name.
    return "StateResBean{" +
        "videoResNum=" + packageNum +
        ", resourceUrl='" + resourceUrl + '\'' +
        ", packageversion='" + packageversion + '\'' +
        '}';
  }

}

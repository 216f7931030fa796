/*
 * Turns integer codes into named boolean queries: each static method asks FunSwitch.isEnabled
 * about one or two fixed codes and returns the answer, keeping no state of its own. Most methods
 * pass the answer through unchanged; supportLocalWifi and supportWifiConnectFailTips invert it,
 * and supportRingSetting combines two codes.
 */
package com.brirevan.funlist.util;

import app.device.feature.util.FunSwitch;

public class FuncUtil {

  /**
   * Nothing here caches a result, so every call asks FunSwitch again and follows whatever it
   * reports at that moment.
   */
  public static boolean SupportFeedback(){
    return FunSwitch.isEnabled(12032);
  }
  public static boolean isDefaultHideLike() {
    return FunSwitch.isEnabled(12063);
  }

  public static boolean notSupportScrollMedia(){
    return FunSwitch.isEnabled(12038);
  }

  public static boolean showAlipayInSpaceManage(){
    return FunSwitch.isEnabled(12036);
  }

  public static boolean showBaiduVoiceSearchInSpaceManage() {
    return FunSwitch.isEnabled(12037);
  }

  public static boolean supportBindedAirPlane(){
    return FunSwitch.isEnabled(12039);
  }

  public static boolean supportCameraIntegrate() {
    return FunSwitch.isEnabled(12046);
  }

  public static boolean supportDefaultHeightMode() {
    return FunSwitch.isEnabled(12047);
  }
  public static boolean supportDeviceModelShow() {
    return FunSwitch.isEnabled(12030);
  }

  public static boolean supportDialStorInBindingMore(){
    return FunSwitch.isEnabled(12012);
  }
  public static boolean supportEditPersonalProfile(){
    return FunSwitch.isEnabled(12061);
  }
  public static boolean supportFlipAutoAnswer(){
    return FunSwitch.isEnabled(12055);
  }

  public static boolean supportFriendBelroZa(){
    return FunSwitch.isEnabled(12059);
  }

  public static boolean supportGovermentSuggest() {
    return FunSwitch.isEnabled(12056);
  }

  public static boolean supportHallAnimSoundBind(){
    return FunSwitch.isEnabled(12051);
  }

  public static boolean supportHallSystemSource(){
    return FunSwitch.isEnabled(12050);
  }
  public static boolean supportIntelligentIdentify(){
    return FunSwitch.isEnabled(12053);
  }

  public static boolean supportInternationalRoaming() {
    return FunSwitch.isEnabled(12031);
  }

  public static boolean supportLegalHoliday(){
    return FunSwitch.isEnabled(12040);
  }

  public static boolean supportLiftUpLight(){
    return FunSwitch.isEnabled(12016);
  }

  public static boolean supportLocalDeleteFriendWatch(){
    return FunSwitch.isEnabled(12058);
  }

  /**
   * Inverted: true whenever FunSwitch reports 12001 as not enabled, and false once it is enabled.
   */
  public static boolean supportLocalWifi(){
    return !FunSwitch.isEnabled(12001);
  }
  public static boolean supportMoreMenu(){
    return FunSwitch.isEnabled(12062);
  }

  public static boolean supportOldHall(){
    return FunSwitch.isEnabled(12057);
  }

  public static boolean supportPersonalityDress(){
    return FunSwitch.isEnabled(12041);
  }
  public static boolean supportPhotoLiteracy(){
    return FunSwitch.isEnabled(12043);
  }
  public static boolean supportPowerFunc(){
    // 33100 is the only 33000-range code this class queries; the ND lists include it.
    return FunSwitch.isEnabled(33100);
  }
  /**
   * True if either 12028 or 12029 is enabled; because || short-circuits, 12029 is queried only
   * when 12028 is off.
   */
  public static boolean supportRingSetting() {
    return FunSwitch.isEnabled(12028) || FunSwitch.isEnabled(12029);
  }

  public static boolean supportScreenshot() {
    return FunSwitch.isEnabled(12054);
  }
  public static boolean supportSnapShot() {
    return FunSwitch.isEnabled(12042);
  }
  public static boolean supportSplashDelayFinish(){
    return FunSwitch.isEnabled(12064);
  }
  public static boolean supportSystemUpdate() {
    return FunSwitch.isEnabled(12034);
  }

  /**
   * Checks code 2, which sits outside the 12000 and 33000 ranges used elsewhere; the ND and RI1901
   * lists also include 2.
   */
  public static boolean supportTrafficControl() {
    return FunSwitch.isEnabled(2);
  }

  public static boolean supportTranslate() {
    // 12033 appears in the THI17 list but in none of the ND or RI1901 lists.
    return FunSwitch.isEnabled(12033);
  }

  /**
   * Inverted like supportLocalWifi: returns true unless FunSwitch reports 12035 as enabled.
   */
  public static boolean supportWifiConnectFailTips(){
    return !FunSwitch.isEnabled(12035);
  }


}

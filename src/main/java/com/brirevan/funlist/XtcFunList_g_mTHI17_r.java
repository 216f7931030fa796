/*
 * Holds only six codes in funs, including 12033, which FuncUtil.supportTranslate checks.
 */
package com.brirevan.funlist;

import app.device.feature.util.FunSet;

public final class XtcFunList_g_mTHI17_r {
  public final FunSet funs;
  {
    funs = FunSet.of(
        12012, 12032,12033,12031, 12030, 12011);
  }
}

/*
 * Fills funs with 19 codes, among them 12026 and 12040, which the 37-code lists lack.
 */
package com.brirevan.funlist;

import app.device.feature.util.FunSet;

public final class XtcFunList_g_mRI1901_r {
  public final FunSet funs;
  {
    funs = FunSet.of(
	 12020, 12021, 12016, 12008,
	 12025, 12026, 12028, 12029, 12011, 12030,
	 12031, 2, 12012, 12032, 12034,
	 12036, 12040, 12041,12058);
  }
}

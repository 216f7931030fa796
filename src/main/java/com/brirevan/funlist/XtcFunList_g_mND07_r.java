/*
 * Exposes a final FunSet holding the same 37 codes, in the same order, as XtcFunList_g_mND03_r,
 * filled once per object by the instance initializer.
 */
package com.brirevan.funlist;

import app.device.feature.util.FunSet;

public final class XtcFunList_g_mND07_r {
  public final FunSet funs;
  {
    funs = FunSet.of(
          12020, 12021, 12055, 12016, 12008,
          12025, 12028, 12029, 12011, 12030,
          12031, 2, 12012, 12032, 12034,
          12036, 12037, 12039, 12041, 12042,
          12044, 12045, 12046, 12047, 12050,
          12051, 33003, 33000, 33002, 33004,
          33100,33006, 12054, 12059, 12058, 12061, 12062
    );
  }
}

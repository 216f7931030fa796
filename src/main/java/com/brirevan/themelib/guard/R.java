package com.brirevan.themelib.guard;

public final class R {
  public R() {
  }
}

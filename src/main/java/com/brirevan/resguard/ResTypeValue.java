package com.brirevan.resguard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * res type value
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ResTypeValue {
  /**
   * 资源类型格式-ParcelFileDescriptor
   */
  int TYPE_PFD = 2;
  /**
   * 资源类型格式-File
   */
  int TYPE_FILE = 1;

  /**
   * 资源类型格式-Buffer
   */
  int TYPE_BUFFER = 3;

  /**
   * 资源类型格式-Zip
   */
  int TYPE_ZIP = 4;

  /**
   * 资源类型格式-目录，名字为空
   */
  int TYPE_FILE_ROOT = 5;

}

package com.brirevan.resource.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 资源图片类型
 */

@Retention(RetentionPolicy.SOURCE)
public @interface ResType
{
    /** 特权等级背景*/
    int PREROGATIVE_BG = 1;

    /** 状态图片*/
    int STATE = 2;
}

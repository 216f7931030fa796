package com.brirevan.ultraframework.health.protocol;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The packet types ProtocolManagerEx hands on: 0 to 5, 99 for an unknown one.
 */
@IntDef({0, 1, 2, 3, 4, 5, 99})
@Retention(RetentionPolicy.SOURCE)
public @interface ProtocolDataType {
}

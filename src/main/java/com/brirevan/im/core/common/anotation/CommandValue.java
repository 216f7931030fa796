package com.brirevan.im.core.common.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The IM command an entity class is sent and received as.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CommandValue {
    /**
     * Kept at runtime so it can be read off the class by reflection.
     */
    int value();
}

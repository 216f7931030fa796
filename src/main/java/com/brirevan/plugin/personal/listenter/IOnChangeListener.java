/*
 * Generic callback that receives one value of type T when something changes.
 */
package com.brirevan.plugin.personal.listenter;

public interface IOnChangeListener<T> {

    void onChange(T type);

}

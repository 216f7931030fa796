/*
 * Selection contract: onSelect returns a T, and onUnselect returns nothing.
 */
package com.brirevan.plugin.personal.manager;

public interface ISingleSelect<T> {
    T onSelect();

    void onUnselect();
}

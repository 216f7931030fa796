package com.brirevan.architecture.mvp.core;

/**
 * Marker of a screen that a presenter drives.
 */
public interface BaseView {
}

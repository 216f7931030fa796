package com.brirevan.architecture.mvp.core;

import java.lang.ref.WeakReference;

/**
 * Presenter base: holds its view weakly between {@link #attachView} and {@link #detachView}, so
 * results that arrive after the screen is gone find no view and are dropped.
 */
public class BasePresenter2<V> {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        // Attaching again replaces the earlier view.
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        // Null after detachView or once the view has been garbage collected, so callers must check
        // before use.
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }
}

package com.brirevan.architecture.mvp.core;

/**
 * The presenter base under the name most presenters extend; see {@link BasePresenter2}.
 */
public class BasePresenter<V> extends BasePresenter2<V> {
}

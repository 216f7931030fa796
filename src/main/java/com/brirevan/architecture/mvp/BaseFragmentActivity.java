package com.brirevan.architecture.mvp;

import com.brirevan.architecture.mvp.core.BasePresenter2;
import com.brirevan.architecture.mvp.core.BaseView;
import com.brirevan.architecture.mvp.core.MvpActivity;

/**
 * Screen base for screens that host fragments.
 */
public abstract class BaseFragmentActivity<V extends BaseView, T extends BasePresenter2<V>> extends MvpActivity<V, T> {
}

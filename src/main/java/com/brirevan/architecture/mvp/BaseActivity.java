package com.brirevan.architecture.mvp;

import com.brirevan.architecture.mvp.core.BasePresenter2;
import com.brirevan.architecture.mvp.core.BaseView;
import com.brirevan.architecture.mvp.core.MvpActivity;

/**
 * Screen base for screens with no presenter of their own.
 */
public abstract class BaseActivity extends MvpActivity<BaseView, BasePresenter2<BaseView>> implements BaseView {
}

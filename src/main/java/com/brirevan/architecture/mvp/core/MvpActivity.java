package com.brirevan.architecture.mvp.core;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Screen base: creates its presenter and attaches itself as the view for the screen's lifetime.
 * Subclasses set their content and call {@link #initView()} / {@link #initData()} themselves.
 */
public abstract class MvpActivity<V extends BaseView, T extends BasePresenter2<V>> extends FragmentActivity {

    public T presenter;

    public abstract T createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter may be null; then no view is attached and onDestroy detaches nothing.
        presenter = createPresenter();
        if (presenter != null) {
            // The cast holds only if the subclass implements V; otherwise the failure shows where
            // the presenter uses the view.
            presenter.attachView((V) this);
        }
        // Runs after the presenter is attached, so the hook can already use it.
        if (needCheckPermissionReminder()) {
            setCheckPermissionReminder();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaching here makes results that arrive after destruction find no view.
            presenter.detachView();
        }
    }

    public void initView() {
    }

    public void initData() {
    }

    /**
     * Whether this base settles the data-use permission for the screen; a screen that answers false
     * asks for it itself.
     */
    public boolean needCheckPermissionReminder() {
        return false;
    }

    /**
     * Runs once this base has settled the permission question (there is no reminder here, so at once).
     */
    public void setCheckPermissionReminder() {
    }

    public String getCtaTitle() {
        return null;
    }
}

/*
 * View holder base that listens for two broadcasts while alive. The subclass's refresh action goes
 * through CommonFlushReceiver to onRemoteChange, and "uninstall_action" goes to UninstallReceiver
 * with this holder as its callback. Registration happens in the constructor, and again in onResume
 * after onDestroy has unregistered; each time it succeeds, onGetDataList loads data.
 */
package com.brirevan.plugin.personal.manager;

import android.content.Context;
import android.content.IntentFilter;
import android.view.ViewGroup;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.module.holder.BaseViewHolder;

/**
 * Description : 注册刷新及卸载广播的ViewHolder基类
 *
 */
public abstract class BaseTimeManagerHolder extends BaseViewHolder implements IRemoteChange, IUninstall {

    public static final String TAG = "BaseTimeManagerHolder";
    /**
     * Guards against registering the same receivers twice and against unregistering ones that are
     * not registered.
     */
    public boolean isRegister = false;
    public final CommonFlushReceiver receiver;
    public final UninstallReceiver uninstallReceiver;

    public abstract String getFreshAction();

    public abstract void onGetDataList();

    public BaseTimeManagerHolder(Context context, int layout, ViewGroup top) {
        super(context, layout, top, 0);
        receiver = new CommonFlushReceiver(this);
        uninstallReceiver = new UninstallReceiver();
        uninstallReceiver.setiUninstall(this);
        // getFreshAction and onGetDataList first run from here, before subclass field
        // initializers, so subclass fields still hold their defaults at that point.
        register();
    }

    @Override
    public void initView() {
        register();
    }

    /**
     * 注册广播
     */
    private void register() {
        LogUtil.d(TAG, "register");
        // initView runs inside BaseViewHolder's constructor, before the receivers exist; this
        // constructor registers once they do.
        if (receiver == null) {
            return;
        }
        if (!isRegister) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(getFreshAction());
            mContext.registerReceiver(receiver, intentFilter);

            IntentFilter intentFilter2 = new IntentFilter();
            intentFilter2.addAction("uninstall_action");
            mContext.registerReceiver(uninstallReceiver, intentFilter2);
            isRegister = true;
            // Data loads only when registration actually happens, not on every onResume.
            onGetDataList();
        }
    }

    /**
     * 取消注册广播
     */
    private void unRegister() {
        LogUtil.d(TAG, "unRegister");
        if (isRegister) {
            mContext.unregisterReceiver(receiver);
            mContext.unregisterReceiver(uninstallReceiver);
            isRegister = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    @Override
    public void onResume() {
        super.onResume();
        register();
    }
}

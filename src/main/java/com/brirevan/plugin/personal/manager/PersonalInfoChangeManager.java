/*
 * Listens for the personal-center info-change broadcast and passes each nickname, avatar or
 * signature change on to registered listeners as a PersonalInfoBean with only that one field set.
 * The broadcast receiver is kept registered only while listeners exist. Adding the first listener
 * to an empty list registers it, and removing a listener that leaves the list empty unregisters
 * it. Both methods are synchronized, so the size check and the register or unregister call happen
 * as one step. A single shared instance is created lazily through getInstance.
 */
package com.brirevan.plugin.personal.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.PersonalLibApp;
import com.brirevan.plugin.personal.bean.PersonalInfoBean;
import com.brirevan.plugin.personal.listenter.IOnChangeListener;

import app.util3.BroadcastReceiverHelper;

import java.util.Objects;

/**
 * 个人信息的变化，需要通知其他组件进行数据同步
 */
public class PersonalInfoChangeManager extends BaseInfoChange<PersonalInfoBean, IOnChangeListener<PersonalInfoBean>>{

    public static final String TAG = "per_plugin_PersonalInfoChangeManager";

    /**
     * Holder class, so the JVM creates INSTANCE only when getInstance first reads it.
     */
    public static class SingleInstance {
        public static final BaseInfoChange INSTANCE = new PersonalInfoChangeManager();
    }

    public static BaseInfoChange getInstance(){
        return SingleInstance.INSTANCE;
    }

    public BroadcastReceiver mBelroZaChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && Objects.equals(intent.getAction(), "org.brirevan.personalcenter.infochange")){
                // A missing extra gives 0, which is not 1, 2 or 5, so the broadcast is logged and
                // then ignored.
                int infoTye = intent.getIntExtra("info_type", 0);
                String value = intent.getStringExtra("value");

                LogUtil.d(TAG, "onReceive() 个人信息变更 infoTye = "+infoTye+", value = "+value);
                // 1：昵称，2：头像，5：签名
                if (infoTye == 1 || infoTye == 2 || infoTye == 5) {
                    // Only the field that matches infoTye is filled in. For example, type 2 yields
                    // a bean whose head icon is value and whose other fields stay as the
                    // constructor left them.
                    PersonalInfoBean personalInfoBean = new PersonalInfoBean();
                    if (infoTye == 1) {
                        personalInfoBean.setName(value);
                    }else if (infoTye == 2) {
                        personalInfoBean.setHeadIcon(value);
                    }else if (infoTye == 5) {
                        personalInfoBean.setSignature(value);
                    }
                    // Calls the base class's one-argument notifyAll(bean), not Object.notifyAll().
                    PersonalInfoChangeManager.this.notifyAll(personalInfoBean);
                }
            }
        }
    };


    private void registerPersonalInfoChangeReceiver() {
        // Without a context there is nothing to register against, so this returns quietly.
        if (PersonalLibApp.getContext() == null) {
            return;
        }
        LogUtil.d(TAG, "registerPersonalInfoChangeReceiver");
        IntentFilter filter = new IntentFilter();
        filter.addAction("org.brirevan.personalcenter.infochange");
        BroadcastReceiverHelper.register(PersonalLibApp.getContext(), mBelroZaChangeReceiver,
                filter);
    }

    private void unregisterReceiver() {
        if (PersonalLibApp.getContext() == null) {
            return;
        }
        LogUtil.d(TAG, "unregisterReceiver");
        BroadcastReceiverHelper.unregister(PersonalLibApp.getContext(), mBelroZaChangeReceiver);
    }


    @Override
    public synchronized void addOnChangeListener(IOnChangeListener<PersonalInfoBean> onChangeListener){
        // The check runs before the listener is added, so registration happens only when the list
        // goes from empty to non-empty.
        if (onChangeListener != null && mOnChangeListeners.size() == 0){
            registerPersonalInfoChangeReceiver();
        }
        super.addOnChangeListener(onChangeListener);
    }

    @Override
    public synchronized void removeOnChangeListener(IOnChangeListener<PersonalInfoBean> onChangeListener){
        super.removeOnChangeListener(onChangeListener);
        // The check runs after removal, so the receiver is dropped once the last listener is gone.
        if (onChangeListener != null && mOnChangeListeners.size() == 0){
            unregisterReceiver();
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }
}

/*
 * Wraps the platform NetworkPolicyManager in a lazily created, process-wide singleton that edits
 * per-uid policy flags and rewrites every stored network policy's cycle day or warning threshold.
 * It also lazily binds the network management system service to set a global alert. The per-uid
 * methods pass straight through to the wrapped manager. Each bulk setter reads the whole policy
 * array, edits each entry in place, and writes the array back in a single setNetworkPolicies call.
 */
package com.brirevan.ultraframework.net;

import com.brirevan.ultraframework.util.HiddenApi;
import android.content.Context;
import android.net.NetworkPolicy;
import android.net.NetworkPolicyManager;
import android.os.INetworkManagementService;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 流量管理
 *
 * 流量黑白名单
 * 移动流量日期设置
 * 移动流量使用百分比通知
 *
 */
@Deprecated
public class NetworkPolicyManagerEx {
    /**
     * Filled by getInstance; stays null while the policy service cannot be obtained, so each later
     * getInstance call tries again.
     */
    public static NetworkPolicyManagerEx instance;
    /**
     * Cached binder proxy, created on the first getINetworkManagementService call and reused
     * afterwards.
     */
    public static INetworkManagementService iNetworkManagementService;
    /**
     * Each value is a distinct power of two, so rules can be combined with OR, for example
     * RULE_ALLOW_METERED | RULE_ALLOW_ALL = 0x21.
     */
    public static final int RULE_NONE = 0x0;
    public static final int RULE_ALLOW_METERED = 0x1;
    public static final int RULE_TEMPORARY_ALLOW_METERED = 0x2;
    public static final int RULE_REJECT_METERED = 0x4;
    public static final int RULE_ALLOW_ALL = 0x20;
    public static final int RULE_REJECT_ALL = 0x40;

    public final NetworkPolicyManager networkPolicyManager;

    /**
     * NetworkPolicyManagerEx
     *
     * @param networkPolicyManager networkPolicyManager
     */
    public NetworkPolicyManagerEx(@NonNull NetworkPolicyManager networkPolicyManager) {
        this.networkPolicyManager = networkPolicyManager;
    }


    /**
     * getINetworkManagementService
     *
     * @return INetworkManagementService
     */
    public static synchronized INetworkManagementService getINetworkManagementService() {
        // The check and the creation run under the class lock, so concurrent callers share one
        // proxy; if no binder is registered, the field stays null and the lookup is retried on the
        // next call.
        if (iNetworkManagementService == null) {
            iNetworkManagementService = INetworkManagementService.Stub
                    .asInterface(ServiceManager.getService(Context.NETWORKMANAGEMENT_SERVICE));
        }
        return iNetworkManagementService;
    }


    /**
     * 获取实例
     *
     * @param context context
     * @return NetworkPolicyManagerEx
     */
    @Nullable
    public static synchronized NetworkPolicyManagerEx getInstance(@NonNull Context context) {
        // If getSystemService yields null, no instance is created and null is returned, matching
        // @Nullable.
        if (instance == null) {
            NetworkPolicyManager manager = (NetworkPolicyManager) context
                    .getSystemService(Context.NETWORK_POLICY_SERVICE);
            if (manager != null) {
                instance = new NetworkPolicyManagerEx(manager);
            }
        }
        return instance;
    }

    /**
     * 为给出的uid添加策略
     *
     * @param uid    uid
     * @param policy policy
     */
    public void addUidPolicy(int uid, int policy) {
        networkPolicyManager.addUidPolicy(uid, policy);
    }

    /**
     * 返回给定uid的有效规则策略
     *
     * @param uid uid
     * @return RULE_*
     */
    public int getUidPolicy(int uid) {
        return networkPolicyManager.getUidPolicy(uid);
    }

    /**
     * 为给出的uid移除策略
     *
     * @param uid    uid
     * @param policy policy
     */
    public void removeUidPolicy(int uid, int policy) {
        networkPolicyManager.removeUidPolicy(uid, policy);
    }

    /**
     * 获取所有策略并更新其 cycleDay，并重新设置上网策略
     *
     * @param cycleDay cycleDay
     */
    public void setCycleDay(int cycleDay) {
        // If no policies exist, the loop is skipped and an empty array is still written back.
        NetworkPolicy[] policies = networkPolicyManager.getNetworkPolicies();
        for (NetworkPolicy policy : policies) {
            HiddenApi.set(policy, "cycleDay", cycleDay);
            // 清除曾经平复限制策略, 即执行限制后网络状态恢复后的策略
            policy.lastLimitSnooze = -1;
        }
        // One write after all edits, so the policies are updated together rather than one at a
        // time.
        networkPolicyManager.setNetworkPolicies(policies);
    }

    /**
     * 设置全局警告实时信息
     *
     * @param bytes bytes
     */
    public void setGlobalAlert(long bytes) throws RemoteException {
        // Invokes setGlobalAlert on the management service by name, with a single long parameter;
        // this method declares RemoteException, so callers must handle a failed remote call.
        HiddenApi.callRemote(getINetworkManagementService(), "setGlobalAlert", new Class<?>[]{long.class}, bytes);
    }

    /**
     * 获取所有策略并更新其 warningBytes，并重新设置上网策略
     *
     * @param warningBytes warningBytes
     */
    public void setWarningBytes(long warningBytes) {
        NetworkPolicy[] policies = networkPolicyManager.getNetworkPolicies();
        for (NetworkPolicy policy : policies) {
            policy.warningBytes = warningBytes;
            // -1 is the platform's disabled value, so only the warning remains, for example
            // setWarningBytes(524288000) leaves a 500 MB warning and no hard limit.
            policy.limitBytes = -1L;
            policy.lastLimitSnooze = -1;
        }
        networkPolicyManager.setNetworkPolicies(policies);
    }


}

package com.brirevan.ultraframework.net.policy;

import com.brirevan.ultraframework.util.HiddenApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageManager;
import android.content.pm.PackageManager;
import android.net.NetworkPolicy;
import android.net.NetworkPolicyManager;
import android.os.Build;
import android.os.INetworkManagementService;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.UserHandle;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.brirevan.ultraframework.exception.NoSuchServiceException;

import java.time.ZoneId;
import java.util.TimeZone;

/**
 * NetworkPolicyManager with per-app metered network policy
 */
public class NetworkPolicyManagerEx {
    public static final String TAG = NetworkPolicyManagerEx.class.getSimpleName();
    /**
     * The value differs by platform version, so it is set per instance rather than as a constant:
     * 0x8 above API 25, 0x4 otherwise.
     */
    public final int POLICY_REJECT_METERED;
    public static NetworkPolicyManagerEx sInstance;
    public NetworkPolicyManager mPolicyManager;
    public INetworkManagementService mINetService;
    public IPackageManager mPackageService;

    /**
     * @param policyManager instance of NetworkPolicyManager
     * @throws LinkageError linkage error
     */
    public NetworkPolicyManagerEx(NetworkPolicyManager policyManager) throws LinkageError {
        mPolicyManager = policyManager;
        // Both services are fetched once per instance. A LinkageError from missing hidden APIs is
        // turned into NoSuchServiceException by getInstance.
        mINetService = INetworkManagementService.Stub.asInterface(ServiceManager.getService(Context.NETWORKMANAGEMENT_SERVICE));
        mPackageService = IPackageManager.Stub.asInterface(ServiceManager.getService("package"));
        if (Build.VERSION.SDK_INT > 25) {
            POLICY_REJECT_METERED = 0x8;
        } else {
            POLICY_REJECT_METERED = 0x4;
        }
        Log.d(TAG, "reject metered policy value:" + POLICY_REJECT_METERED);
    }

    /**
     * get instance
     *
     * @param context context
     * @return policy manager
     * @throws NoSuchServiceException no such service exception
     */
    public static NetworkPolicyManagerEx getInstance(Context context) throws NoSuchServiceException {
        // Once an instance exists, it is returned and the context argument is ignored.
        if (sInstance == null) {
            try {
                NetworkPolicyManager policyManager = (NetworkPolicyManager) context.getSystemService(Context.NETWORK_POLICY_SERVICE);
                sInstance = new NetworkPolicyManagerEx(policyManager);
            } catch (LinkageError e) {
                throw new NoSuchServiceException(e.getMessage());
            }
        }
        return sInstance;
    }

    /**
     * Returns -1 on any failure, such as an unknown package or a null ApplicationInfo. Callers
     * reject it through their uid <= 1000 check.
     */
    private int getUid(String pkgName) {
        try {
            ApplicationInfo info = mPackageService.getApplicationInfo(pkgName, PackageManager.GET_META_DATA, UserHandle.getCallingUserId());
            return info.uid;
        } catch (Exception ex) {
            Log.w(TAG, "get uid failed", ex);
        }
        return -1;
    }

    /**
     * allow some app can access mobile network but other can't
     *
     * @param pkgName package name of app
     */
    public void enableMobileTraffic(String pkgName) {
        int uid = getUid(pkgName);
        Log.d(TAG, "enable metered network pkg:" + pkgName + " uid:" + uid);
        // This rejects -1 from getUid and every uid up to the system uid 1000, so system packages
        // are never changed.
        if (uid <= 1000) {
            Log.e(TAG, "invalid uid:" + uid);
            return;
        }
        removeUidPolicy(uid, POLICY_REJECT_METERED);
    }

    /**
     * disable mobile traffic of some app
     *
     * @param pkgName package name of app
     */
    public void disableMobileTraffic(String pkgName) {
        int uid = getUid(pkgName);
        Log.d(TAG, "disable metered network pkg:" + pkgName + " uid:" + uid);
        if (uid <= 1000) {
            Log.e(TAG, "invalid uid:" + uid);
            return;
        }
        addUidPolicy(uid, POLICY_REJECT_METERED);
    }

    /**
     * check whether mobile traffic is disabled
     *
     * @param pkgName package name of app
     * @return whether can't access mobile network
     */
    public boolean isMobileTrafficDisabled(String pkgName) {
        return isPolicyEnabled(pkgName, POLICY_REJECT_METERED);
    }

    private boolean isPolicyEnabled(String packageName, int policy) {
        int uid = getUid(packageName);
        if (uid <= 1000) {
            Log.e(TAG, "invalid uid:" + uid);
            // An unresolved package reports "not disabled" rather than an error.
            return false;
        }
        int uidPolicy = getUidPolicy(uid);
        return (uidPolicy & policy) != 0;
    }

    /**
     * add a network policy
     *
     * @param uid network uid
     * @param policy policy type
     */
    public void addUidPolicy(int uid, int policy) {
        // Read-modify-write keeps the other bits. With existing 0x1, adding 0x8 gives 0x9. Two
        // callers racing can lose one update.
        int uidPolicy = getUidPolicy(uid);
        uidPolicy |= policy;
        setUidPolicy(uid, uidPolicy);
    }

    /**
     * set a network policy
     *
     * @param uid network uid
     * @param policy policy type
     */
    public void setUidPolicy(int uid, int policy) {
        // Unlike add/remove, this replaces the whole bitmask for the uid.
        mPolicyManager.setUidPolicy(uid, policy);
    }

    /**
     * get a network policy
     *
     * @param uid network uid
     * @return policy of given uid
     */
    public int getUidPolicy(int uid) {
        return mPolicyManager.getUidPolicy(uid);
    }

    /**
     * remove a network policy
     *
     * @param uid network uid
     * @param policy policy type
     */
    public void removeUidPolicy(int uid, int policy) {
        int uidPolicy = getUidPolicy(uid);
        // Clears only the given bits. With 0x9, removing 0x8 gives 0x1.
        uidPolicy &= ~policy;
        setUidPolicy(uid, uidPolicy);
    }

    private NetworkPolicy[] readPolicy() {
        NetworkPolicy[] policies = mPolicyManager.getNetworkPolicies();
        for (NetworkPolicy pol : policies) {
            // Values below -1 are clamped to the -1 "disabled" value before the array is written
            // back. For example, -5 becomes -1.
            if (pol.limitBytes < -1) {
                pol.limitBytes = -1;
            }
            if (pol.warningBytes < -1) {
                pol.warningBytes = -1;
            }
        }
        return policies;
    }

    /**
     * set all application cycle day
     *
     * @param day day of cycle
     */
    public void setCycleDay(int day) {
        // Above API 25, policies use a cycleRule with a time zone. Older versions use the cycleDay
        // field directly.
        if (Build.VERSION.SDK_INT > 25) {
            setCycleDay(day, TimeZone.getDefault().getID());
        }else {
            setCycleDayLegacy(day);
        }
    }

    private void setCycleDayLegacy(int day){
        NetworkPolicy[] policies = mPolicyManager.getNetworkPolicies();
        for (NetworkPolicy policy : policies) {
            Log.d(TAG, "set cycle day old:" + policy.toString());
            HiddenApi.set(policy, "cycleDay", day);
            // The device default zone is stored with the day. inferred = false marks the policy as
            // explicitly set. clearSnooze drops snoozes from the previous cycle.
            HiddenApi.set(policy, "cycleTimezone", TimeZone.getDefault().getID());
            policy.inferred = false;
            policy.clearSnooze();
            Log.d(TAG, "set cycle day new:" + policy.toString());
        }
        mPolicyManager.setNetworkPolicies(policies);
    }

    /**
     * @param day day of cycle
     * @param timeZoneId time zone id
     * @deprecated use {@link #setCycleDay} instead
     * @return status of set
     */
    @Deprecated
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean setPolicyCycleDay(int day, String timeZoneId) {
        // Always returns true. Failures such as an invalid zone id surface as exceptions from
        // ZoneId.of.
        this.setCycleDay(day,timeZoneId);
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setCycleDay(int day, String timeZoneId) {
        NetworkPolicy[] policies = readPolicy();
        // With no policies, nothing is written back.
        if (policies.length <= 0) {
            Log.w(TAG, "network policy is null");
            return;
        }
        for (NetworkPolicy policy : policies) {
            Log.d(TAG, "cycle rule:" + policy.cycleRule.toString());
            policy.cycleRule = NetworkPolicy.buildRule(day, ZoneId.of(timeZoneId));
            policy.inferred = false;
            policy.clearSnooze();
            Log.d(TAG, "after cycle rule:" + policy.cycleRule.toString());
        }
        mPolicyManager.setNetworkPolicies(policies);
    }

    /**
     * set limit of all applications network usage
     *
     * @param bytes number of bytes
     */
    public void setGlobalAlert(long bytes) {
        try {
            HiddenApi.callRemote(mINetService, "setGlobalAlert", new Class<?>[]{long.class}, bytes);
        } catch (RemoteException e) {
            // The checked RemoteException is rethrown as an unchecked exception, so this method
            // declares none.
            e.rethrowFromSystemServer();
        }
    }

    /**
     * set warning threshold of all network policies and clear their limit
     *
     * @param bytes warning threshold of network usage
     */
    public void setWarningBytes(long bytes) {
        NetworkPolicy[] policies = mPolicyManager.getNetworkPolicies();
        for (NetworkPolicy policy : policies) {
            policy.warningBytes = bytes;
            // -1 disables the hard limit, so only the warning threshold stays in effect.
            policy.limitBytes = -1L;
            policy.lastLimitSnooze = -1L;
        }
        mPolicyManager.setNetworkPolicies(policies);
    }
}

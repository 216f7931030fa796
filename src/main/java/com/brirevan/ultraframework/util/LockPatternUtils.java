/*
 * Wraps the platform's internal LockPatternUtils and routes each call to the signature that fits
 * the SDK level. Before M the single-user forms are invoked by name through HiddenApi. From M on,
 * the per-user forms receive UserHandle.getCallingUserId, some called directly and some through
 * HiddenApi.
 */
package com.brirevan.ultraframework.util;

import android.content.Context;
import android.os.Build;
import android.os.UserHandle;

public class LockPatternUtils {
    /**
     * Created once in the constructor from the given Context and shared by every method.
     */
    public final com.android.internal.widget.LockPatternUtils impl;

    public LockPatternUtils(Context context) {
        impl = new com.android.internal.widget.LockPatternUtils(context);
    }

    /**
     * From M on, any Throwable from the call is reported as false, the same answer as a
     * non-matching password; the pre-M path has no catch, so its errors reach the caller.
     */
    public boolean checkPassword(String password) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return (Boolean) HiddenApi.call(impl, "checkPassword", new Class<?>[]{String.class}, password);
        } else {
            try {
                return (Boolean) HiddenApi.call(impl, "checkPassword", new Class<?>[]{String.class, int.class}, password, UserHandle.getCallingUserId());
            } catch (Throwable e) {
                return false;
            }
        }
    }

    /**
     * Before M the boolean parameter is given false; from M the calling user id takes its place.
     */
    public void clearLock() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            HiddenApi.call(impl, "clearLock", new Class<?>[]{boolean.class}, false);
        } else {
            HiddenApi.call(impl, "clearLock", new Class<?>[]{int.class}, UserHandle.getCallingUserId());
        }
    }

    public boolean isLockPasswordEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return (Boolean) HiddenApi.call(impl, "isLockPasswordEnabled", new Class<?>[0]);
        } else {
            return impl.isLockPasswordEnabled(UserHandle.getCallingUserId());
        }
    }

    public boolean isOwnerInfoEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return (Boolean) HiddenApi.call(impl, "isOwnerInfoEnabled", new Class<?>[0]);
        } else {
            return impl.isOwnerInfoEnabled(UserHandle.getCallingUserId());
        }
    }

    /**
     * From M the second String argument is passed as null and the calling user id follows type.
     */
    public void saveLockPassword(String password, int type) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            HiddenApi.call(impl, "saveLockPassword", new Class<?>[]{String.class, int.class}, password, type);
        } else {
            HiddenApi.call(impl, "saveLockPassword", new Class<?>[]{String.class, String.class, int.class, int.class}, password, null, type, UserHandle.getCallingUserId());
        }
    }

    public void setOwnerInfoEnabled(boolean val) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            HiddenApi.call(impl, "setOwnerInfoEnabled", new Class<?>[]{boolean.class}, val);
        } else {
            impl.setOwnerInfoEnabled(val, UserHandle.getCallingUserId());
        }
    }
}

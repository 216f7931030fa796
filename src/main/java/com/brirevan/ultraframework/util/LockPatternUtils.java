package com.brirevan.ultraframework.util;

import android.content.Context;
import android.os.Build;
import android.os.UserHandle;

/**
 * Forwards to the framework class. Below M it uses the overloads without a user, and from M on it
 * passes the calling user id.
 */
public class LockPatternUtils {
    public final com.android.internal.widget.LockPatternUtils impl;

    public LockPatternUtils(Context context) {
        impl = new com.android.internal.widget.LockPatternUtils(context);
    }

    public boolean checkPassword(String password) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return impl.checkPassword(password);
        } else {
            // From M on, any Throwable from the check counts as a wrong password. Below M, and in
            // every other method here, exceptions reach the caller.
            try {
                return impl.checkPassword(password, UserHandle.getCallingUserId());
            } catch (Throwable e) {
                return false;
            }
        }
    }

    public void clearLock() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            impl.clearLock(false);
        } else {
            impl.clearLock(UserHandle.getCallingUserId());
        }
    }

    public boolean isLockPasswordEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return impl.isLockPasswordEnabled();
        } else {
            return impl.isLockPasswordEnabled(UserHandle.getCallingUserId());
        }
    }

    public boolean isOwnerInfoEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return impl.isOwnerInfoEnabled();
        } else {
            return impl.isOwnerInfoEnabled(UserHandle.getCallingUserId());
        }
    }

    public void saveLockPassword(String password, int type) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            impl.saveLockPassword(password, type);
        } else {
            impl.saveLockPassword(password, null, type, UserHandle.getCallingUserId());
        }
    }

    public void setOwnerInfoEnabled(boolean val) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            impl.setOwnerInfoEnabled(val);
        } else {
            impl.setOwnerInfoEnabled(val, UserHandle.getCallingUserId());
        }
    }
}

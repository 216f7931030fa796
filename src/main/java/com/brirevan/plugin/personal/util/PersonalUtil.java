/*
 * Static helpers for the personal plugin's screens. They format and parse badge timestamps, pick
 * the badge to show from a server list, map levels and digits to drawables, probe device state
 * (system properties, installed packages, SIM state) and style views. getHangBadge depends on
 * getDateMillis, which shares one date pattern with getBadgeActiveDateStr, so stored activation
 * times must follow that pattern to compare correctly. The two background setters load a theme
 * drawable on an RxJava io thread, apply it on the main thread, and fall back to a bundled
 * drawable. The error toast helpers choose a message from the exception text.
 */
package com.brirevan.plugin.personal.util;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.serve.bean.resp.BadgeResp;
import com.brirevan.themelib.client.LauncherThemeApiDecrypt;
import com.brirevan.ultraframework.app.ActivityManagerEx;
import com.brirevan.ultraframework.os.SystemProperties;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PersonalUtil {
    public static final String TAG = "per_plugin_" + PersonalUtil.class.getSimpleName();

    /**
     * Shared by getBadgeActiveDateStr and getDateMillis, so a string produced by one parses in the
     * other; no locale or time zone is given, so the device defaults apply.
     */
    public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Returns the current moment in the shared pattern, to the second.
     */
    public static String getBadgeActiveDateStr() {
        return format.format(new Date());
    }

    /**
     * Parses a string in the shared pattern to epoch milliseconds. An unparsable string prints its
     * stack trace and yields 0. Only ParseException is caught, and getHangBadge filters out empty
     * strings before calling this.
     */
    public static long getDateMillis(String dateStr) {
        long dateMillis = 0;
        try {
            dateMillis = format.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateMillis;
    }

    /**
     * Reads persist.sys.ostype, defaulting to primary when unset, and returns true only when the
     * value equals junior; an unset property therefore gives false.
     */
    public static boolean isCurrentPrimaryOsType() {
        String ostype = SystemProperties.get("persist.sys.ostype", "primary");
        return TextUtils.equals(ostype, "junior");
    }

    /**
     * A null dialog or one not showing is ignored, and an exception from dismiss is logged rather
     * than rethrown.
     */
    public static void dismissDialog(Dialog dialog) {
        LogUtil.d(TAG, "dismissDialog --> " + dialog);
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    LogUtil.e(TAG, "dismissDialog error : ", e);
                }
            }
        }
    }

    /**
     * 获取是否已授权权限
     */
    public static boolean getHadAllowedPermission(Context context) {
        // Permission counts as granted when either the system property persist.sys.cta.permission
        // is true or the flag stored through SpUtils is set.
        boolean ctaState = SystemProperties.getBoolean("persist.sys.cta.permission", false);
        return ctaState || SpUtils.getHadAllowedPermission();
    }

    /**
     * Chooses the badge to display and prunes the caller's list in place, so the list must be
     * mutable. Null entries, entries whose status is not 1 and entries with an empty active time
     * are removed as they are met. A medal id equal to chooseBadgeId is returned at once.
     * Otherwise the entry with the latest active time is returned and removed from the list. A
     * null or empty list returns null.
     */
    public static BadgeResp getHangBadge(List<BadgeResp> badgeList, int chooseBadgeId) {
        if (CollectionUtil.isEmpty(badgeList)) {
            return null;
        }
        BadgeResp hangBadge = null; // 优先选择已选中的勋章，其次选择激活时间最新的
        // Latest activation time seen so far; starting at 0 lets an entry whose time parsed to 0
        // still be chosen.
        long activeData = 0;

        // An explicit iterator is needed because entries are removed during the walk; removing
        // through the list inside a for-each loop would throw ConcurrentModificationException.
        Iterator<BadgeResp> iterator = badgeList.iterator();
        while (iterator.hasNext()) {
            BadgeResp badgeResp = iterator.next();
            if (badgeResp == null) {
                iterator.remove();
                continue;
            }

            // Status is boxed, so null is checked before the comparison; only status 1 survives.
            if (badgeResp.getStatus() == null || badgeResp.getStatus() != 1) {
                // 将未激活勋章清除
                iterator.remove();
                continue;
            }

            // This match comes before the active-time check, so a selected badge with an empty
            // time is still returned. It also stays in the list, and later entries are not
            // examined.
            if (badgeResp.getMedalId() == chooseBadgeId) {
                // 已选择的勋章
                return badgeResp;
            }

            String activeTime = badgeResp.getActiveTime();
            if (TextUtils.isEmpty(activeTime)) {
                // 激活时间为空，清除
                LogUtil.d(TAG, "activeDate is null >> badgeResp = " + badgeResp);
                iterator.remove();
                continue;
            }

            long millis = getDateMillis(activeTime);
            // With >= a later entry wins a tie: if two entries both parse to 100 ms, the second
            // replaces the first.
            if (millis >= activeData) {
                hangBadge = badgeResp;
                activeData = millis;
            }
        }

        // Only the fallback pick is removed; the list is left holding the other active badges.
        if (hangBadge != null) {
            badgeList.remove(hangBadge);
        }

        return hangBadge;
    }

    /**
     * Maps a level to one of six backgrounds in bands of ten. For example, 0 to 9 gives bg1, 25
     * gives bg3, and 50 or more gives bg6; negative levels fall into the first band.
     */
    public static int getIntegralLevelBg(int level) {
        int resId;
        if (level <= 9) {
            resId = R.drawable.ic_level_bg1;
        } else if (level <= 19) {
            resId = R.drawable.ic_level_bg2;
        } else if (level <= 29) {
            resId = R.drawable.ic_level_bg3;
        } else if (level <= 39) {
            resId = R.drawable.ic_level_bg4;
        } else if (level <= 49) {
            resId = R.drawable.ic_level_bg5;
        } else {
            resId = R.drawable.ic_level_bg6;
        }

        return resId;
    }

    /**
     * 返回数字对应的分数图片
     */
    public static int getScore(int score) {
        int drawableResId;
        // Digits 1 to 9 each pick their own image; 0 and every other value, such as 12 or -1, fall
        // through to the 0 image.
        switch (score) {
            case 1:
                drawableResId = R.drawable.ic_grade_anim_score_1;
                break;
            case 2:
                drawableResId = R.drawable.ic_grade_anim_score_2;
                break;
            case 3:
                drawableResId = R.drawable.ic_grade_anim_score_3;
                break;
            case 4:
                drawableResId = R.drawable.ic_grade_anim_score_4;
                break;
            case 5:
                drawableResId = R.drawable.ic_grade_anim_score_5;
                break;
            case 6:
                drawableResId = R.drawable.ic_grade_anim_score_6;
                break;
            case 7:
                drawableResId = R.drawable.ic_grade_anim_score_7;
                break;
            case 8:
                drawableResId = R.drawable.ic_grade_anim_score_8;
                break;
            case 9:
                drawableResId = R.drawable.ic_grade_anim_score_9;
                break;
            case 0:
            default:
                drawableResId = R.drawable.ic_grade_anim_score_0;
                break;
        }
        return drawableResId;
    }

    /**
     * Asks ActivityManagerEx whether the package is whitelisted; any exception is swallowed and
     * reads as false.
     */
    public static boolean isAppInWhiteList(Context context, String packageName) {
        ActivityManagerEx efficientActivityManager = ActivityManagerEx.getInstance(context.getApplicationContext());
        boolean result = false;
        try {
            result = efficientActivityManager.isPackageWhiteList(packageName, context.getApplicationContext());
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * A null or empty name returns false without a lookup. Otherwise NameNotFoundException from
     * PackageManager is the not-installed case, and flags 0 requests no extra package details.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }

        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null) {
            LogUtil.d(TAG, "app uninstall: " + packageName);
            return false;
        }
        return true;
    }

    /**
     * A null context returns false. Only SIM_STATE_ABSENT returns true; other states such as
     * unknown or locked return false.
     */
    public static boolean isSimStateAbsent(Context context) {
        if (context == null) {
            return false;
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        return simState == TelephonyManager.SIM_STATE_ABSENT;
    }

    /**
     * Fetches the theme's night item background via fromCallable on the io scheduler, then sets it
     * on the main thread, where views must be touched. RxJava 1 lets the callable emit null, so a
     * null drawable is handled alongside errors; both fall back to ic_item_default_bg.
     */
    public static void setPersonalItemBg(Context context, View view) {
        if (context == null || view == null) {
            return;
        }

        Observable.fromCallable(new Callable<Drawable>() {
            @Override
            public Drawable call() throws Exception {
                return LauncherThemeApiDecrypt.getInstance(context).getShowSelfItemNightBgDrawable();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Drawable>() {
            @Override
            public void call(Drawable drawable) {
                if (drawable == null) {
                    view.setBackgroundResource(R.drawable.ic_item_default_bg);
                    return;
                }
                LogUtil.d(TAG, "setPersonalItemBg onResourceReady()");
                view.setBackground(drawable);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.e(TAG, "setPersonalItemBg #error: ", throwable);
                view.setBackgroundResource(R.drawable.ic_item_default_bg);
            }
        });
    }

    /**
     * Same flow as setPersonalItemBg, but it loads the theme's single-item background and falls
     * back to ic_weichat_single_item.
     */
    public static void setPersonalWeichatTypeItemBg(Context context, View view) {
        if (context == null || view == null) {
            return;
        }

        Observable.fromCallable(new Callable<Drawable>() {
            @Override
            public Drawable call() throws Exception {
                return LauncherThemeApiDecrypt.getInstance(context).getWeichatSingleItemBgDrawable();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Drawable>() {
            @Override
            public void call(Drawable drawable) {
                if (drawable == null) {
                    view.setBackgroundResource(R.drawable.ic_weichat_single_item);
                    return;
                }
                LogUtil.d(TAG, "setPersonalWeichatTypeItemBg onResourceReady()");
                view.setBackground(drawable);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.e(TAG, "setPersonalWeichatTypeItemBg #error: ", throwable);
                view.setBackgroundResource(R.drawable.ic_weichat_single_item);
            }
        });
    }

    public static void setTextPartColor(Context context, int start, int end, int colorResId,
                                        TextView tv) {
        // The text is rebuilt from its plain string, so spans already on the TextView are dropped.
        // start must be at least 0 and not after end, and end must not exceed the length, or
        // setSpan throws. For text abcdef with start 1 and end 3, only bc is colored.
        SpannableStringBuilder builder = new SpannableStringBuilder(tv.getText().toString());
        // ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan textSpan =
                new ForegroundColorSpan(ContextCompat.getColor(context, colorResId));
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge uncolored.
        builder.setSpan(textSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
    }

    public static void showRequestErrorToast(Context context, Throwable e) {
        // Defaults to showing the network error toast.
        showRequestErrorToast(context, e, true);
    }

    public static void showRequestErrorToast(Context context, Throwable e, boolean showNetError) {
        // A null exception or empty message shows nothing.
        if (e == null) {
            return;
        }

        String message = e.getMessage();
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // A message containing 1003 anywhere shows the frequent-request toast even when
        // showNetError is false; any other message shows the network error toast only when
        // showNetError is true.
        if (message.contains("1003")) {
            ToastUtil.showShortCover(context, R.string.frequent_request);
        } else if (showNetError) {
            ToastUtil.showShortCover(context, R.string.net_work_exception);
        }
    }
}

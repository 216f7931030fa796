/*
 * Shows toasts from any thread by running the display on the main thread, posting through
 * MainHandlerUtil when called from another thread. showShort and showLong create a new toast on
 * every call. showShortCover(String) and showLongCover instead reuse the single static toast
 * field, replacing its text and duration so a new message takes the place of the one on screen.
 * The application context is used for display, and a null context is logged and ignored.
 */
package com.brirevan.plugin.personal.util;

import android.content.Context;
import android.widget.Toast;

import com.brirevan.bigdata.collector.utils.MainHandlerUtil;
import com.brirevan.log.LogUtil;

/**
 * 渠道业务层自定义Toast类
 * 用来单例显示Toast 或者Toast 线程安全
 */
public class ToastUtil {
	public static final String TAG = "per_plugin_" + ToastUtil.class.getSimpleName();

	/**
	 * Shared by showShortCoverToast and showLongCover and created lazily by whichever runs first;
	 * when reached through showShortCover or showLongCover it is touched only on the main thread.
	 */
	public static Toast toast = null;

	/**
	 * 长显示Toast
	 *
	 * @param context
	 * @param textId
	 */
	public static void showLong(Context context, int textId) {
		if (context == null){
			LogUtil.d(TAG, "showLong: context == null");
			return;
		}
		// The resource id is resolved to text here; an unknown id makes getString throw, because
		// the null check covers only the context.
		showLong(context, context.getString(textId));
	}

	/**
	 * 短显示Toast
	 *
	 * @param context
	 * @param textId
	 */
	public static void showShort(Context context, int textId) {
		if (context == null){
			LogUtil.d(TAG, "showShort: context == null");
			return;
		}
		showShort(context, context.getString(textId));
	}
	
	/**
     * 短显示Toast，没有做单例
     *
     * @param textId
     */
    public static void showShortCover(Context context,int textId) {
        if (context == null){
            LogUtil.d(TAG, "showShortCover: context == null");
            return;
        }
        // Delegates to showShort, so each call makes a new toast rather than reusing the shared
        // one.
        showShort(context, textId);
    }
    
    /**
     * 短显示Toast 连续
     * @param text 要显示的文字
     */
    public static void showShortCoverToast(Context context, String text){
        try {
            if (toast != null) {
                // The text is replaced before the existing toast is shown again, so it shows the
                // new message.
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setText(text);
                toast.show();
            } else {
                // First use: the toast is created with the given context and kept for later calls,
                // which then only swap its text.
                toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "showShortCoverToast: "+e);
            // Any failure while reusing or creating the toast replaces the shared toast with a
            // fresh one.
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.show();
        }
    }


	/**
	 * 长显示Toast
	 *
	 * @param context
	 * @param text
	 */
	public static void showLong(final Context context, final String text) {
		if (context == null){
			LogUtil.d(TAG, "showShort: context == null");
			return;
		}
		LogUtil.d(TAG, "showLong : msg = [" + text + "]");
		final Context applicationContext = context.getApplicationContext();
		if (ThreadCheck.isMainThread()) {
			Toast.makeText(applicationContext, text, Toast.LENGTH_LONG).show();
		} else {
			MainHandlerUtil.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(applicationContext, text, Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	/**
	 * 短显示Toast
	 *
	 * @param context  
	 * @param text
	 */
	public static void showShort(final Context context, final String text) {
		if (context == null){
			LogUtil.d(TAG, "showShort: context == null");
			return;
		}
		LogUtil.d(TAG, "showShort : msg = [" + text + "]");
		final Context applicationContext = context.getApplicationContext();
		if (ThreadCheck.isMainThread()) {
			Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT).show();
		} else {
			MainHandlerUtil.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * 短显示
	 *
	 * @param text
	 */
	public static void showShortCover(final Context context, final String text) {
		if (context == null) {
			LogUtil.d(TAG, "showShortCover: context == null");
			return;
		}
		LogUtil.d(TAG, "showShortCover: msg = " + text + "; context = " + context + ";toast = " + toast + ";thread = "+Thread.currentThread());
		final Context applicationContext = context.getApplicationContext();
		// On the main thread the shared toast is updated at once; on any other thread the update
		// is posted and runs later.
		if (ThreadCheck.isMainThread()) {
			showShortCoverToast(applicationContext, text);
		} else {
			MainHandlerUtil.post(new Runnable() {
				@Override
				public void run() {
					showShortCoverToast(applicationContext, text);
				}
			});
		}
	}

	/**
	 * 长显示，复用同一个Toast
	 *
	 * @param text
	 */
	public static void showLongCover(final Context context, final String text) {
		if (context == null) {
			LogUtil.d(TAG, "showLongCover: context == null");
			return;
		}
		final Context applicationContext = context.getApplicationContext();
		// The same body serves both paths: it creates the shared toast on first use, or otherwise
		// resets its text and sets the long duration.
		Runnable show = new Runnable() {
			@Override
			public void run() {
				if (toast == null) {
					toast = Toast.makeText(applicationContext, text, Toast.LENGTH_LONG);
				} else {
					toast.setText(text);
					toast.setDuration(Toast.LENGTH_LONG);
				}
				toast.show();
			}
		};
		if (ThreadCheck.isMainThread()) {
			show.run();
		} else {
			MainHandlerUtil.post(show);
		}
	}
}

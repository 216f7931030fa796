/*
 * Shows toasts through one shared Toast instance, created on first use and reused afterwards, so
 * each new message replaces the text of the last one.
 */
package app.util3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * 复用同一个Toast进行提示
 */
public class ToastUtil2 {


    public static Toast currentToast;// 只维持一个Toast

    /**
     * 在获取Toast时创建，并缓存。该获取动作同步，确保多线程间只创建一个Toast
     *
     * @param context context
     * @return 缓存的Toast
     */
    @SuppressLint("ShowToast")
    public static synchronized Toast getToast(Context context) {
        if (currentToast == null) {
            // Built from the application context, so the cached toast holds no reference to the
            // caller's activity or other short-lived context.
            currentToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        return currentToast;
    }


    /**
     * 弹出toast，内容为字符串资源
     *
     * @param stringId 字符串资源id
     */
    public static void showToast(Context context, int stringId) {
        // Both calls return the same cached instance, so the text is set on the toast that is then
        // shown.
        getToast(context).setText(context.getString(stringId));
        getToast(context).show();
    }

    /**
     * 弹出Toast，但是使用String文本作为内容
     *
     * @param context context
     * @param text toast文本
     */
    public static void showToastText(Context context, String text) {
        getToast(context).setText(text);
        getToast(context).show();
    }

}

/*
 * Keeps a stack of the module's open activities so they can be looked up or finished together.
 * Activities join with addActivity and leave with removeActivity or one of the finish methods; the
 * top is the most recently added. The stack is static, and only getInstance is synchronized.
 */
package personal.app;

import android.app.Activity;

import com.brirevan.log.LogUtil;
import com.brirevan.resource.init.BasePersonalActivity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 统一activity管理器
 *
 */
public class ActivityManager2 {

    public static String TAG = "BaseActivityManager";

    public static ActivityManager2 instance;
    public static Stack<BasePersonalActivity<?, ?>> activityStack;

    public ActivityManager2() {
        // Each construction replaces the static stack, so a second instance would drop every
        // tracked activity.
        activityStack = new Stack<>();
    }

    static public synchronized ActivityManager2 getInstance() {
        if (instance == null) {
            instance = new ActivityManager2();
        }
        return instance;
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(BasePersonalActivity<?, ?> activity) {
        // On an empty stack the given activity is not finished either.
        if (activityStack.empty()) {
            return;
        }
        activityStack.remove(activity);
        activity.finish();
    }

    /**
     * 移除指定的Activity
     */
    public void removeActivity(BasePersonalActivity<?, ?> activity) {
        if (activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
    }

    /**
     * 添加指定的Activity
     */
    public void addActivity(BasePersonalActivity<?, ?> activity) {
        activityStack.add(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        if (activityStack.empty()) {
            return;
        }
        while (!activityStack.isEmpty()) {
            // Pops from the top, so the newest activity is finished first.
            Activity activity = activityStack.pop();
            LogUtil.d(TAG, "end  activity: " + activity);
            activity.finish();
        }
    }

    public BasePersonalActivity<?, ?> getTopActivity() {
        if (activityStack.empty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    public void finishTopActivity() {
        if (activityStack.empty()) {
            return;
        }
        BasePersonalActivity<?, ?> activity = activityStack.lastElement();
        activity.finish();
        activityStack.pop();
    }

    public BasePersonalActivity<?, ?> findActivity(Class<?> cls) {
        if (activityStack.empty()) {
            return null;
        }
        // Iterates from the bottom, so the oldest activity of exactly that class is returned;
        // subclasses do not match.
        for (BasePersonalActivity<?, ?> activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public void finishAllExcept(Class<?> cls) {
        for (Iterator<BasePersonalActivity<?, ?>> i = activityStack.iterator(); i.hasNext(); ) {
            Activity activity = i.next();
            // isInstance also keeps subclasses of cls, unlike findActivity's exact-class match;
            // removal goes through the iterator so the loop can go on.
            if (!cls.isInstance(activity)) {
                i.remove();
                LogUtil.d(TAG, "Except choose activity:" + cls + " end  activity: " + activity);
                activity.finish();
            }
        }
    }

}

/*
 * Wraps one Activity and reaches members that the public SDK does not expose by looking them up by
 * name at run time. Each method catches any Throwable and reports failure as false, so callers see
 * a boolean and never an exception.
 */
package com.brirevan.ultraframework.app;

import com.brirevan.ultraframework.util.HiddenApi;
import android.app.Activity;
import android.support.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityEx {
    public static final String HALL_OPEN_ANIM_PROP = "open.animation";
    public static final String HALL_CLOSE_ANIM_PROP = "close.animation";
    /**
     * Unlike the two constants above, this key is not final and can be reassigned at run time.
     */
    public static String HALL_SLIDE_MENU_PROP = "menu.visibility";

    public final Activity activity;

    public ActivityEx(@NonNull Activity a) {
        activity = a;
    }

    public boolean requestHallEvent(String string, int param) {
        try {
            // The exact parameter types (String, int) are passed along with the name, so the
            // lookup needs a method whose second parameter is a primitive int.
            HiddenApi.call(activity, "requestHallEvent", new Class<?>[]{String.class, int.class}, string, param);
        } catch (Throwable e) {
            return false;
        }

        return true;
    }

    public boolean closeHallSlideMenu(boolean animFlags) {
        try {
            // 通过反射隐藏Activity中的相机菜单
            Class<?> activityClass = Class.forName("android.app.Activity");
            // getDeclaredField only searches android.app.Activity itself, so the field has to be
            // declared on that class and not on a subclass.
            Field field = activityClass.getDeclaredField("mCameraMenuView");
            field.setAccessible(true);
            // If the field is null, getClass throws a NullPointerException, which is caught and
            // returns false.
            Object Object = field.get(activity);
            Class<?> cameraMenuClass = Object.getClass();
            // getMethod only finds public methods, including inherited ones, on the runtime class
            // of the menu object.
            Method method = cameraMenuClass.getMethod("hideCameraMenu", boolean.class);
            method.invoke(Object, animFlags);
        } catch (Throwable e) {
            return false;
        }

        return true;
    }
}

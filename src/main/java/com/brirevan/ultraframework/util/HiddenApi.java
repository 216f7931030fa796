package com.brirevan.ultraframework.util;

import android.os.RemoteException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches framework members that SDK 35 or stock Android lacks (vendor or removed hidden ones) by
 * reflection, as app.device.util.SystemPropertyUtils does. A missing member throws
 * NoSuchMethodError / NoSuchFieldError, as the direct call did on a platform without it; what the
 * member throws is thrown on unchanged. A Class as target means a static member.
 */
public final class HiddenApi {

    private HiddenApi() {
    }

    public static Object call(Object target, String name, Class<?>[] types, Object... args) {
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        Method method;
        try {
            method = cls.getMethod(name, types);
            method.setAccessible(true);
        } catch (Exception e) {
            throw new NoSuchMethodError(cls.getName() + "." + name);
        }
        try {
            return method.invoke(target instanceof Class ? null : target, args);
        } catch (InvocationTargetException e) {
            throw HiddenApi.<RuntimeException>sneaky(e.getCause());
        } catch (IllegalAccessException e) {
            throw new NoSuchMethodError(cls.getName() + "." + name);
        }
    }

    /** The same call for callers that handle the RemoteException a binder member throws. */
    public static Object callRemote(Object target, String name, Class<?>[] types, Object... args)
            throws RemoteException {
        return call(target, name, types, args);
    }

    public static Object get(Object target, String name) {
        try {
            return field(target, name).get(target instanceof Class ? null : target);
        } catch (IllegalAccessException e) {
            throw new NoSuchFieldError(name);
        }
    }

    public static void set(Object target, String name, Object value) {
        try {
            field(target, name).set(target instanceof Class ? null : target, value);
        } catch (IllegalAccessException e) {
            throw new NoSuchFieldError(name);
        }
    }

    private static Field field(Object target, String name) {
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        try {
            Field field = cls.getField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new NoSuchFieldError(cls.getName() + "." + name);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }
}

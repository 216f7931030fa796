/*
 * Base activity for the screens. It registers each instance with ActivityManager2 on create and
 * removes it on destroy. It adds the activity's identity to the message of any runtime crash
 * during touch dispatch, and it absorbs one specific back-press failure by finishing the activity.
 * Subclasses pick their view and presenter types through the MvpActivity generic bounds and may
 * override the empty initView, initData and loadData hooks.
 */
package com.brirevan.resource.init;

import android.os.Bundle;
import android.view.MotionEvent;

import com.brirevan.architecture.mvp.core.BasePresenter2;
import com.brirevan.architecture.mvp.core.BaseView;
import personal.app.ActivityManager2;
import com.brirevan.architecture.mvp.core.MvpActivity;
import com.brirevan.log.LogUtil;

import java.lang.reflect.Field;

/**
 * remark 所有Activity继承基类
 */
public abstract class BasePersonalActivity<V extends BaseView, T extends BasePresenter2<V>> extends MvpActivity<V, T>
{

    public static final String TAG = "BasePersonalActivity";

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        try
        {
            return super.dispatchTouchEvent(ev);
        }
        catch (RuntimeException e)
        {
            // 在异常信息中加入当前Activity后重新抛出
            replaceMessageOfThrowable(e, this + " crash msg: " + e.getMessage());
            // The same exception object is rethrown, so its type and stack trace are kept and only
            // its message changes.
            throw e;
        }
    }

    @Override
    public void onBackPressed()
    {
        try
        {
            super.onBackPressed();
        }
        catch (IllegalStateException e)
        {
            // Only this exact message is absorbed, and any other IllegalStateException still
            // propagates.
            if (!"Can not perform this action after onSaveInstanceState".equals(e.getMessage()))
            {
                throw e;
            }
            // When the back press can't be handled after state was saved, the activity is closed
            // instead.
            finish();
        }
    }

    /**
     * 替换传入参数throwable的detailMessage属性值msg
     * @param throwable Throwable
     * @param msg msg
     */
    public static void replaceMessageOfThrowable(Throwable throwable, String msg)
    {

        // Overwrites Throwable's private detailMessage field through reflection. If any reflection
        // step fails, the error is logged and the throwable keeps its old message.
        try
        {
            Class<?> clz = Class.forName("java.lang.Throwable");
            Field detailMessage = clz.getDeclaredField("detailMessage");
            detailMessage.setAccessible(true);
            detailMessage.set(throwable, msg);
        }
        catch (ClassNotFoundException e)
        {
            LogUtil.e(TAG, e);
        }
        catch (NoSuchFieldException e)
        {
            LogUtil.e(TAG, e);
        }
        catch (IllegalAccessException e)
        {
            LogUtil.e(TAG, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate, and onDestroy removes the activity again, so
        // the manager holds it only between these two callbacks.
        ActivityManager2.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ActivityManager2.getInstance().removeActivity(this);
    }

    public void initView()
    {
    }

    public void initData()
    {
    }

    public void loadData()
    {
    }
}

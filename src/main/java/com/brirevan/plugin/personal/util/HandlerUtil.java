/*
 * Moves Runnables between the main thread and one lowest-priority background thread. init creates
 * the background HandlerThread and its Handler lazily, guarded by the class lock and the hasInit
 * flag. Every posting method except executeWhenMainThreadIdle calls checkHasInit before it posts,
 * so backgroundHandler is set before it is used.
 */
package com.brirevan.plugin.personal.util;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.Process;

import com.brirevan.log.LogUtil;

/**
 * 封装了一些方法进行子线程切换回到主线程
 */
public class HandlerUtil {

    public static final String TAG = "HandlerUtil";

    //主线程handler
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    //后台线程handler
    public static Handler backgroundHandler;

    //是否初始化
    public static boolean hasInit;


    public HandlerUtil(){

    }

    /**
     * 初始化
     */
    public static synchronized void checkHasInit() {

        // The flag is read under the class lock here, and init checks it again under the same
        // lock, so only one background thread is ever started.
        if(hasInit){
            return;
        }
        LogUtil.i(TAG,"HandlerUtil is not init,start init");
        init();
    }

    /**
     * 初始化handler
     */
    public static void init() {
        synchronized (HandlerUtil.class) {
            if(hasInit){
                return;
            }
            //获取主线程的looper
            mainHandler = new Handler(Looper.getMainLooper());
            //初始化后台线程handler
            HandlerThread handerThread = new HandlerThread("background_thread",
                    Process.THREAD_PRIORITY_LOWEST);
            handerThread.start();
            // getLooper blocks until the new thread has created its Looper, so the handler is
            // bound to that thread.
            backgroundHandler = new Handler(handerThread.getLooper());
            hasInit = true;
        }
    }
    /**
     * 子线程运行
     *
     * @param r runnable
     */
    public static void runOnBackground(Runnable r) {
        if (r == null) {
            LogUtil.d(TAG, "r is null");
            return;
        }
        //如果当前在子线程,则直接执行
        if (!ThreadCheck.isMainThread()) {
            // Off the main thread the task runs at once on the caller's thread, not on
            // background_thread.
            r.run();
            return;
        }
        checkHasInit();
        backgroundHandler.post(r);
    }

    /**
     * 子线程延时运行
     *
     * @param delay 延时时间
     * @param r     runnable
     */
    public static void runOnBackgroundDelay(Runnable r, long delay) {
        checkHasInit();
        backgroundHandler.postDelayed(r, delay);
    }

    /**
     * 主线程运行
     *
     * @param r runnable
     */
    public static void runOnUIThread(Runnable r) {
        checkHasInit();
        mainHandler.post(r);
    }

    /**
     * 主线程延时运行
     *
     * @param delay 延时时间
     * @param r     runnable
     */
    public static void runOnUIThreadDelay(Runnable r, long delay) {
        checkHasInit();
        mainHandler.postDelayed(r, delay);
    }

    /**
     * 当消息队列空闲的时候再运行(仅支持6.0以上版本，低版本直接运行)
     * @param runnable 要执行的任务
     */
    public static void executeWhenMainThreadIdle(Runnable runnable){
        if(Build.VERSION.SDK_INT>=23){
            Looper.getMainLooper().getQueue().
                    addIdleHandler(new MessageQueue.IdleHandler() {
                        @Override
                        public boolean queueIdle() {
                            runnable.run();
                            // Returning false removes the idle handler after its first call, so
                            // the task runs only once.
                            return false;
                        }
                    });
        }else{
            // Looper.getQueue needs API 23, so on older versions the task runs at once on the
            // calling thread.
            runnable.run();
        }
    }

    public boolean isHasInit() {
        return hasInit;
    }

}

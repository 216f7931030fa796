/*
 * Keeps one shared list of bind-watch callbacks and listens for the first-bind-watch broadcast
 * only while that list is non-empty. Adding the first callback registers the receiver through
 * BroadcastReceiverHelper, and removing the last one unregisters it. Each matching broadcast calls
 * every listed callback. Callers reach the shared instance through getInstance.
 */
package com.brirevan.plugin.personal.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

import com.brirevan.log.LogUtil;

import app.util3.BroadcastReceiverHelper;

import java.util.ArrayList;
import java.util.List;

public class BindWatchReceiver extends BroadcastReceiver{

	public static final String BIND_WATCH ="com.brirevan.initservice.action.FIRST_BIND_WATCH";
	public static final String TAG ="per_plugin_BindWatchReceiver";

	public Context context;
	public static BindWatchReceiver bindWatchReceiver;

	public interface BindWatchCallback{
		void onBindWatch();
	}

	public List<BindWatchCallback> bindWatchCallbacks;

	public BindWatchReceiver(Context context){
		// The static instance can live for the whole process, so it keeps the application context
		// rather than the caller's context.
		this.context = context.getApplicationContext();
		bindWatchCallbacks = new ArrayList<BindWatchCallback>();
	}

	/**
	 * Only the context from the first call is used. Later calls return the same instance and
	 * ignore their argument.
	 */
	public static BindWatchReceiver getInstance(Context context) {
		if (bindWatchReceiver == null) {
			bindWatchReceiver = new BindWatchReceiver(context);
		}
		return bindWatchReceiver;
	}

	private void registerReceiver(){
		LogUtil.d(TAG ,"registerReceiver");
		IntentFilter intentFilter =new IntentFilter();
		intentFilter.addAction(BIND_WATCH);
		BroadcastReceiverHelper.register(context ,this ,intentFilter);
	}

	private void unregisterReceiver(){
		LogUtil.d(TAG ,"unregisterReceiver");
		BroadcastReceiverHelper.unregister(context ,this );
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The filter registers only BIND_WATCH, and any other action falls through the switch
		// unhandled.
		switch (intent.getAction()) {
		case BIND_WATCH:
			dealBindWatch();
			break;
		}
	}

	private void dealBindWatch() {
		LogUtil.d(TAG ,"dealBindWatch");
		// Callbacks run in insertion order; the loop walks a copy, so one that removes itself or
		// adds another during this loop does not change the list being iterated.
		for (BindWatchCallback bindWatchCallback : new ArrayList<BindWatchCallback>(bindWatchCallbacks)) {
		if (bindWatchCallback != null) {
			bindWatchCallback.onBindWatch();
		} else {
			LogUtil.e(TAG, "bindWatchCallback is null");
		}
		}
	}

	/**
	 *添加回调
	 *@param bindWatchCallback 回调
	 */
	public void setBindWatchCallback(@NonNull BindWatchCallback bindWatchCallback){
		LogUtil.d(TAG ,"setBindWatchCallback");
		if (bindWatchCallback == null) {
      return;
    }
		// Duplicates are not rejected. A callback added twice runs twice per broadcast and needs
		// two removals to leave the list.
		bindWatchCallbacks.add(bindWatchCallback);
		int size =bindWatchCallbacks.size();
		//如果从无到有，需要开启系统广播
		if (size ==1) {
			registerReceiver();
		}
	}

	/**
	 * 移除回调
	 *@param bindWatchCallback 回调
	 */
	public void removeBindWatchCallback(@NonNull BindWatchCallback bindWatchCallback) {
		LogUtil.d(TAG ,"removeBindWatchCallback");
		if (bindWatchCallback == null) {
      return;
    }
		// remove returns false for a callback that was never added. In that case the receiver is
		// never unregistered, even if the list is empty.
		boolean isRemoved = bindWatchCallbacks.remove(bindWatchCallback);
		if (isRemoved && bindWatchCallbacks.size() == 0) {
			unregisterReceiver();
		}
	}


}

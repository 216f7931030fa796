/*
 * Implements IShareManager for the non-plugin case by forwarding every get and save unchanged to
 * the library's SharedManager for the given context. One instance per process is created on first
 * use by double-checked locking on a volatile field, and later callers share it.
 */
package com.brirevan.plugin.personal.util.sp;

import android.content.Context;

import com.brirevan.utils.storage.SharedManager;

import java.util.Objects;

public class AppSharedManager implements IShareManager {
	public static final String TAG = "AppSharedManager";

	public SharedManager mSharedManager;
	public static volatile AppSharedManager instance;
	public AppSharedManager(Context context) {
		// requireNonNull fails fast with a NullPointerException on a null context before
		// SharedManager is reached.
		mSharedManager = SharedManager.getInstance(Objects.requireNonNull(context));
	}

	/**
	 * Only the context from the first call is used; contexts passed later are ignored once the
	 * instance exists.
	 */
	public static AppSharedManager getInstance(Context context) {
		if (instance == null) {
			synchronized (AppSharedManager.class) {
				// The second check inside the lock stops two threads that both saw null from
				// creating two instances; volatile makes sure other threads see a fully built
				// object.
				if (instance == null) {
					instance = new AppSharedManager(context);
				}
			}
		}
		return instance;
	}

	@Override
	public boolean getBoolean(String spKey, boolean defValue) {
		return mSharedManager.getBoolean(spKey, defValue);
	}

	@Override
	public float getFloat(String spKey, float defValue) {
		return mSharedManager.getFloat(spKey, defValue);
	}

	@Override
	public int getInt(String spKey, int defValue) {
		return mSharedManager.getInt(spKey, defValue);
	}

	@Override
	public long getLong(String spKey, long defValue) {
		return mSharedManager.getLong(spKey, defValue);
	}

	@Override
	public String getString(String spKey, String defValue) {
		return mSharedManager.getString(spKey, defValue);
	}

	@Override
	public boolean saveBoolean(String spKey, boolean value) {
		return mSharedManager.saveBoolean(spKey, value);
	}

	@Override
	public boolean saveFloat(String spKey, float value) {
		return mSharedManager.saveFloat(spKey, value);
	}

	@Override
	public boolean saveInt(String spKey, int value) {
		return mSharedManager.saveInt(spKey, value);
	}

	@Override
	public boolean saveLong(String spKey, long value) {
		return mSharedManager.saveLong(spKey, value);
	}

	@Override
	public boolean saveString(String spKey, String value) {
		return mSharedManager.saveString(spKey, value);
	}
}

/*
 * Implements IShareManager for the plugin case without storing anything locally. Each read or
 * write is sent as a numbered message through MessageSendManager.sendMsg, with its own code per
 * value type and direction, and the reply is checked before it is returned. The single instance is
 * created eagerly when the class loads.
 */
package com.brirevan.plugin.personal.util.sp;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.message.MessageSendManager;

public class OSSharedManager implements IShareManager {
	public static final String TAG = "OSSharedManager";

	public static OSSharedManager instance = new OSSharedManager();

	public static OSSharedManager getInstance() {
		return instance;
	}
	private Object getValue(int key, String spKey, Object defValue, Class<?> clz) {
		Object o;
		Object result = MessageSendManager.getInstance().sendMsg(key, spKey, defValue);
		// Any reply of the wrong type, including null, is logged and replaced by defValue, so the
		// casts in the getters only ever see the expected boxed type. For example, getInt getting
		// a Long back returns its default.
		if (!clz.isInstance(result)) {
			LogUtil.d(TAG, "getValue:key=" + key + ",spKey=" + spKey + ",defValue=" + defValue + ",clz=" + clz);
			o = defValue;
		} else {
			o = result;
		}
		return o;
	}

	private boolean saveValue(int key, String spKey, Object value) {
		Object result = MessageSendManager.getInstance().sendMsg(key, spKey, value);
		// Only an explicit Boolean reply can report failure; null or any other reply counts as a
		// successful save.
		if (result instanceof Boolean) {
			return (Boolean) result;
		} else {
			return true;
		}
	}

	@Override
	public boolean getBoolean(String spKey, boolean defValue) {
		return (boolean) getValue(25, spKey, defValue, Boolean.class);
	}

	@Override
	public float getFloat(String spKey, float defValue) {
		return (float) getValue(35, spKey, defValue, Float.class);
	}

	@Override
	public int getInt(String spKey, int defValue) {
		return (int) getValue(32, spKey, defValue, Integer.class);
	}

	@Override
	public long getLong(String spKey, long defValue) {
		return (long) getValue(33, spKey, defValue, Long.class);
	}

	@Override
	public String getString(String spKey, String defValue) {
		return (String) getValue(34, spKey, defValue, String.class);
	}

	@Override
	public boolean saveBoolean(String spKey, boolean value) {
		return saveValue(36, spKey, value);
	}

	@Override
	public boolean saveFloat(String spKey, float value) {
		return saveValue(40, spKey, value);
	}

	@Override
	public boolean saveInt(String spKey, int value) {
		return saveValue(37, spKey, value);
	}

	@Override
	public boolean saveLong(String spKey, long value) {
		return saveValue(38, spKey, value);
	}

	@Override
	public boolean saveString(String spKey, String value) {
		return saveValue(39, spKey, value);
	}
}

/*
 * Loads a list of T from a content provider: the first column of each row holds a JSON string that
 * is deserialized into clazz, and the result goes to the subclass through onDbList. The query runs
 * on the calling thread.
 */
package com.brirevan.plugin.personal.manager;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.brirevan.log.LogUtil;
import com.brirevan.utils.encode.JSONUtil;

import com.brirevan.architecture.mvp.core.BasePresenter2;
import com.brirevan.architecture.mvp.core.BaseView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCursorPresenter<T, V extends BaseView> extends BasePresenter2<V> {

	public static final String TAG = "BaseCursorPresenter";

	/**
	 * @param uri 数据库查询uri
	 */
	public void getList(Context context, Class<T> clazz, Uri uri) {
		// Null projection, selection and sort order ask for every column of every row the provider
		// returns.
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
		if (cursor == null) {
			LogUtil.e(TAG, "cursor==null");
			// onDbList is still called once, with an empty list, when the cursor is null; the
			// no-row case below does the same.
			onDbList(context, new ArrayList<>(0));
			return;
		}
		List<T> result = new ArrayList<>(cursor.getCount());
		boolean flag = cursor.moveToFirst();
		if (!flag) {
			onDbList(context, result);
			cursor.close();
			LogUtil.e(TAG, "moveToFirst=false");
			return;
		}
		do {
			String value = cursor.getString(0);
			// Rows whose first column is null are skipped, so the list can be shorter than the row
			// count.
			if (value != null) {
				T temp= JSONUtil.fromJson(value,clazz);
				result.add(temp);
			}
		} while (cursor.moveToNext());
		cursor.close();
		onDbList(context, result);
	}

	public abstract void onDbList(Context context, List<T> list);

}

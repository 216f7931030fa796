/*
 * Inflates item layouts ahead of time and hands each one out once. preLoadLayoutResource maps each
 * PersonaItem's card id to a layout id through PluginUtils. It inflates that layout against the
 * given root without attaching it, and stores the view in resourceContainer keyed by layout id.
 * getView then removes and returns the stored view for a layout id, or inflates a fresh one when
 * none is stored. Both methods work on the instance from getInstance, so a preload must run before
 * getView for a cached view to be used.
 */
package com.brirevan.plugin.personal.asynclayout;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.bean.PersonaItem;
import com.brirevan.plugin.personal.util.PluginUtils;

import java.util.HashMap;
import java.util.List;

public class AsyncLayoutLoader {

    public static final String TAG = "AsyncLayoutLoader";
    public static AsyncLayoutLoader mInstance;
    /**
     * Keyed by layout resource id, so when two items map to the same layout only the view inflated
     * last is kept.
     */
    public HashMap<Integer, View> resourceContainer;

    /** 单例控制 */
    public static AsyncLayoutLoader getInstance(){
        // Creates the instance on the first call; later calls return that same object.
        if (mInstance == null){
            mInstance = new AsyncLayoutLoader();
        }
        return mInstance;
    }

    public AsyncLayoutLoader(){
        LogUtil.d(TAG, "AsyncLayoutLoader: ");
        resourceContainer = new HashMap<>();
    }

    /**
     * 获取layout视图
     * @param layoutId layout资源id
     * @param vg 父view
     * @return pre view
     */
    public View getView(@LayoutRes int layoutId, ViewGroup vg){
        // Uses remove rather than get, so each stored view is handed out once; a second call for
        // the same id inflates a new view.
        View view = resourceContainer.remove(layoutId);
        if (view ==null) {
            LogUtil.d(TAG, "no pre view layoutId = [" + layoutId + "]");
            // With attachToRoot false, vg only supplies the context and layout params; the caller
            // adds the view to a parent itself.
            view = LayoutInflater.from(vg.getContext()).inflate(layoutId, vg, false);
        }
        return view;
    }

    /**
     * 预加载视图
     * @param rootView 父视图，预加载视图不会添加到该视图中
     * @param persionlist 预加载列表信息
     */
    public void preLoadLayoutResource(ViewGroup rootView, List<PersonaItem> persionlist ) {
        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        // Drops views left from any earlier preload before filling the map again.
        resourceContainer.clear();
        for(PersonaItem item: persionlist) {
            if(item == null){
                continue;
            }
            int layoutResId = PluginUtils.getPersonalItemLayoutId(item.getCardid());
            if(inflater == null){
                LogUtil.i(TAG, "preLoadLayoutResource but inflater is null");
                // Returning here ends the whole loop, so no item after this point is preloaded.
                return;
            }
            if(rootView == null){
                LogUtil.i(TAG, "preLoadLayoutResource but rootView is null");
                return;
            }
            View view = null;
            try {
                view = inflater.inflate(layoutResId, rootView, false);
            } catch (Exception e){
                LogUtil.e(TAG,"pre inflate view is fail " + item.getCardid() +" : ", e);
            }
            LogUtil.i(TAG,"预加载视图资源完成 itemType:"+item.getCardid());
            if (view != null){
                resourceContainer.put(layoutResId,view);
            }
        }
    }
}

/*
 * Keeps at most one BaseViewHolder per view type in mHolderMap and forwards plugin lifecycle calls
 * to every stored holder. preCreateViewHolder builds holders ahead of time under an off-screen
 * RecyclerView and fills them with matching card data. Callers can later fetch them by type.
 * Creating a holder for a type destroys and replaces any earlier one of that type. onDestroy and
 * clear destroy and remove all holders. Types that are not stored get a no-op lifecycle object
 * from getLifeCycleByType.
 */
package com.brirevan.plugin.personal.manager;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.bean.PersonaItem;
import com.brirevan.plugin.personal.listenter.EmptyPluginLifeCycle;
import com.brirevan.plugin.personal.listenter.PluginLifeCycleListener;
import com.brirevan.plugin.personal.module.holder.BaseViewHolder;
import com.brirevan.plugin.personal.module.vlog.VlogHolder;
import com.brirevan.plugin.personal.serve.bean.resp.PersonalInfoAllResp;
import com.brirevan.plugin.personal.util.PluginUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * view holder管理
 */

public class ViewHolderManager implements PluginLifeCycleListener {
    public static final String TAG = "per_plugin_ViewHolderManager";

    /**
     * key:view type
     * value: view holder
     */
    public HashMap<Integer, BaseViewHolder> mHolderMap = new HashMap<>();
    // 需要预先创建的 view type
    public int[] neeCreateViewType = new int[]{
            3, 4, 5, 6, 7, 8
    };

    public EmptyPluginLifeCycle mEmptyPluginLifeCycle;

    public ViewHolderManager() {
        mEmptyPluginLifeCycle = new EmptyPluginLifeCycle();
    }

    public void preCreateViewHolder(Context context, int mainViewType, List<PersonaItem> cardList,
                                    PersonalInfoAllResp resp) {
        LogUtil.d(TAG, "preCreateViewHolder : mMainViewType = [" + mainViewType + "]");
        if (context == null) {
            return;
        }
        // Returns early once the map holds at least six holders of any type, so repeated calls do
        // not rebuild holders.
        if (mHolderMap.size() >= neeCreateViewType.length) {
            return;
        }
        // Cards are indexed by card id, which is matched against view type below. If two cards
        // share an id, the later one wins. cardList must not be null.
        HashMap<Integer, PersonaItem> map = new HashMap();
        for (int i = 0; i < cardList.size(); i++) {
            PersonaItem cardBean = cardList.get(i);
            map.put(cardBean.getCardid(), cardBean);
        }
        // The temporary RecyclerView is never attached. It only acts as the parent passed in. A
        // RecyclerView without a LayoutManager throws when asked to generate layout params, for
        // example when a layout is inflated against it.
        RecyclerView fakeRecyclerView = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context.getApplicationContext());
        fakeRecyclerView.setLayoutManager(layoutManager);
        for (int i = 0; i < neeCreateViewType.length; i++) {
            int viewType = neeCreateViewType[i];
            BaseViewHolder viewHolder = createViewHolderByType(fakeRecyclerView, viewType, mainViewType);
            // VlogHolder gets no card data here. Other types with no matching card are still
            // created, but stay unfilled.
            if (!(viewHolder instanceof VlogHolder)) {
                PersonaItem cardBean = map.get(viewType);
                if (cardBean != null) {
                    viewHolder.setData(cardBean, resp, false);
                }
            }
        }
    }

    public BaseViewHolder getViewHolderByType(int viewType) {
        // Returns null for types that are not stored.
        return mHolderMap.containsKey(viewType) ? mHolderMap.get(viewType) : null;
    }

    public BaseViewHolder removeViewHolder(int viewType) {
        if (!mHolderMap.containsKey(viewType)) {
            return null;
        }
        // The holder is destroyed before it is returned, so callers receive an instance that has
        // already been torn down.
        BaseViewHolder viewHolder = mHolderMap.remove(viewType);
        if (viewHolder != null) {
            viewHolder.onDestroy();
        }
        return viewHolder;
    }

    public PluginLifeCycleListener getLifeCycleByType(int viewType) {
        // Unknown types get the shared empty lifecycle, so callers can forward lifecycle events
        // without a null check.
        return mHolderMap.containsKey(viewType) ? mHolderMap.get(viewType) : mEmptyPluginLifeCycle;
    }


    /**
     * Same as onDestroy: every holder is destroyed and the map is emptied.
     */
    public void clear() {
        onDestroy();
    }

    /**
     * 创建view holder
     *
     * @param viewGroup 父容器
     * @param viewType  view holder 类型
     * @return view holder
     */
    public BaseViewHolder createViewHolderByType(ViewGroup viewGroup, int viewType, int
            mainViewType) {
        LogUtil.d(TAG, "createViewHolderByType : viewType = [" + viewType + "], " +
                "mMainViewType = [" + mainViewType + "]");
        BaseViewHolder viewHolder = PluginUtils.getPersonalItemData(viewGroup.getContext(), viewType, viewGroup, mainViewType).getBaseViewHolder();
        if (viewHolder == null) {
            // An unsupported view type fails loudly here instead of storing a null holder.
            throw new RuntimeException("unknown view type: " + viewType);
        }
        // Any earlier holder of this type is destroyed first, so at most one holder per type
        // exists and the replaced one is released.
        removeViewHolder(viewType);
        mHolderMap.put(viewType, viewHolder);
        return viewHolder;
    }

    /**
     * 通知view holder插件onStart
     */
    @Override
    public void onStart() {
        // Null map values are skipped in this loop and in the other lifecycle loops.
        for (Map.Entry<Integer, BaseViewHolder> entry : mHolderMap.entrySet()) {
            BaseViewHolder viewHolder = entry.getValue();
            if (viewHolder != null) {
                viewHolder.onStart();
            }
        }
    }

    /**
     * 通知view holder插件onResume
     */
    @Override
    public void onResume() {
        for (Map.Entry<Integer, BaseViewHolder> entry : mHolderMap.entrySet()) {
            BaseViewHolder viewHolder = entry.getValue();
            if (viewHolder != null) {
                viewHolder.onResume();
            }
        }
    }

    /**
     * 通知view holder插件onPause
     */
    @Override
    public void onPause() {
        for (Map.Entry<Integer, BaseViewHolder> entry : mHolderMap.entrySet()) {
            BaseViewHolder viewHolder = entry.getValue();
            if (viewHolder != null) {
                viewHolder.onPause();
            }
        }
    }

    /**
     * 通知view holder插件onStop
     */
    @Override
    public void onStop() {
        for (Map.Entry<Integer, BaseViewHolder> entry : mHolderMap.entrySet()) {
            BaseViewHolder viewHolder = entry.getValue();
            if (viewHolder != null) {
                viewHolder.onStop();
            }
        }
    }

    /**
     * 通知view holder插件onDestroy
     */
    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy");
        // The explicit iterator lets each entry be removed during the loop without a
        // ConcurrentModificationException. Each holder is destroyed before its entry is dropped.
        Iterator<Map.Entry<Integer, BaseViewHolder>> iterator = mHolderMap.entrySet().iterator();
        while (iterator.hasNext()) {
            BaseViewHolder viewHolder = iterator.next().getValue();
            if (viewHolder != null) {
                viewHolder.onDestroy();
            }
            iterator.remove();
        }
    }

    /**
     * 通知view holder插件onNewIntent
     *
     * @param intent 参数
     */
    @Override
    public void onNewIntent(Intent intent) {
        // Only logs. Stored holders are not notified of the new intent.
        LogUtil.i(TAG, "onNewIntent() called with: intent = [" + intent + "]");
    }


    /**
     * 通知view holder插件onFlingSwitch
     *
     * @param hangUp 是否挂起
     */
    @Override
    public void onFlingSwitch(boolean hangUp) {
        for (Map.Entry<Integer, BaseViewHolder> entry : mHolderMap.entrySet()) {
            BaseViewHolder viewHolder = entry.getValue();
            if (viewHolder != null) {
                viewHolder.onFlingSwitch(hangUp);
            }
        }
    }
}

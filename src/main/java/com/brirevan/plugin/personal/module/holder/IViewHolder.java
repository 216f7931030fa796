package com.brirevan.plugin.personal.module.holder;

import com.brirevan.plugin.personal.listenter.PluginLifeCycleListener;

/**
 * 个性化控件接口
 */

public interface IViewHolder extends PluginLifeCycleListener{

    /**
     * 设置是否需要自己管理主题
     * @param isNeedByTheme
     */
    void setNeedByTheme(boolean isNeedByTheme);

    /**
     * 初始化ui，比如设置点击事件监听
     */
    void initView();

    /**
     * 获取TAG
     * @return
     */
    String getTag();

    /**
     * 初始化数据
     */
    void refreshData();

    /**
     * 请求数据
     */
    void requestData();

    /**
     * 实际向服务器请求数据的逻辑，该方法在子线程中被调用
     */
    void requestDataInterval();

    /** RecyclerView 正在滑动，或者 RecyclerView 处于惯性滑动中 */
    void isRecyclerScrolling(boolean isFling, boolean isScrolling);

    /**
     * 当前 item 滚动百分比，用于子类处理 透明度渐变 等操作
     *
     * @param percent 当前滚动的绝对百分比
     */
    void itemScrollPercent(float percent);
}

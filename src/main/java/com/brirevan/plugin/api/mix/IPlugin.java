package com.brirevan.plugin.api.mix;

import android.content.Context;
import android.view.View;

/**
 * 插件接口
 */
public interface IPlugin {
    /**
     * 初始化 Context
     * @param context 用户上下文
     */
    void contextInit(Context context);

    /**
     * 获取插件界面
     * @return 插件界面
     */
    View getView();

    /**
     * 宿主注册回调处理类
     * @param callback 宿主回调
     */
    void registerCallback(IMessageCallback callback);

    /**
     * 给插件发消息
     * @param cmd  命令
     * @param args 参数
     * @return 返回值
     */
    Object sendMessage(int cmd, Object... args);
}

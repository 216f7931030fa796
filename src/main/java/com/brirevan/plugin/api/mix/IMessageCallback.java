package com.brirevan.plugin.api.mix;

/**
 * 宿主回调给插件
 */
public interface IMessageCallback {
    /**
     * 回调
     * @param cmd  命令
     * @param args 返回数据
     * @return 返回值
     */
    Object callback(int cmd, Object... args);
}

package com.brirevan.ultraframework.health.protocol;

/**
 * 单片机交互通讯协议回调
 */
public interface IXtcProtocolCallback {

    /**
     * 返回接收的数据
     *
     * @param dataType 数据分发类型
     * @param data     单片机返回的字节数组
     */
    void onDataBack(@ProtocolDataType int dataType, byte[] data);
}

/*
 * Shares packets from the health service among any number of protocol listeners, and sends
 * requests to the microcontroller through the same service. The first getInstance builds the
 * instance, and its constructor registers one health callback. That callback maps each packet's
 * type and fans the packet out to every listener in protocolCallbacks. Listeners can be added or
 * removed at any time, and packets that arrive with no listeners are dropped. If the service is
 * missing at construction, the error is only printed, and the instance exists but never receives
 * packets.
 */
package com.brirevan.ultraframework.health.protocol;

import android.os.RemoteException;
import android.util.Log;

import com.brirevan.ultraframework.exception.NoSuchServiceException;
import com.brirevan.ultraframework.health.XtcHealthManagerEx;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 单片机交互通讯协议
 */
public class ProtocolManagerEx {
    public final static String TAG = "ProtocolManagerEx";

    public final static String MODULE_SPH = "MODULE_SPH";
    public final static String MODULE_SMT = "MODULE_SMT";
    public final static String MODULE_UTI = "MODULE_UTI";

    public final static int REQUEST_DATA_SUCCESS = 1;
    public final static int REQUEST_DATA_FAIL = -1;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    public static volatile ProtocolManagerEx instance;
    public Set<IXtcProtocolCallback> protocolCallbacks;

    public static ProtocolManagerEx getInstance() {
        if (instance == null) {
            synchronized (ProtocolManagerEx.class) {
                if (instance == null) {
                    instance = new ProtocolManagerEx();
                }
            }
        }
        return instance;
    }

    public ProtocolManagerEx() {
        Log.d(TAG, "ProtocolManagerEx init.");
        // The set has to exist before registerHealthCallback runs, since packets can arrive as
        // soon as the callback is registered.
        protocolCallbacks = new CopyOnWriteArraySet<>();
        //注册回调
        registerHealthCallback();
    }

    /**
     * 注册健康服务的数据回调，并分发给所有协议回调
     */
    private void registerHealthCallback() {
        try {
            Log.d(TAG, "registerProtocolCallback thread: " + Thread.currentThread().getName());
            // Setting this callback replaces any listener set earlier on the shared
            // XtcHealthManagerEx instance, so only the latest registrant there receives packets.
            XtcHealthManagerEx.getInstance().registerHealthCallback(new XtcHealthManagerEx.XtcHealthCallback() {
                @Override
                public void onPacketData(int type, byte[] data) {
                    // Binder delivers packets on a binder thread while callbacks are added from
                    // other threads. The copy-on-write set lets this iteration run alongside a
                    // concurrent add or remove.
                    if (protocolCallbacks != null) {
                        Iterator<IXtcProtocolCallback> iterator = protocolCallbacks.iterator();
                        while (iterator.hasNext()) {
                            IXtcProtocolCallback callback = iterator.next();
                            // The type is mapped again for each listener, and every listener gets
                            // the same data array, so a listener that changes it affects the
                            // listeners after it.
                            callback.onDataBack(intTypeToProtocolDataType(type), data);
                        }
                    }
                }
            });
        } catch (NoSuchServiceException | RemoteException e) {
            e.printStackTrace();
        }
    }

    //将原来的type类型转换为ProtocolDataType，未知类型为99
    @ProtocolDataType
    private int intTypeToProtocolDataType(int type) {
        // Codes 0 to 5 pass through unchanged and everything else becomes 99, so a packet of type
        // 7 reaches listeners as 99.
        switch (type) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 99;
        }
    }

    /**
     * 添加协议数据回调
     */
    public void addXtcProtocolCallback(IXtcProtocolCallback callback) {
        Log.d(TAG, "addXtcProtocolCallback thread: " + Thread.currentThread().getName());
        // A set ignores a listener that is already present, so adding it twice still gives one
        // delivery per packet.
        if (protocolCallbacks != null)
            protocolCallbacks.add(callback);
    }

    //解绑掉回调
    public void removeProtocolCallback(IXtcProtocolCallback callback) {
        Log.d(TAG, "removeProtocolCallback thread: " + Thread.currentThread().getName());
        if (protocolCallbacks != null)
            protocolCallbacks.remove(callback);
    }

    /**
     * 请求单片机数据
     *
     * @param moduleId 模块名
     * @param type     分配类型
     * @param data     单片机需要处理的自定义字节数组
     * @return 发送成功返回 REQUEST_DATA_SUCCESS，否则返回 REQUEST_DATA_FAIL
     */
    public int requestData(String moduleId, @ProtocolDataType int type, byte[] data) {
        try {
            // Only moduleId and data are passed to the service; each call fetches the manager
            // again, so a missing service is reported as REQUEST_DATA_FAIL.
            int responseCode = XtcHealthManagerEx.getInstance().sendDataMcu(moduleId, data);
            // Only a response of -1 counts as failure, so 0 or any other code, such as 1 or 5,
            // maps to REQUEST_DATA_SUCCESS.
            return responseCode != -1 ? REQUEST_DATA_SUCCESS : REQUEST_DATA_FAIL;
        } catch (NoSuchServiceException | RemoteException e) {
            e.printStackTrace();
            return REQUEST_DATA_FAIL;
        }
    }

    /**
     * Mirrors intTypeToProtocolDataType in the other direction: 0 to 5 stay unchanged and any
     * other value becomes 99.
     */
    private int ProtocolDataTypeToIntType(@ProtocolDataType int type) {
        switch (type) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 99;
        }
    }
}

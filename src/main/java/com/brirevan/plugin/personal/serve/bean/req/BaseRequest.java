/*
 * Base request carrying the watch ID, plus an optional exwatchId that only has a setter.
 */
package com.brirevan.plugin.personal.serve.bean.req;

/**
 * Description :请求基类
 *
 */
public class BaseRequest {
    public String watchId;

    public BaseRequest(String watchId) {
        this.watchId = watchId;
    }

    /**
     * 兼容处理时传递的 exWatchId
     */
    public String exwatchId;

    public String getWatchId() {
        return watchId;
    }

    public void setExwatchId(String exwatchId) {
        this.exwatchId = exwatchId;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public String toString() {
        // Only watchId is printed; exwatchId does not appear in the output.
        return "BaseRequestBean{" +
                "watchId='" + watchId + '\'' +
                '}'
                ;
    }
}

/*
 * Personal-list query request that adds an isNewFunction flag to the inherited watch ID.
 */
package com.brirevan.plugin.personal.serve.bean.req;

/**
 * Description : 查询个人列表请求
 *
 */
public class NewPersonalInfoRes extends BaseRequest {
    /**
     * Defaults to false, since the constructor leaves it unset.
     */
    public boolean isNewFunction;

    public NewPersonalInfoRes(String watchId) {
        super(watchId);
    }

    public boolean isNewFunction() {
        return isNewFunction;
    }

    public void setNewFunction(boolean newFunction) {
        isNewFunction = newFunction;
    }

    @Override
    public String toString() {
        // Prints only the flag; the inherited watchId and exwatchId are left out.
        return "NewPersonalInfoRes{" +
                "isNewFunction=" + isNewFunction +
                '}';
    }
}

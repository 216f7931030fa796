package com.brirevan.resource.serve.bean;

/**
 * A permission scope an app can be granted.
 */
public class AuthScopeInfo {
    /**
     * Public fields with getters only; there are no setters.
     */
    public String scope;
    public String scopeName;

    public String getScope() {
        return scope;
    }

    public String getScopeName() {
        return scopeName;
    }
}

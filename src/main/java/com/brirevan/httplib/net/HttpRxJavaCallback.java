/*
 * Func1 for Observable.map after a service call: it turns the envelope into its data, or into an
 * error the subscriber receives.
 */
package com.brirevan.httplib.net;

import com.brirevan.httplib.bean.NetBaseResult;
import com.brirevan.httplib.okhttp.WatchHttpResultException;

import rx.functions.Func1;

/**
 * Unwraps the envelope: the data of a successful answer, else a WatchHttpResultException.
 */
public class HttpRxJavaCallback<T> implements Func1<NetBaseResult<T>, T> {

    @Override
    public T call(NetBaseResult<T> result) {
        // A null envelope gives a null code with the tips "empty response". A successful envelope
        // can still carry null data, which passes through.
        if (result == null) {
            throw new WatchHttpResultException(null, "empty response");
        }
        if (!result.isSuccess()) {
            throw new WatchHttpResultException(result.getCode(), result.getDesc());
        }
        return result.getData();
    }
}

/*
 * Adapter factory that Retrofit asks for each service method's return type. It handles only
 * RequestObservable and ApiCall: it looks up the adapter for the matching rx type, then wraps that
 * adapter's output, so the converters and RxJava do the real work.
 */
package com.brirevan.httplib.net;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import reactive.RequestObservable;
import request.ApiCall;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import rx.Observable;
import rx.Single;

/**
 * Lets Retrofit methods return RequestObservable or ApiCall: the call is adapted as the
 * rx.Observable / rx.Single of the same element type and wrapped.
 */
public class WrapperCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        // Returning null tells Retrofit this factory does not handle the type, so Retrofit moves
        // on to the next factory.
        if (raw != RequestObservable.class && raw != ApiCall.class) {
            return null;
        }
        // Reads the first type argument. For example, RequestObservable<User> gives User.
        Type element = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> rxType = raw == RequestObservable.class ? Observable.class : Single.class;
        // nextCallAdapter skips this factory and finds the adapter for, say, Observable<User>,
        // which in HttpClient is the RxJava one registered after this factory.
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Object> delegate = (CallAdapter<Object, Object>) retrofit.nextCallAdapter(
                this, TypeToken.getParameterized(rxType, element).getType(), annotations);
        final boolean observable = raw == RequestObservable.class;
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                // Reporting the delegate's body type makes the Gson converter parse the same type
                // it would for the plain rx return.
                return delegate.responseType();
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object adapt(Call<Object> call) {
                Object adapted = delegate.adapt(call);
                // RequestObservable wraps the Observable and ApiCall wraps the Single, matching
                // the rx type chosen above.
                return observable ? new RequestObservable<>((Observable<Object>) adapted)
                        : new ApiCall<>((Single<Object>) adapted);
            }
        };
    }
}

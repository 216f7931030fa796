package app.async;

import java.util.concurrent.Executor;

/**
 * The outcome of an asynchronous call: a value or a failure, handed to the listeners (on the given
 * executor, or on the completing thread).
 */
public interface Task<V> {

    Task<V> addOnSuccessListener(OnSuccessListener<V> listener);

    /**
     * The executor picks the listener's thread; the overload without one runs the listener on the
     * completing thread.
     */
    Task<V> addOnSuccessListener(Executor executor, OnSuccessListener<V> listener);

    Task<V> addOnFailureListener(OnFailureListener listener);

    Task<V> addOnFailureListener(Executor executor, OnFailureListener listener);

    interface OnSuccessListener<V> {
        void onSuccess(V result);
    }

    interface OnFailureListener {
        void onFailure(Throwable failure);
    }
}

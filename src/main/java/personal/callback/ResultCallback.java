/*
 * Callback that receives either a typed result or an error string.
 */
package personal.callback;

public interface ResultCallback<T> {

    public void onSuccess(T result);

    public void onFail(String error);

}

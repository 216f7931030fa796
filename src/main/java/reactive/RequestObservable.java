package reactive;

import rx.Observable;

/**
 * The rx.Observable a Retrofit method returns for one request (see WrapperCallAdapterFactory).
 */
public class RequestObservable<T> extends Observable<T> {

    public RequestObservable(final Observable<T> source) {
        // Each subscription goes straight to source through unsafeSubscribe, with no
        // SafeSubscriber wrapping.
        super(subscriber -> source.unsafeSubscribe(subscriber));
    }
}

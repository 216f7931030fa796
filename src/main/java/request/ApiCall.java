package request;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The rx.Single a Retrofit method returns for one request (see WrapperCallAdapterFactory).
 */
public class ApiCall<T> extends Single<T> {

    public ApiCall(final Single<T> source) {
        // Each subscription subscribes to source again.
        super((SingleSubscriber<? super T> subscriber) -> source.subscribe(subscriber));
    }
}

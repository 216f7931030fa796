/*
 * Turns an ImageSource into an RxJava 1 Observable of BaseResponse2. On subscription it hands the
 * subscriber to the source, and any error the source signals becomes one response with code 500.
 * load then adds the subscribe and observe schedulers. ImageLoaderBuilder writes the source and
 * schedulers onto one loader and returns load() from build. The source field is read at subscribe
 * time, not when the observable is created, so a source set after construction is still used.
 */
package app.loader;

import app.loader.source.ImageSource;
import app.network.base.BaseResponse2;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * des:下载图片加载
 */
public class ImageLoader {


    public ImageSource source;
    /**
     * The defaults, unless the builder sets others before load.
     */
    public Scheduler subscribeScheduler = Schedulers.io();
    public Scheduler observeScheduler = AndroidSchedulers.mainThread();


    /**
     * Built once per loader when the field is initialised, and cold: no work runs until a
     * subscriber arrives. With a null source nothing is emitted.
     */
    public Observable<BaseResponse2> observable = Observable
            .unsafeCreate(new Observable.OnSubscribe<BaseResponse2>() {
                @Override
                public void call(Subscriber<? super BaseResponse2> subscriber) {
                    if(source !=null){
                        source.subscribe(subscriber);
                    }
                }
            })
            .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResponse2>>() {
                @Override
                public Observable<? extends BaseResponse2> call(Throwable t) {
                    BaseResponse2 baseResponse = new BaseResponse2();
                    baseResponse.setResponseCode(500);
                    baseResponse.setErrorDesc(t.getMessage());
                    return Observable.just(baseResponse);
                }

            });

    /**
     * The schedulers are read when this is called, so any builder setters must run before build.
     * By default the source runs on the io scheduler and results arrive on the Android main
     * thread.
     */
    public Observable<BaseResponse2> load() {
        return observable.subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
    }

    public ImageSource getSource() {
        return source;
    }

    public Scheduler getObserveScheduler() {
        return observeScheduler;
    }

    public Scheduler getSubscribeScheduler() {
        return subscribeScheduler;
    }

    public static class ImageLoaderBuilder{

        public ImageLoader loader;

        public ImageLoaderBuilder(){
            loader = new ImageLoader();
        }

        public ImageLoaderBuilder setSource(ImageSource source){
            loader.source = source;
            return this;
        }

        public ImageLoaderBuilder setObserveScheduler(Scheduler scheduler){
            loader.observeScheduler = scheduler;
            return this;
        }

        public ImageLoaderBuilder setSubscribeScheduler(Scheduler scheduler){
            loader.subscribeScheduler = scheduler;
            return this;
        }

        /**
         * Returns the scheduled Observable at once, and the source is not contacted until it is
         * subscribed.
         */
        public Observable<BaseResponse2> build(){
            return loader.load();
        }

    }

}

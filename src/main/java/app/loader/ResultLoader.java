package app.loader;

import app.loader.source.ResultSource;
import app.network.base.BaseResponse2;
import k.e_2;
import k.h_2;
import k.l;
import k.n.e.a_2;
import k.p.o;
import k.u.c_2;

/**
 * des:下载结果加载
 */
public class ResultLoader {


    /**
     * Read only when the chain is subscribed to, so a source set after construction is still used;
     * while it is null, nothing is emitted.
     */
    public ResultSource source;
    /**
     * This and the next initializer run before the chain below is built, so the chain captures
     * these default values.
     */
    public h_2 subscribeScheduler = c_2.c();
    public h_2 observeScheduler = a_2.a_6();


    /**
     * Built during construction, so values assigned later through the builder setters do not reach
     * the schedulers captured here.
     */
    public e_2<BaseResponse2> observable = e_2
            .a(new e_2.a_2<BaseResponse2>() {
                @Override
                public void call(l<? super BaseResponse2> subscriber) {
                    if(source !=null){
                        source.subscribe(subscriber);
                    }
                }
            })
            .c(subscribeScheduler)
            .a(observeScheduler)
            .t(new o<Throwable, e_2<? extends BaseResponse2>>() {
                @Override
                public e_2<? extends BaseResponse2> call(Throwable t) {
                    // Any Throwable is turned into a normal response with code 500; the error
                    // description is null when the Throwable has no message.
                    BaseResponse2 baseResponse = new BaseResponse2();
                    baseResponse.setResponseCode(500);
                    baseResponse.setErrorDesc(t.getMessage());
                    return e_2.g(baseResponse);
                }

            });

    /**
     * The result of the chained calls is not kept; the returned value is the field built at
     * construction.
     */
    public e_2<BaseResponse2> load() {
        observable.c(subscribeScheduler)
                .a(observeScheduler);
        return observable;
    }

    public ResultSource getSource() {
        return source;
    }

    public h_2 getObserveScheduler() {
        return observeScheduler;
    }

    public h_2 getSubscribeScheduler() {
        return subscribeScheduler;
    }

    /**
     * Each builder wraps one new loader, and every setter writes into that same instance.
     */
    public static class ResultLoaderBuilder{

        public ResultLoader loader;

        public ResultLoaderBuilder(){
            loader = new ResultLoader();
        }

        public ResultLoaderBuilder setSource(ResultSource source){
            loader.source = source;
            return this;
        }

        public ResultLoaderBuilder setSubscribeScheduler(h_2 scheduler){
            loader.subscribeScheduler = scheduler;
            return this;
        }

        public ResultLoaderBuilder setObserveScheduler(h_2 scheduler){
            loader.observeScheduler = scheduler;
            return this;
        }

        /**
         * Returns the chain, not the loader, so the getters are out of reach from the result.
         */
        public e_2<BaseResponse2> build(){
            return loader.load();
        }

    }

}

/*
 * Checks that ResultLoader and ImageLoader run their source on the schedulers their builders are
 * given and turn each outcome into a BaseResponse2 for the subscriber.
 */
package app.loader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.network.base.BaseResponse2;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {

    /** The builder's schedulers run the load (here on the caller's thread); a failing source answers code 500. */
    @Test
    public void builderSchedulersRunTheLoadAndErrorsBecome500() {
        // Both loaders add to one list, so index 0 is the ResultLoader answer and index 1 the
        // ImageLoader one.
        List<BaseResponse2> results = new ArrayList<>();
        BaseResponse2 ok = new BaseResponse2();
        ok.setResponseCode(200);
        // Schedulers.immediate on both sides makes subscribe finish synchronously, so the list is
        // full when the asserts run.
        new ResultLoader.ResultLoaderBuilder().setSubscribeScheduler(Schedulers.immediate())
                .setObserveScheduler(Schedulers.immediate())
                .setSource(subscriber -> subscriber.onNext(ok)).build().subscribe(results::add);
        new ImageLoader.ImageLoaderBuilder().setSubscribeScheduler(Schedulers.immediate())
                .setObserveScheduler(Schedulers.immediate())
                .setSource(subscriber -> subscriber.onError(new IllegalStateException("no file")))
                .build().subscribe(results::add);
        assertEquals(2, results.size());
        assertEquals(200, results.get(0).getResponseCode());
        assertEquals(500, results.get(1).getResponseCode());
        // The exception's message is carried over as the error description.
        assertEquals("no file", results.get(1).getErrorDesc());
    }
}

/*
 * The producer ImageLoader hands each subscriber to, which emits BaseResponse2 items.
 */
package app.loader.source;

import app.network.base.BaseResponse2;
import rx.Subscriber;

/**
 * des:下载图片bitmap的源
 */
public interface ImageSource {
    void subscribe(Subscriber<? super BaseResponse2> subscriber);
}

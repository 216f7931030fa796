package app.loader.source;

import app.network.base.BaseResponse2;
import k.l;

/**
 * des:下载结果的源
 */
public interface ResultSource {
    /**
     * Receives the subscriber for each subscription and pushes responses to it.
     */
    void subscribe(l<? super BaseResponse2> subscriber);
}

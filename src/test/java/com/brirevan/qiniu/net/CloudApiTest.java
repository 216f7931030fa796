/*
 * Checks that the upload-token, download-token and route requests return the answers built by the
 * local server, each call made synchronous with toBlocking(). The upload tokens follow the pattern
 * upload-<n>-<id>, and two calls must produce different <n> parts.
 */
package com.brirevan.qiniu.net;

import android.content.Context;

import com.brirevan.domain.config.http.HttpConfigApi;
import com.brirevan.httplib.bean.NetBaseResult;
import com.brirevan.httplib.net.BaseUrlManager;
import com.brirevan.httplib.net.HttpServiceProxy;
import com.brirevan.qiniu.bean.NetDownloadTokenParam;

import org.brirevan.personalcenter.start.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.upload.net.UploadTokenApi;
import e.k.j.c.model.DataCenter;
import e.k.j.c.model.DeviceInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CloudApiTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tokensAndRouteComeFromTheServers() {
        // Runs before any API object or request is created.
        AppStart.standIns();
        UploadTokenApi api = new UploadTokenApi(context);
        String first = api.requestUploadTokenById(3).toBlocking().single();
        String second = api.requestUploadToken(3, "head.png").toBlocking().single();
        assertTrue(first.startsWith("upload-") && first.endsWith("-3"));
        assertTrue(second.endsWith("-3/head.png"));
        // split("-")[1] takes the middle part of each token. For example, upload-7-3 gives 7, and
        // the two calls must not share it.
        assertNotEquals(first.split("-")[1], second.split("-")[1]);

        NetDownloadTokenParam param = new NetDownloadTokenParam();
        param.setKeys(Arrays.asList("a.png", "b.png"));
        List<String> urls = api.requestDownloadToken(param).toBlocking().single();
        assertEquals(2, urls.size());
        // Each key gets one URL, in the same order as the keys. The second URL carries the second
        // key and a download token.
        assertTrue(urls.get(1).contains("files/b.png?token=download-"));

        // The route is requested from BaseUrlManager's route URL, and the expected data-centre
        // code is "local".
        NetBaseResult<DataCenter> route = new HttpServiceProxy(context).httpClient
                .request(BaseUrlManager.getRouteUrl(context), HttpConfigApi.class)
                .getRouteInfo(new DeviceInfo("ND08", "1001", "1.0", 1)).toBlocking().value();
        assertEquals("local", route.getData().getDateCenterCode());
    }
}

/*
 * Exercises the HTTP stack against the StubServer. The privacy-switch API is built from
 * HttpServiceProxy's client at the gateway URL. The first test names the gateway by a host that
 * resolves only through an inserted HttpDNS row, then checks that each update is returned by the
 * following query. The other tests check that a server error becomes a WatchHttpResultException
 * carrying the server code and tips, and that the route API built from HttpManager's client
 * answers through a blocking Single.
 */
package com.brirevan.httplib;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.brirevan.business.personalcenter.more.bean.PrivacySwitchBean;
import com.brirevan.business.personalcenter.server.IPersonalLikeHttp;
import com.brirevan.business.personalcenter.server.bean.UpdateLikeBean;
import com.brirevan.domain.config.http.HttpConfigApi;
import com.brirevan.httplib.net.BaseUrlManager;
import com.brirevan.httplib.net.HttpRxJavaCallback;
import com.brirevan.httplib.net.HttpServiceProxy;
import com.brirevan.httplib.okhttp.WatchHttpResultException;

import e.k.j.c.model.DataCenter;
import e.k.j.c.model.DeviceInfo;

import org.brirevan.personalcenter.start.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class HttpServiceProxyTest {

    /**
     * Builds the IPersonalLikeHttp interface from the proxy's own client at the gateway URL that
     * BaseUrlManager reports for the proxy's context.
     */
    private IPersonalLikeHttp likeHttp() {
        AppStart.standIns();
        Context context = RuntimeEnvironment.getApplication();
        HttpServiceProxy proxy = new HttpServiceProxy(context);
        return proxy.httpClient.request(BaseUrlManager.getGatewayUrl(proxy.context), IPersonalLikeHttp.class);
    }

    /**
     * Builds a switch update for watch 1001; the query also reuses it with both fields set to 0.
     */
    private static UpdateLikeBean update(int switchId, int status) {
        UpdateLikeBean bean = new UpdateLikeBean();
        bean.setWatchId("1001");
        bean.setSwitchId(switchId);
        bean.setSwitchStatus(status);
        return bean;
    }

    /** The gateway is named by a host only the bridge's HttpDNS store knows: the app's client resolves it there. */
    @Test
    public void queryReturnsWhatAnUpdateStored() {
        // Reuses the StubServer's port and path but swaps the host. The property is cleared in
        // finally, so other tests get the default gateway.
        System.setProperty(BaseUrlManager.KEY + ".gateway", StubServer.get().url().replace("localhost", "gateway.watch.test"));
        // a new process: no address marked failed by an earlier test's connection (e.g. an offline start)
        HttpManager.instance = null;
        app.httpdns.client.DomainManager.instance = null;
        try {
            IPersonalLikeHttp http = likeHttp();
            ContentValues row = new ContentValues();
            row.put("host", "gateway.watch.test");
            row.put("ip", "127.0.0.1");
            RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://org.brirevan.bridge.httpdns/domain"), row);
            // Setting 1 and then 0 shows that the query follows each update and is not just
            // echoing a seeded value.
            for (int status : new int[] {1, 0}) {
                http.updatePersonalLike(update(1, status)).map(new HttpRxJavaCallback<>()).toBlocking().single();
                PrivacySwitchBean bean = http.queryPrivacySwitchList(update(0, 0))
                        .map(new HttpRxJavaCallback<>()).toBlocking().single();
                // The switch list is nested twice; the test reads the first group's first entry.
                PrivacySwitchBean.SwitchDetail first = bean.getBiuSwitchStatusDetail().get(0).getBiuSwitchStatusDetail().get(0);
                assertEquals(1, first.getSwitchId());
                assertEquals(status, first.getSwitchStatus());
            }
        } finally {
            System.clearProperty(BaseUrlManager.KEY + ".gateway");
        }
    }

    @Test
    public void serverFailureBecomesWatchHttpResultException() {
        try {
            // Switch 99 is unknown to the server, so the call must throw; fail() catches the case
            // where it returns normally.
            likeHttp().updatePersonalLike(update(99, 1)).map(new HttpRxJavaCallback<>()).toBlocking().single();
            fail();
        } catch (WatchHttpResultException e) {
            assertEquals("1002", e.serverCode());
            assertEquals("no switch 99", e.getTips());
        }
    }

    @Test
    public void apiCallAnswersAsSingle() {
        AppStart.standIns();
        Context context = RuntimeEnvironment.getApplication();
        DataCenter center = HttpManager.getInstance(context).getHttpClient()
                .request(BaseUrlManager.getRouteUrl(context), HttpConfigApi.class)
                .getRouteInfo(new DeviceInfo("m", "1001", "v1", 2))
                .map(new HttpRxJavaCallback<DataCenter>()).toBlocking().value();
        assertEquals("local", center.getDateCenterCode());
    }
}

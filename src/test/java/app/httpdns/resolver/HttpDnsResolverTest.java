package app.httpdns.resolver;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;

import org.brirevan.personalcenter.start.SysStandIns;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import app.httpdns.client.DomainManager;
import app.httpdns.config.HttpDnsConfig;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class HttpDnsResolverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SysStandIns.install(app);
        ContentValues row = new ContentValues();
        row.put("host", "api.watch.test");
        row.put("ip", "127.0.0.1");
        app.getContentResolver().insert(Uri.parse("content://org.brirevan.bridge.httpdns/domain"), row);
    }

    @Test
    public void okHttpReachesAHostByItsHttpDnsAddress() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("pong"));
        server.start();
        HttpDnsResolver resolver = new HttpDnsResolver(app);
        // The same resolver serves as Dns and as EventListener factory; bindCallback below ties a
        // result callback to this one call.
        OkHttpClient client = new OkHttpClient.Builder().dns(resolver).eventListenerFactory(resolver).build();
        final List<String> results = new ArrayList<>();
        // A .test name does not resolve through public DNS, so the call reaches the local server
        // only through the mapped 127.0.0.1.
        Call call = client.newCall(new Request.Builder().url("http://api.watch.test:" + server.getPort() + "/ping").build());
        resolver.bindCallback(call, new HttpDnsResolver.DnsResultCallback() {
            @Override
            public void onDnsResult(Call c, String hostname, boolean success, int source, long elapsedTimeMillis) {
                results.add(hostname + " " + success + " " + source);
            }
        });
        try (Response response = call.execute()) {
            assertEquals("pong", response.body().string());
        }
        server.shutdown();
        // Exactly one result must be reported, successful and marked as coming from HttpDNS.
        assertEquals(Collections.singletonList("api.watch.test true " + HttpDnsResolver.SOURCE_HTTPDNS), results);
    }

    @Test
    public void failedAddressesAreLeftOutAndUnknownHostsGoToTheSystem() throws Exception {
        ContentValues row = new ContentValues();
        row.put("host", "cdn.watch.test");
        row.put("ip", "127.0.0.2");
        app.getContentResolver().insert(Uri.parse("content://org.brirevan.bridge.httpdns/domain"), row);
        row.put("ip", "127.0.0.3");
        // The same row object is inserted again with only the IP changed, which gives the host two
        // addresses.
        app.getContentResolver().insert(Uri.parse("content://org.brirevan.bridge.httpdns/domain"), row);
        HttpDnsResolver resolver = new HttpDnsResolver(app);
        assertEquals(2, resolver.lookup("cdn.watch.test").size());

        DomainManager.getInstance(app).markHostIpFailed("cdn.watch.test", "127.0.0.2");
        assertEquals(Collections.singletonList(InetAddress.getByName("127.0.0.3")), resolver.lookup("cdn.watch.test"));
        assertEquals(InetAddress.getByName("localhost"), resolver.lookup("localhost").get(0));
    }

    @Test
    public void configIsNullWhereTheFileIsMissing() {
        HttpDnsConfig.deleteConfig();
        assertNull(HttpDnsConfig.loadConfig());
    }
}

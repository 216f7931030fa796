/*
 * Looks up IP lists for service domains in a config store that combines a named preference store
 * with a default provider, and fetches a route table for this device over HTTP. The route and IP
 * getters read that store directly. fetchRoutes builds a DeviceInfo when subscribed, sends it to
 * the route URL, and turns the returned DataCenter into RouteItems through parseRoutes.
 * getInstance shares one manager, and so one store, across callers.
 */
package app.route;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brirevan.domain.Domain;
import com.brirevan.domain.config.http.HttpConfigApi;
import com.brirevan.httplib.HttpManager;
import com.brirevan.httplib.net.BaseUrlManager;
import com.brirevan.httplib.net.HttpRxJavaCallback;

import app.device.util.DeviceUtils;
import app.info.BindNumberHelper;
import e.k.j.c.model.DataCenter;
import e.k.j.c.model.DeviceInfo;
import e.k.j.c.model.DomainEnv;
import e.k.j.c.model.ServiceDomain;
import e.k.j.composite.CompositeConfigProvider;
import e.k.j.composite.ConfigProvider;
import app.route.composite.DefaultConfigProvider;
import e.k.j.composite.PrefStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Single;
import rx.functions.Func1;

public class RouteManager {

    public static RouteManager instance;

    public final Context appContext;
    public final ConfigProvider store;


    public RouteManager(@NonNull Context context, @NonNull String storeName) {
        // Holding the application context keeps a long-lived manager from retaining an Activity.
        appContext = context.getApplicationContext();
        store = new CompositeConfigProvider(new PrefStore(context, storeName), new DefaultConfigProvider());
    }

    public static Context getContext(RouteManager manager) {
        return manager.appContext;
    }

    @Nullable
    public String getDataCenterCode() {
        return store.getDateCenterCode();
    }

    public static List toRouteList(RouteManager manager, DataCenter center) {
        return manager.parseRoutes(center);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls ignore
     * their context, and the store name is fixed.
     */
    public static synchronized RouteManager getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new RouteManager(context, "org.brirevan.bridge");
        }
        return instance;
    }

    public boolean isRouteEnabled() {
        Integer id = store.getEnvId();
        // The null check comes before unboxing. Only an env id of exactly 1 counts as enabled, so
        // 2 or null gives false.
        return id != null && id == 1;
    }

    @Nullable
    public String getRouteHost() {
        return store.getEnvName();
    }

    @Nullable
    public Integer getRouteStatus() {
        return store.getEnvId();
    }

    @Nullable
    public String getIp(Domain domain) {
        return getFirstIp(domain.getName());
    }

    @Nullable
    public String getFirstIp(String domain) {
        List<String> ips = getIps(domain);
        // Returns null both for an unknown domain and for an empty list.
        return ips != null && !ips.isEmpty() ? ips.get(0) : null;
    }

    @Nullable
    public List<String> getIps(Domain domain) {
        return getIps(domain.getName());
    }

    @Nullable
    public List<String> getIps(String domain) {
        // IPs are kept as one comma-separated string, so "a,b" becomes ["a", "b"]. Entries are not
        // trimmed, and the list from Arrays.asList has a fixed size.
        String value = store.getValue(domain);
        if (value == null) {
            return null;
        }
        return Arrays.asList(value.split(","));
    }

    // Requests the route table for this device and turns each environment into a RouteItem.
    @NonNull
    public Single<List<RouteItem>> fetchRoutes() {
        // fromCallable defers reading the device id and bind number until subscription and sends
        // any exception to the subscriber as an error.
        return Single.fromCallable(new Callable<DeviceInfo>() {
            @Override
            public DeviceInfo call() throws Exception {
                BindNumberHelper helper = new BindNumberHelper(getContext(RouteManager.this));
                return new DeviceInfo(DeviceUtils.getDeviceId(getContext(RouteManager.this)), helper.getBindNumber(), helper.getWatchVersion(), 2);
            }
        }).flatMap(new Func1<DeviceInfo, Single<? extends List<RouteItem>>>() {
            @Override
            public Single<? extends List<RouteItem>> call(DeviceInfo deviceInfo) {
                return HttpManager.getInstance(getContext(RouteManager.this)).getHttpClient()
                        .request(BaseUrlManager.getRouteUrl(getContext(RouteManager.this)), HttpConfigApi.class)
                        .getRouteInfo(deviceInfo)
                        .map(new HttpRxJavaCallback<DataCenter>())
                        .map(new Func1<DataCenter, List<RouteItem>>() {
                            @Override
                            public List<RouteItem> call(DataCenter center) {
                                return toRouteList(RouteManager.this, center);
                            }
                        });
            }
        });
    }

    @NonNull
    private List<RouteItem> parseRoutes(DataCenter center) {
        // A missing center code or env list yields an empty list rather than an error.
        String centerCode = center.getDateCenterCode();
        if (centerCode == null || center.getEnvs() == null) {
            return Collections.emptyList();
        }
        List<RouteItem> items = new ArrayList<>();
        for (DomainEnv domainEnv : center.getEnvs()) {
            // Environments without domains are skipped, so the result can hold fewer items than
            // there are envs.
            if (domainEnv.getDomains() == null) {
                continue;
            }
            Map<String, String> domainMap = new HashMap<>();
            for (ServiceDomain domain : domainEnv.getDomains()) {
                // If a service name appears twice, the later domain replaces the earlier one in
                // the map.
                domainMap.put(domain.getServiceName(), domain.getServiceDomain());
            }
            // Every item carries the same center code taken from the DataCenter.
            items.add(new RouteItem(centerCode, domainEnv.getEnvId(), domainEnv.getEnvName(), domainMap));
        }
        return items;
    }
}

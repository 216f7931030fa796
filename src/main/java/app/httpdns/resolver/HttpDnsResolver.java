/*
 * Resolves hostnames for OkHttp from DomainManager's stored domain entries, falling back to the
 * system resolver when none exist. bindCallback attaches a Call and a DnsResultCallback to the
 * current thread; the next lookup on that thread reports each attempt to it, then clears the
 * binding. As an EventListener factory it gives every call one shared listener that reports failed
 * connection addresses to DomainManager, which is created lazily and given the bridge package
 * name.
 */
package app.httpdns.resolver;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.brirevan.log.LogUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import app.httpdns.client.DomainEntry;
import app.httpdns.client.DomainManager;
import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Protocol;

public class HttpDnsResolver implements Dns, EventListener.Factory {

    public static final String LOG_TAG = DnsApiTags.tagFor("DnsStrategy");

    /**
     * Source codes handed to DnsResultCallback; lookup itself reports only SOURCE_HTTPDNS and
     * SOURCE_SYSTEM.
     */
    public static final int SOURCE_UNKNOWN = -1;

    public static final int SOURCE_NONE = 0;

    public static final int SOURCE_SYSTEM = 1;

    public static final int SOURCE_HTTPDNS = 2;

    public static final String BRIDGE_PACKAGE = "org.brirevan.bridge";

    public final Context context;

    public DomainManager domainManager = null;

    /**
     * Per-thread binding from bindCallback, consumed and removed by the next lookup on the same
     * thread.
     */
    public ThreadLocal<Pair<Call, DnsResultCallback>> pendingCallback = new ThreadLocal<>();

    public final EventListener eventListener = new EventListener() {
        @Override
        public void connectFailed(Call call,
                                  InetSocketAddress inetSocketAddress,
                                  @NonNull Proxy proxy,
                                  Protocol protocol,
                                  @NonNull IOException e) {
            // Initialises the manager here as well, since the field may still be null when a
            // connection fails.
            ensureDomainManager();
            String www_ip = inetSocketAddress.getAddress().getHostAddress();
            // report the address that failed to connect, also for its host
            domainManager.markIpFailed(www_ip);
            domainManager.markHostIpFailed(call.request().url().host(), www_ip);

        }
    };

    public HttpDnsResolver(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public EventListener create(@NonNull Call call) {
        // Every Call gets this same listener instance, so it holds no per-call state.
        return eventListener;
    }

    @Override
    @NonNull
    public List<InetAddress> lookup(@NonNull String host) throws UnknownHostException {
        try {
            ensureDomainManager();
            long queryStartTime = System.currentTimeMillis();
            // Null when bindCallback was not called on this thread; lookup still resolves but
            // reports nothing.
            Pair<Call, DnsResultCallback> dnsCallbackPair = pendingCallback.get();
            DnsResultCallback dnsCallback = null;
            Call call = null;
            if (dnsCallbackPair != null) {
                call = dnsCallbackPair.first;
                dnsCallback = dnsCallbackPair.second;
            } else {
                LogUtil.i(LOG_TAG, "dnsCallbackPair is null");
            }
            // Asks DomainManager for entries stored for this host; a null or empty list selects
            // the system fallback.
            final List<DomainEntry> domainInfo = DomainManager.getInstance(context).getDomainList(host);
            LogUtil.i(LOG_TAG, "hostname = " + host + "---domainInfo = " + domainInfo);
            boolean isFromHttpDns = true;
            if (domainInfo == null || domainInfo.isEmpty()) {
                isFromHttpDns = false;
            }
            long timeCost = System.currentTimeMillis() - queryStartTime;

            if (isFromHttpDns) {
                // Callbacks fire only when both the call and the callback were bound.
                if (dnsCallback != null && call != null) {
                    dnsCallback.onDnsResult(call, host, true, SOURCE_HTTPDNS, timeCost);
                }
                List<InetAddress> inetAddressList = new ArrayList<>(domainInfo.size());
                for (DomainEntry domain : domainInfo) {
                    inetAddressList.add(InetAddress.getByName(domain.getIp()));
                }
                return inetAddressList;

            } else {
                // Example: with no stored entries and a successful system lookup, the callback
                // receives (false, SOURCE_HTTPDNS) and then (true, SOURCE_SYSTEM), each with its
                // own timing.
                if (dnsCallback != null && call != null) {
                    dnsCallback.onDnsResult(call, host, false, SOURCE_HTTPDNS, timeCost);
                }
                // fall back to the system resolver
                try {
                    queryStartTime = System.currentTimeMillis();
                    List<InetAddress> addressList = Dns.SYSTEM.lookup(host);
                    timeCost = System.currentTimeMillis() - queryStartTime;
                    if (dnsCallback != null && call != null) {
                        dnsCallback.onDnsResult(call, host, true, SOURCE_SYSTEM, timeCost);
                    }
                    return addressList;
                } catch (UnknownHostException e) {
                    timeCost = System.currentTimeMillis() - queryStartTime;
                    if (dnsCallback != null && call != null) {
                        dnsCallback.onDnsResult(call, host, false, SOURCE_SYSTEM, timeCost);
                    }
                    throw e;
                }
            }
        } finally {
            // Clears the binding whether lookup returns or throws, so a stale callback never
            // reaches a later lookup on a reused thread.
            pendingCallback.remove();
        }
    }

    /**
     * Synchronized so that concurrent first calls create and configure the manager once; the
     * package name is set only on that first creation.
     */
    private synchronized void ensureDomainManager() {
        if (domainManager != null) {
            return;
        }
        domainManager = DomainManager.getInstance(context);
        domainManager.setPackageName(BRIDGE_PACKAGE);

    }

    /**
     * Must run on the thread that performs the next lookup; a second call before that lookup
     * replaces the first binding.
     */
    public void bindCallback(Call call, DnsResultCallback dnsResultCallback) {
        pendingCallback.set(new Pair<>(call, dnsResultCallback));
    }

    public interface DnsResultCallback {
        void onDnsResult(Call call, String hostname, boolean success, int source, long elapsedTimeMillis);
    }
}

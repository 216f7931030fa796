/*
 * Looks up a host's IP addresses in a content provider whose authority is built from the
 * configured package name, and filters out addresses recorded as failed. Failures are kept in
 * memory in two sets: one blocks an IP for every host, and the other, keyed "host/ip", blocks it
 * for that host only. setPackageName must be called before getDomainList, or the authority is
 * built from the string "null".
 */
package app.httpdns.client;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.brirevan.log.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The HttpDNS addresses of a host, as the domain app (its provider {@code content://<package>.httpdns/domain},
 * column {@code ip}) serves them, without the addresses that failed to connect.
 */
public class DomainManager {

    private static final String TAG = DnsClientTags.tagFor("DomainManager");
    /**
     * Process-wide singleton, created lazily under the class lock in getInstance.
     */
    public static DomainManager instance;

    private final Context context;
    /**
     * Synchronized wrappers, so markIpFailed and getDomainList can run on different threads.
     */
    private final Set<String> failedIps = Collections.synchronizedSet(new HashSet<String>());
    private final Set<String> failedHostIps = Collections.synchronizedSet(new HashSet<String>());
    private String packageName;

    private DomainManager(Context context) {
        // Keeps only the application context, so the singleton does not hold an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized DomainManager getInstance(Context context) {
        if (instance == null) {
            instance = new DomainManager(context);
        }
        return instance;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public List<DomainEntry> getDomainList(String host) {
        List<DomainEntry> list = new ArrayList<>();
        Uri uri = Uri.parse("content://" + packageName + ".httpdns/domain");
        try (Cursor cursor = context.getContentResolver().query(uri, null, "host=?", new String[]{host}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String ip = cursor.getString(cursor.getColumnIndexOrThrow("ip"));
                if (!failedIps.contains(ip) && !failedHostIps.contains(host + "/" + ip)) {
                    list.add(new DomainEntry(host, ip));
                }
            }
        } catch (RuntimeException e) {
            LogUtil.w(TAG, "query " + host, e);
        }
        return list;
    }

    public void markIpFailed(String ip) {
        failedIps.add(ip);
    }

    public void markHostIpFailed(String host, String ip) {
        failedHostIps.add(host + "/" + ip);
    }
}

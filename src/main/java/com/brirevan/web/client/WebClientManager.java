package com.brirevan.web.client;

import android.content.Context;
import android.net.Uri;

import com.brirevan.httplib.HttpManager;
import com.brirevan.httplib.bean.NetBaseResult;
import com.brirevan.httplib.net.BaseUrlManager;
import com.brirevan.httplib.net.HttpRxJavaCallback;
import com.brirevan.log.LogUtil;
import com.brirevan.web.client.db.DbWebUrl;
import com.brirevan.web.core.WebManager;

import java.util.Map;

import db.util.DbDao;
import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a page into the WebManager: by its address, or by its type, whose address the H5 server
 * gives (kept in the database, so a failed request falls back to the last address of that type).
 */
public class WebClientManager {

    public static final String TAG = "WebClientManager";

    public interface IWebUrlHttp {
        @GET("h5/url/{type}")
        Observable<NetBaseResult<String>> getUrl(@Path("type") int type);
    }

    public final WebManager webManager;
    public final Context context;
    public final DbDao<DbWebUrl> urls;
    private Subscription subscription;

    public WebClientManager(WebManager webManager, Context context, String dbName) {
        this.webManager = webManager;
        this.context = context;
        this.urls = new DbDao<>(context, DbWebUrl.class, dbName);
    }

    public void requestFromUrl(String url) {
        save(-1, url);
        webManager.loadUrl(url);
    }

    public void requestFromType(int type) {
        requestFromType(type, null);
    }

    public void requestFromType(final int type, final Map<String, String> params) {
        subscription = HttpManager.getInstance(context).getHttpClient()
                .request(BaseUrlManager.getDefaultUrl(context), IWebUrlHttp.class)
                .getUrl(type)
                .map(new HttpRxJavaCallback<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    save(type, url);
                    load(url, params);
                }, e -> {
                    LogUtil.w(TAG, "url of type " + type + ": " + e);
                    DbWebUrl cached = urls.queryFirst("type", type);
                    if (cached != null) {
                        load(cached.url, params);
                    }
                });
    }

    private void load(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        webManager.loadUrl(builder.build().toString());
    }

    private void save(int type, String url) {
        urls.deleteBy("type", type);
        DbWebUrl row = new DbWebUrl();
        row.type = type;
        row.url = url;
        urls.insert(row);
    }

    public void release() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        webManager.release();
    }
}

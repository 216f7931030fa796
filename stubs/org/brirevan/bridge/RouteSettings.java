package org.brirevan.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemProperties;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the bridge app's route settings: as the bridge app does, it posts the watch's
 * device info (model, bind number, firmware) to the route service and keeps the first
 * environment of the data centre it answers in its preferences "org.brirevan.bridge" (envId,
 * envName, dataCenterCode and each service's domain under the service name), where the apps'
 * RouteManager reads them. A refused request leaves the settings as they were.
 */
public final class RouteSettings {

    public static final String PREFS = "org.brirevan.bridge";

    private RouteSettings() {
    }

    /** Asks the route service at routeUrl (a base URL) for this watch's routes and keeps them. */
    public static void refresh(Context context, String routeUrl) throws IOException {
        JsonObject device = new JsonObject();
        device.addProperty("model", Build.MODEL);
        device.addProperty("accountInfo", SystemProperties.get("ro.boot.bindnumber", ""));
        device.addProperty("firemware", SystemProperties.get("ro.product.current.softversion", ""));
        device.addProperty("accountType", 2);
        HttpURLConnection http = (HttpURLConnection) new URL(new URL(routeUrl), "/route-service/route/getRouteInfo").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = http.getOutputStream()) {
            out.write(device.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer;
        try (Reader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            answer = new JsonParser().parse(in).getAsJsonObject();
        }
        if (!answer.has("data") || !answer.get("data").isJsonObject()) {
            return;
        }
        JsonObject center = answer.getAsJsonObject("data");
        JsonObject env = center.getAsJsonArray("envs").get(0).getAsJsonObject();
        SharedPreferences.Editor settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("dataCenterCode", center.get("dateCenterCode").getAsString())
                .putInt("envId", env.get("envId").getAsInt())
                .putString("envName", env.get("envName").getAsString());
        for (JsonElement domain : env.getAsJsonArray("domains")) {
            settings.putString(domain.getAsJsonObject().get("serviceName").getAsString(),
                    domain.getAsJsonObject().get("serviceDomain").getAsString());
        }
        settings.commit();
    }
}

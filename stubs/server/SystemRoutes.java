package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Stands in for the route service (HttpConfigApi) and the cloud storage token service
 * (ICloudHttpService) on the stub server.
 */
public class SystemRoutes implements StubServer.Routes {

    @Override
    public void register(final StubServer s) {
        s.on("route-service/route/getRouteInfo", c -> s.global.get("dataCenter"));
        s.on("token/upload/{spaceType}", c -> token(s, "upload", c.params.get("spaceType")));
        s.on("token/upload/{spaceType}/{key}", c -> token(s, "upload", c.params.get("spaceType") + "/" + c.params.get("key")));
        s.on("token/download", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement key : c.body.getAsJsonArray("keys")) {
                out.add(s.url() + "files/" + key.getAsString() + "?token=" + token(s, "download", key.getAsString()));
            }
            return out;
        });
    }

    /** A new token, numbered per server run. */
    private static String token(StubServer s, String kind, String scope) {
        int n = s.global.has("tokens") ? s.global.get("tokens").getAsInt() + 1 : 1;
        s.global.addProperty("tokens", n);
        return kind + "-" + n + "-" + scope;
    }
}

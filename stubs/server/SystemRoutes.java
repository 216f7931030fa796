package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the route service (HttpConfigApi) and the cloud storage token service
 * (ICloudHttpService) on the stub server.
 */
public class SystemRoutes implements StubServer.Routes {

    @Override
    public void register(final StubServer s) {
        // the data centre of the posted device's account (its bind number, accountInfo); a
        // request without device info is refused
        s.on("route-service/route/getRouteInfo", c -> {
            String account = c.str("accountInfo");
            if (account == null || account.isEmpty()) {
                throw new StubServer.Fail("1001", "no device info");
            }
            JsonObject accounts = s.global.getAsJsonObject("accountDataCenters");
            String code = (accounts.has(account) ? accounts.get(account) : s.global.get("defaultDataCenter")).getAsString();
            JsonObject center = s.global.getAsJsonObject("dataCenters").getAsJsonObject(code).deepCopy();
            center.addProperty("dateCenterCode", code);
            return center;
        });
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

package server;

/**
 * Stands in for the personal plugin's endpoints (IMemoryHttp, ITcxPersonalPluginHttp and the
 * card list of IPersonalPluginHttp) on the stub server.
 */
public class PluginRoutes implements StubServer.Routes {

    @Override
    public void register(final StubServer s) {
        s.on("timememory-service/memory/latestTimeMemory", c -> s.watch(c.str("watchId")).get("memories"));
        s.on("operation-service/osBanner/getOsBanner", c -> {
            // a banner picture the seed names by path is one of this server's files
            com.google.gson.JsonArray banners = s.global.getAsJsonArray("osBanners").deepCopy();
            for (com.google.gson.JsonElement b : banners) {
                String pic = b.getAsJsonObject().get("osBanner").getAsString();
                if (pic.startsWith("files/")) {
                    b.getAsJsonObject().addProperty("osBanner", s.url() + pic);
                }
            }
            return banners;
        });
        s.on("social-service/prerogative/getCardshow", c -> s.watch(c.str("watchId")).get("cards"));
    }
}

package server;

/**
 * Stands in for the personal plugin's endpoints (IMemoryHttp, ITcxPersonalPluginHttp and the
 * card list of IPersonalPluginHttp) on the stub server.
 */
public class PluginRoutes implements StubServer.Routes {

    @Override
    public void register(final StubServer s) {
        s.on("timememory-service/memory/latestTimeMemory", c -> s.watch(c.str("watchId")).get("memories"));
        s.on("operation-service/osBanner/getOsBanner", c -> s.global.get("osBanners"));
        s.on("social-service/prerogative/getCardshow", c -> s.watch(c.str("watchId")).get("cards"));
    }
}

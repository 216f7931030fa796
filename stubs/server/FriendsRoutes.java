package server;

import com.google.gson.JsonElement;

/**
 * Stands in for the friends area's endpoints (web page addresses by type, friends, like records,
 * authorized apps) on the stub server, over the seed in friends.json.
 */
public class FriendsRoutes implements StubServer.Routes {

    @Override
    public void register(final StubServer s) {
        s.on("h5/url/{type}", c -> {
            JsonElement page = s.global.getAsJsonObject("h5Pages").get(c.params.get("type"));
            if (page == null) {
                throw new StubServer.Fail("1004", "no page of type " + c.params.get("type"));
            }
            return s.url() + "h5/" + page.getAsString();
        });
    }
}

package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
        // a watch's friends are the watch ids of its "friends" (shared with the state routes)
        s.on("social-service/personalInfo/getfriends", c -> {
            JsonArray friends = new JsonArray();
            for (JsonElement id : friends(s, c.str("watchId"))) {
                JsonObject friend = new JsonObject();
                friend.add("watchId", id);
                friend.add("friendId", s.watch(id.getAsString()).get("friendId"));
                friend.add("versionSupport", s.watch(id.getAsString()).get("versionSupport"));
                friends.add(friend);
            }
            return friends;
        });
        s.on("watchfriend/delFriendByWatch", c -> {
            if (!friends(s, c.str("watchId")).remove(new com.google.gson.JsonPrimitive(c.str("friendWatchId")))) {
                throw new StubServer.Fail("3001", "not a friend: " + c.str("friendWatchId"));
            }
            return "ok";
        });
        s.on("social-service/personalInfo/getLikeDetailPage", c -> {
            JsonArray all = s.watch(c.str("watchId")).getAsJsonArray("likeRecords");
            int size = c.body.get("pageSize").getAsInt();
            int num = c.body.get("pageNum").getAsInt();
            JsonArray page = new JsonArray();
            long likes = 0;
            for (int i = 0; all != null && i < all.size(); i++) {
                likes += all.get(i).getAsJsonObject().get("likes").getAsInt();
                if (i >= (num - 1) * size && i < num * size) {
                    page.add(all.get(i));
                }
            }
            JsonObject info = new JsonObject();
            info.add("records", page);
            info.addProperty("likes", likes);
            JsonElement today = s.watch(c.str("watchId")).get("dayLikes");
            info.addProperty("dayLikes", today == null ? "0" : today.getAsString());
            info.addProperty("pageNum", String.valueOf(num));
            info.addProperty("pageSize", String.valueOf(size));
            info.addProperty("totalPage", String.valueOf(all == null ? 0 : (all.size() + size - 1) / size));
            info.addProperty("likesLimitNumber", 5);
            return info;
        });
        s.on("social-service/personalInfo/like", c -> {
            for (JsonElement r : s.watch(c.str("watchId")).getAsJsonArray("likeRecords")) {
                JsonObject record = r.getAsJsonObject();
                if (record.get("watchId").getAsString().equals(c.str("likeWatchId"))) {
                    int count = c.body.get("count").getAsInt();
                    record.addProperty("reverseLikes", record.get("reverseLikes").getAsInt() + count);
                    record.addProperty("restLikes", record.get("restLikes").getAsInt() - count);
                    return "ok";
                }
            }
            throw new StubServer.Fail("3002", "no like from " + c.str("likeWatchId"));
        });
        s.on("social-service/personalInfo/getSportsRanking", c -> s.watch(c.str("watchId")).get("friendSteps"));
        s.on("social-service/personalInfo/biu", c -> {
            JsonObject steps = s.watch(c.str("watchId")).getAsJsonObject("friendSteps");
            if (steps.get("operateCount").getAsInt() <= 0) {
                c.body.addProperty("resultCode", 2);
                return c.body;
            }
            steps.addProperty("operateCount", steps.get("operateCount").getAsInt() - 1);
            for (JsonElement rank : steps.getAsJsonArray("rankings")) {
                if (c.body.getAsJsonArray("friendWatchIds").contains(rank.getAsJsonObject().get("friendId"))) {
                    rank.getAsJsonObject().addProperty("upBiu", false);
                }
            }
            c.body.addProperty("resultCode", 1);
            return c.body;
        });
        s.on("themestore/gift/receiveRecord/{watchId}", c -> s.watch(c.params.get("watchId")).get("giftRecords"));
        s.on("oauth/client/getAuthorizationApp", c -> apps(s, c.str("authId")));
        s.on("oauth/client/scope/getAllScopeInfo", c -> s.global.get("scopes"));
        s.on("oauth/client/deauthorize", c -> {
            for (java.util.Map.Entry<String, JsonElement> e : s.global.getAsJsonObject("authorizedApps").entrySet()) {
                JsonArray apps = e.getValue().getAsJsonArray();
                for (int i = 0; i < apps.size(); i++) {
                    if (apps.get(i).getAsJsonObject().get("openId").getAsString().equals(c.str("openId"))) {
                        apps.remove(i);
                        return "ok";
                    }
                }
            }
            throw new StubServer.Fail("2001", "not authorized: " + c.str("openId"));
        });
    }

    private static JsonArray friends(StubServer s, String watchId) {
        JsonArray friends = s.watch(watchId).getAsJsonArray("friends");
        return friends == null ? new JsonArray() : friends;
    }

    private static JsonArray apps(StubServer s, String authId) {
        JsonElement apps = s.global.getAsJsonObject("authorizedApps").get(authId);
        return apps == null ? new JsonArray() : apps.getAsJsonArray();
    }
}

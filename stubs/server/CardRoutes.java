package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stands in for the servers behind the plugin's cards (IPersonalPluginHttp): bubbles, displayed
 * medals, the sign-in box (its points credited to the watch's integral), vlog, sport energy and
 * goals, focus time, news, FM and sentences, friends' head URLs. Seeded from cards.json; a watch's "cardInfos" join its personalInfo "infos".
 */
public class CardRoutes implements StubServer.Routes {

    /**
     * An opened box's points, by the seed's sign formula (the plugin's own): the band of the local
     * time of day (the last that holds it), then its first award whose probability is at least the
     * timestamp's last two digits; 1 when none is.
     */
    private static int signScore(StubServer s, long seconds) {
        java.util.Calendar time = java.util.Calendar.getInstance();
        time.setTimeInMillis(seconds * 1000);
        int minute = time.get(java.util.Calendar.HOUR_OF_DAY) * 60 + time.get(java.util.Calendar.MINUTE);
        JsonArray awards = new JsonArray();
        for (JsonElement band : s.global.getAsJsonArray("signFormula")) {
            JsonObject b = band.getAsJsonObject();
            if (minute >= b.get("startTime").getAsInt() && minute <= b.get("endTime").getAsInt()) {
                awards = b.getAsJsonArray("awardPro");
            }
        }
        for (JsonElement award : awards) {
            if (seconds % 100 <= award.getAsJsonObject().get("probability").getAsInt()) {
                return award.getAsJsonObject().get("score").getAsInt();
            }
        }
        return 1;
    }

    @Override
    public void register(final StubServer s) {
        for (Map.Entry<String, JsonElement> w : s.watches.entrySet()) {
            JsonObject watch = w.getValue().getAsJsonObject();
            if (watch.has("cardInfos")) {
                if (!watch.has("infos")) {
                    watch.add("infos", new JsonObject());
                }
                for (Map.Entry<String, JsonElement> e : watch.getAsJsonObject("cardInfos").entrySet()) {
                    watch.getAsJsonObject("infos").add(e.getKey(), e.getValue());
                }
            }
        }
        s.on("social-service/personalInfo/bubbles", c -> s.watch(c.str("watchId")).get("bubbles"));
        s.on("social-service/medal/displayTag", c -> {
            JsonObject medal = s.watch(c.str("watchId")).getAsJsonObject("infos").getAsJsonObject("medal");
            medal.addProperty("medalsort", c.str("medalLsit"));
            return c.str("medalLsit");
        });
        s.on("operation/sign/thirdVersionWatchSign/{timestamp}/{watchId}", c -> {
            JsonObject watch = s.watch(c.params.get("watchId"));
            long day = Long.parseLong(c.params.get("timestamp")) / 86400;
            if (watch.has("signDay") && watch.get("signDay").getAsLong() == day) {
                throw new StubServer.Fail("108003", "box already opened today");
            }
            watch.addProperty("signDay", day);
            JsonObject integral = watch.getAsJsonObject("infos").getAsJsonObject("accountIntegral");
            integral.addProperty("integral", integral.get("integral").getAsInt() + signScore(s, Long.parseLong(c.params.get("timestamp"))));
            return new JsonObject();
        });
        s.on("vlog-service/person/bullet", c -> s.watch(c.str("watchId")).get("vlog"));
        s.on("watchaccount-service/token/download/new", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement key : c.body.getAsJsonArray("keys")) {
                out.add(s.url() + "files/" + key.getAsString());
            }
            return out;
        });
        s.on("sport-service/energyRing/energyRingOS", c -> {
            JsonObject ring = s.watch(c.str("watchId")).getAsJsonObject("energyRing");
            if (c.str("friendId") == null) {
                return ring;
            }
            JsonObject friend = s.watch(c.str("friendId")).getAsJsonObject("energyRing").deepCopy();
            friend.addProperty("myEnergy", ring.get("energy").getAsInt());
            return friend;
        });
        s.on("sport-service/sport/i25/queryWatchSportProfile", c -> s.watch(c.str("watchId")).get("sportProfile"));
        s.on("watch-func/secSystemModule/getTimeMasterStatistics", c -> s.watch(c.str("watchId")).get("focus"));
        s.on("watch-func/secSystemModule/getTodayNews", c -> s.global.get("news"));
        s.on("watch-func/secSystemModule/getClassicSentence", c -> s.global.get("sentence"));
        s.on("watch-func/secSystemModule/getFmInformation", c -> {
            JsonObject page = c.body.getAsJsonObject("page");
            int size = page.get("pageSize").getAsInt();
            int from = (page.get("nowPage").getAsInt() - 1) * size;
            JsonArray all = s.global.getAsJsonArray("fm");
            JsonArray list = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) {
                list.add(all.get(i));
            }
            JsonObject out = new JsonObject();
            out.addProperty("versionId", "1");
            out.add("informationList", list);
            return out;
        });
    }
}

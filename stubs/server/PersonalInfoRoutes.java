package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stands in for the personal center's profile, signature, unite home, upgrade prompt, labels, step,
 * rules, class and cloud storage endpoints (IPersonalInfoHttp, IPrerogativeHttp, ICloudHttpService
 * and the storage the app's FileUploader talks to), over the seed in personalinfo.json.
 */
public class PersonalInfoRoutes implements StubServer.Routes {

    @Override
    public void register(final StubServer s) {
        s.on("smartwatch/geniusAccount/watchGetInfo", c -> account(s, c.str("watchId")));
        s.on("geniusAccount/updateInfo", c -> {
            JsonObject account = account(s, c.str("watchId"));
            for (String key : new String[]{"icon", "name", "gender", "birthday"}) {
                if (c.body.has(key) && !c.body.get(key).isJsonNull()) {
                    account.add(key, c.body.get(key));
                }
            }
            return "success";
        });
        s.on("smartwatch/watchaccount/updateBabyName", c -> {
            String name = c.str("name");
            JsonObject answer = new JsonObject();
            JsonArray sensitive = new JsonArray();
            for (JsonElement word : s.global.getAsJsonArray("sensitiveWords")) {
                if (name != null && name.contains(word.getAsString())) {
                    sensitive.add(word);
                }
            }
            int max = s.global.getAsJsonObject("nicknameRules").get("nameMaxLength").getAsInt();
            boolean ok = name != null && !name.trim().isEmpty() && name.length() <= max && sensitive.size() == 0;
            if (ok) {
                account(s, c.str("watchId")).addProperty("name", name);
            }
            answer.addProperty("updateNameStatus", ok ? 1 : 0);
            answer.add("sensitiveWordSet", sensitive);
            return answer;
        });
        s.on("social-service/config/select/nicknameRulesConfig", c -> s.global.get("nicknameRules"));
        s.on("social-service/personalInfo/getPersonalInfoUnite", c -> {
            JsonObject watch = s.watch(c.str("watchId"));
            JsonObject unite = new JsonObject();
            unite.add("geniusAccount", account(s, c.str("watchId")));
            unite.add("personalInfo", signature(s, c.str("watchId")));
            for (String key : new String[]{"simpleMedal", "infoConfig", "planetInfoVo"}) {
                unite.add(key, watch.get(key));
            }
            unite.add("planetSwitchStatus", switches(watch));
            unite.add("socializeUser", state(s, watch));
            JsonArray labels = new JsonArray();
            for (JsonElement group : labelGroups(s, watch)) {
                for (JsonElement label : group.getAsJsonObject().getAsJsonArray("personalLabels")) {
                    if (label.getAsJsonObject().get("isSelected").getAsBoolean()) {
                        labels.add(label);
                    }
                }
            }
            unite.add("personalLabels", labels);
            return unite;
        });
        // labels: the seed's groups, marked with the watch's chosen ids; a save keeps the ids it names
        s.on("social-service/personalInfo/getPersonalAchievementsInfo", c -> {
            JsonObject watch = s.watch(c.str("watchId"));
            JsonArray groups = labelGroups(s, watch);
            int optional = watch.getAsJsonObject("infoConfig").get("optionalTags").getAsInt();
            JsonObject answer = new JsonObject();
            answer.addProperty("optionalTagsPersonalLable", optional);
            answer.addProperty("optionalTagsPersonalLableLeft", optional - selectedLabels(watch).size());
            answer.add("personalLabelDetailVo", groups);
            return answer;
        });
        s.on("social-service/personalInfo/saveAchievementsInfo", c -> {
            JsonArray chosen = new JsonArray();
            for (JsonElement group : c.body.getAsJsonArray("data")) {
                for (String id : group.getAsJsonObject().get("value").getAsString().split(",")) {
                    chosen.add(id);
                }
            }
            s.watch(c.str("watchId")).add("selectedLabels", chosen);
            return null;
        });
        s.on("social-service/personalInfo/getPersonalInfo", c -> signature(s, c.str("watchId")));
        s.on("social-service/personalInfo/updateSignature", c -> {
            signature(s, c.str("watchId")).addProperty("signature", c.str("content"));
            return "success";
        });
        // the new version's prompt, for a watch with an account; newUser only on its first use of the version
        s.on("social-service/personalInfo/getFirstUseOfNewVersion", c -> {
            account(s, c.str("watchId"));
            JsonObject watch = s.watch(c.str("watchId"));
            JsonObject prompt = s.global.getAsJsonObject("upgradePrompt").deepCopy();
            prompt.addProperty("newUser", !watch.has("usedNewVersion"));
            watch.addProperty("usedNewVersion", true);
            return prompt;
        });
        s.on("sportweather/sport/i6", c -> {
            JsonObject watch = s.watch(c.str("watchId"));
            watch.add("uploadedSteps", c.body.get("totalSteps"));
            JsonObject answer = new JsonObject();
            answer.add("todaySteps", c.body.get("totalSteps"));
            answer.add("dayGoal", watch.getAsJsonObject("infoConfig").get("standardSteps"));
            return answer;
        });
        // background prerogatives: resource packages, the watch's prerogatives, the chosen background
        s.on("social-service/prerogative/getResource", c -> {
            JsonArray out = s.global.getAsJsonArray("prerogativeResources").deepCopy();
            for (JsonElement r : out) {
                r.getAsJsonObject().addProperty("dynamicUrl", s.url() + r.getAsJsonObject().get("dynamicUrl").getAsString());
            }
            return out;
        });
        s.on("social-service/prerogative/getpersonal", c -> {
            JsonObject watch = s.watch(c.str("watchId"));
            JsonArray emotions = watch.has("prerogatives") ? watch.getAsJsonArray("prerogatives").deepCopy() : new JsonArray();
            // once a background is chosen (0: the default), it is in use (1) and the others held are owned (2)
            for (JsonElement e : watch.has("background") ? emotions : new JsonArray()) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("status").getAsInt() != 0) {
                    p.addProperty("status", p.get("prerogativeId").getAsInt() == watch.get("background").getAsInt() ? 1 : 2);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("emotions", emotions);
            return answer;
        });
        s.on("social-service/prerogative/change/bg", c -> {
            JsonObject watch = s.watch(c.str("watchId"));
            int id = Integer.parseInt(c.str("prerogativeId"));
            boolean held = id <= 0;
            for (JsonElement e : watch.has("prerogatives") ? watch.getAsJsonArray("prerogatives") : new JsonArray()) {
                JsonObject p = e.getAsJsonObject();
                held |= p.get("prerogativeId").getAsInt() == id && p.get("expireTime").getAsLong() > System.currentTimeMillis();
            }
            if (!held) {
                throw new StubServer.Fail("000005", "background expired");
            }
            watch.addProperty("background", id);
            return "success";
        });
        s.on("classGroup/accountInfo/{watchId}", c -> s.watch(c.params.get("watchId")).get("classAccountInfo"));
        // cloud storage: uploads under a key land in the file server (StateRoutes)
        s.on("storage/upload", c -> {
            String token = c.str("token");
            if (token == null || !(token.startsWith("storage-") || token.startsWith("upload-"))) {
                throw new StubServer.Fail("401", "token invalid");
            }
            StateRoutes.FILES.put(c.str("key"), Base64.getDecoder().decode(c.str("data")));
            return c.str("key");
        });
    }

    private static JsonObject account(StubServer s, String watchId) {
        JsonObject watch = s.watch(watchId);
        if (!watch.has("geniusAccount")) {
            throw new StubServer.Fail("1004", "no account " + watchId);
        }
        return watch.getAsJsonObject("geniusAccount");
    }

    /** The watch's state as the state routes store it (StateRoutes), kept a day from when it was set. */
    private static JsonObject state(StubServer s, JsonObject watch) {
        JsonObject state = watch.has("socializeUser") ? watch.getAsJsonObject("socializeUser").deepCopy() : new JsonObject();
        int status = watch.has("status") ? watch.get("status").getAsInt() : 0;
        state.addProperty("statusId", status);
        for (JsonElement st : s.global.has("states") ? s.global.getAsJsonArray("states") : new JsonArray()) {
            if (st.getAsJsonObject().get("statusId").getAsInt() == status) {
                state.add("desc", st.getAsJsonObject().get("desc"));
                state.addProperty("url", s.url() + st.getAsJsonObject().get("statusUrl").getAsString());
                // a seeded state has no time it was set: it counts as set now
                long set = watch.has("lastSet") ? watch.get("lastSet").getAsLong() : System.currentTimeMillis();
                state.addProperty("expireTime", set + 86400000L);
            }
        }
        return state;
    }

    /**
     * The watch's home switches (none if it has none), as its stored privacy switches (0: on) set
     * them: 3500 mutual Biu, 3739 its steps.
     */
    private static JsonObject switches(JsonObject watch) {
        if (!watch.has("planetSwitchStatus")) {
            return null;
        }
        JsonObject switches = watch.getAsJsonObject("planetSwitchStatus").deepCopy();
        JsonObject privacy = watch.getAsJsonObject("privacySwitch");
        for (JsonElement group : privacy == null ? new JsonArray() : privacy.getAsJsonArray("biuSwitchStatusDetail")) {
            for (JsonElement e : group.getAsJsonObject().getAsJsonArray("biuSwitchDetailList")) {
                int id = e.getAsJsonObject().get("switchId").getAsInt();
                String key = id == 3500 ? "watchMutualBiuSwitch" : id == 3739 ? "watchShowStepSwitch" : null;
                if (key != null) {
                    switches.addProperty(key, e.getAsJsonObject().get("switchStatus").getAsInt() == 0);
                }
            }
        }
        return switches;
    }

    private static JsonArray selectedLabels(JsonObject watch) {
        return watch.has("selectedLabels") ? watch.getAsJsonArray("selectedLabels") : new JsonArray();
    }

    /** The seed's label groups, each label marked isSelected when the watch has chosen it. */
    private static JsonArray labelGroups(StubServer s, JsonObject watch) {
        JsonArray groups = s.global.getAsJsonArray("labelGroups").deepCopy();
        for (JsonElement group : groups) {
            for (JsonElement label : group.getAsJsonObject().getAsJsonArray("personalLabels")) {
                label.getAsJsonObject().addProperty("isSelected", selectedLabels(watch).contains(label.getAsJsonObject().get("id")));
            }
        }
        return groups;
    }

    /** The watch's one signature (with its like rules): the one the plugin's infos show as personsignature. */
    private static JsonObject signature(StubServer s, String watchId) {
        JsonObject watch = s.watch(watchId);
        if (!watch.has("infos")) {
            watch.add("infos", new JsonObject());
        }
        if (!watch.getAsJsonObject("infos").has("personsignature")) {
            watch.getAsJsonObject("infos").add("personsignature", new JsonObject());
        }
        return watch.getAsJsonObject("infos").getAsJsonObject("personsignature");
    }
}

package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the personal center's endpoints (IPersonalLikeHttp, IPersonalQuickScreenHttp,
 * IChatVoiceHttp) on the stub server.
 */
public class PersonalCenterRoutes implements StubServer.Routes {

    @Override
    public void register(final StubServer s) {
        s.on("social-service/personalInfo/likeSwitch", c -> s.watch(c.str("friendId")).get("likeSwitch"));
        s.on("social-service/personalInfo/biuSwitch", c -> s.watch(c.str("watchId")).get("privacySwitch"));
        s.on("watchswitch-service/watchswitch/updateLinkSwitchStatus", c -> {
            JsonObject sw = s.watch(c.str("watchId")).getAsJsonObject("privacySwitch");
            for (JsonElement group : sw == null ? new JsonArray() : sw.getAsJsonArray("biuSwitchStatusDetail")) {
                for (JsonElement e : group.getAsJsonObject().getAsJsonArray("biuSwitchDetailList")) {
                    if (e.getAsJsonObject().get("switchId").getAsString().equals(c.str("switchId"))) {
                        e.getAsJsonObject().addProperty("switchStatus", c.body.get("switchStatus").getAsInt());
                        return null;
                    }
                }
            }
            throw new StubServer.Fail("1002", "no switch " + c.str("switchId"));
        });
        s.on("social-service/personalInfo/infos", c -> {
            JsonObject infos = s.watch(c.str("watchId")).getAsJsonObject("infos");
            JsonObject answer = infos == null ? null : infos.deepCopy();
            // a medal icon the seed names by path is one of this server's files
            for (JsonElement m : answer == null || !answer.has("medal") ? new JsonArray()
                    : answer.getAsJsonObject("medal").getAsJsonArray("medals")) {
                String icon = m.getAsJsonObject().get("icon").getAsString();
                if (icon.startsWith("files/")) {
                    m.getAsJsonObject().addProperty("icon", s.url() + icon);
                }
            }
            return answer;
        });
        s.on("cloud-storage-api/common/getUploadToken", c -> {
            int n = s.global.has("uploads") ? s.global.get("uploads").getAsInt() + 1 : 1;
            s.global.addProperty("uploads", n);
            JsonObject source = new JsonObject();
            source.addProperty("key", c.str("appId") + "/" + n + "." + c.str("format"));
            JsonObject vo = new JsonObject();
            vo.addProperty("token", "upload-" + n);
            vo.add("source", source);
            return vo;
        });
    }
}

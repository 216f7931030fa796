package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the friend-state endpoints (IStateHttp) on the stub server: a watch's state
 * ("status", a state id, 0 for none), its friends and who liked its state; and for the file server
 * (FileUploader): files kept by key, seeded from stubs/server/files/, uploaded with an upload token.
 */
public class StateRoutes implements StubServer.Routes {

    @Override
    public void register(final StubServer s) {
        s.on("social-service/personalInfo/initsocialize", c -> {
            JsonArray out = s.global.getAsJsonArray("states").deepCopy();
            for (JsonElement st : out) {
                st.getAsJsonObject().addProperty("statusUrl", s.url() + st.getAsJsonObject().get("statusUrl").getAsString());
            }
            return out;
        });
        s.on("social-service/personalInfo/initResource", c -> {
            JsonArray out = s.global.getAsJsonArray("stateResources").deepCopy();
            for (JsonElement r : out) {
                r.getAsJsonObject().addProperty("resourceUrl", s.url() + r.getAsJsonObject().get("resourceUrl").getAsString());
            }
            return out;
        });
        File[] seeded = new File(s.dataDir, "files").listFiles();
        for (File f : seeded == null ? new File[0] : seeded) {
            try {
                FILES.put(f.getName(), Files.readAllBytes(f.toPath()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // a key may hold one folder (the uploads' "babyicon/1.png")
        StubServer.Handler file = c -> {
            String key = c.params.containsKey("dir") ? c.params.get("dir") + "/" + c.params.get("name") : c.params.get("key");
            if (c.raw.length == 0) {
                if (!FILES.containsKey(key)) {
                    throw new StubServer.Fail("404", "no file " + key);
                }
                return key.endsWith(".zip") ? withAddress(FILES.get(key), s.url()) : FILES.get(key);
            }
            if (c.query == null || !c.query.startsWith("token=upload-")) {
                throw new StubServer.Fail("401", "upload token invalid");
            }
            FILES.put(key, c.raw);
            JsonObject answer = new JsonObject();
            answer.addProperty("key", key);
            return answer;
        };
        s.on("files/{key}", file);
        s.on("files/{dir}/{name}", file);
        s.on("social-service/personalInfo/updateSocialize", c -> {
            int status = c.body.has("status") ? c.body.get("status").getAsInt() : 0;
            int id = status == 0 || !c.body.has("statusId") ? 0 : c.body.get("statusId").getAsInt();
            // 1003: again within 2 s; "-2": a state not offered or switched off; "-1": the 6th set of the day
            JsonObject w = s.watch(c.str("watchId"));
            long now = System.currentTimeMillis();
            long day = now / 86400000L;
            if (w.has("lastSet") && now - w.get("lastSet").getAsLong() < 2000) {
                throw new StubServer.Fail("1003", "request too frequent");
            }
            w.addProperty("lastSet", now);
            if (id != 0 && !offered(s, id)) {
                return "-2";
            }
            int sets = w.has("sets") && w.get("setDay").getAsLong() == day ? w.get("sets").getAsInt() : 0;
            if (id != 0 && sets >= 5) {
                return "-1";
            }
            if (id != 0) {
                w.addProperty("setDay", day);
                w.addProperty("sets", sets + 1);
            }
            w.addProperty("status", id);
            s.watch(c.str("watchId")).add("likedBy", new JsonArray());
            return null;
        });
        s.on("social-service/personalInfo/friendsSocilize", c -> {
            // key -1: the asking watch's own state; 0: friends without one; else by state id
            Map<Integer, JsonArray> groups = new TreeMap<>();
            String me = c.str("watchId");
            add(s, groups, me, -1);
            JsonArray friends = s.watch(me).getAsJsonArray("friends");
            for (JsonElement f : friends == null ? new JsonArray() : friends) {
                // friends are listed by watch id, or (the friend list's form) as objects with one
                add(s, groups, f.isJsonObject() ? f.getAsJsonObject().get("watchId").getAsString() : f.getAsString(), null);
            }
            return groups;
        });
        s.on("social-service/personalInfo/socializelike", c -> {
            JsonArray out = new JsonArray();
            JsonArray likedBy = s.watch(c.str("watchId")).getAsJsonArray("likedBy");
            for (JsonElement id : likedBy == null ? new JsonArray() : likedBy) {
                JsonObject w = s.watch(id.getAsString());
                JsonObject f = new JsonObject();
                f.add("watchId", id);
                f.add("name", w.get("name"));
                f.add("icon", w.get("icon"));
                out.add(f);
            }
            return out;
        });
        s.on("social-service/personalInfo/lizelikes", c -> {
            JsonObject w = s.watch(c.str("watchId"));
            if (!w.has("likedBy")) {
                w.add("likedBy", new JsonArray());
            }
            JsonPrimitive me = new JsonPrimitive(c.str("exwatchId"));
            w.getAsJsonArray("likedBy").remove(me);
            if (c.body.has("action") && c.body.get("action").getAsInt() != 0) {
                w.getAsJsonArray("likedBy").add(me);
            }
            return null;
        });
    }

    /** The file server's files by key (the personal center's uploads land here too). */
    static final Map<String, byte[]> FILES = new java.util.HashMap<>();

    /** A package whose desc.json names files of this server ("files/...") gets them with its address. */
    private static byte[] withAddress(byte[] zip, String url) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        boolean named = false;
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(zip));
             ZipOutputStream rewritten = new ZipOutputStream(out)) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    data.write(buffer, 0, n);
                }
                byte[] bytes = data.toByteArray();
                if (entry.getName().endsWith("desc.json")) {
                    String text = new String(bytes, StandardCharsets.UTF_8);
                    named |= text.contains("\"files/");
                    bytes = text.replace("\"files/", "\"" + url + "files/").getBytes(StandardCharsets.UTF_8);
                }
                rewritten.putNextEntry(new ZipEntry(entry.getName()));
                rewritten.write(bytes);
            }
        }
        return named ? out.toByteArray() : zip;
    }

    private static boolean offered(StubServer s, int id) {
        for (JsonElement st : s.global.getAsJsonArray("states")) {
            JsonObject o = st.getAsJsonObject();
            if (o.get("statusId").getAsInt() == id) {
                return !o.has("activceSwitch") || o.get("activceSwitch").getAsInt() == 1;
            }
        }
        return false;
    }

    private static void add(StubServer s, Map<Integer, JsonArray> groups, String id, Integer key) {
        JsonObject w = s.watch(id);
        int status = w.has("status") ? w.get("status").getAsInt() : 0;
        JsonObject f = new JsonObject();
        f.addProperty("socialStatus", status);
        f.addProperty("friendId", id);
        f.addProperty("WatchId", id);
        f.add("friendName", w.get("name"));
        f.add("icon", w.get("icon"));
        JsonArray states = s.global.getAsJsonArray("states");
        for (JsonElement st : states == null ? new JsonArray() : states) {
            if (st.getAsJsonObject().get("statusId").getAsInt() == status) {
                f.add("desc", st.getAsJsonObject().get("desc"));
                f.addProperty("url", s.url() + st.getAsJsonObject().get("statusUrl").getAsString());
            }
        }
        int k = key != null ? key : status;
        groups.computeIfAbsent(k, x -> new JsonArray()).add(f);
    }
}

package app.route;

import com.brirevan.log.LogUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * One route environment of a data center: its id and name and the domain of each service name.
 */
public class RouteItem {
    public static final String FILE_NAME = "route.json";

    public final String dataCenterCode;
    /**
     * Boxed, so the id may be null.
     */
    public final Integer envId;
    public final String envName;
    public final Map<String, String> domains;

    public RouteItem(String dataCenterCode, Integer envId, String envName, Map<String, String> domains) {
        this.dataCenterCode = dataCenterCode;
        this.envId = envId;
        this.envName = envName;
        this.domains = domains;
    }

    /** Writes the item as JSON to route.json in the directory; a failure is logged. */
    public static void save(File dir, RouteItem item) {
        // If the directory cannot be made, FileWriter throws, and that failure is logged below.
        dir.mkdirs();
        // Replaces any existing route.json, written in the platform default charset, which is
        // UTF-8 on Android.
        try (Writer writer = new FileWriter(new File(dir, FILE_NAME))) {
            // Gson leaves null fields out by default, so a null envId, envName or domains map is
            // absent from the file.
            new Gson().toJson(item, writer);
        } catch (IOException e) {
            LogUtil.e("RouteItem", "save", e);
        }
    }

    @Override
    public String toString() {
        return "RouteItem{dataCenterCode=" + dataCenterCode + ", envId=" + envId + ", envName=" + envName
                + ", domains=" + domains + '}';
    }
}

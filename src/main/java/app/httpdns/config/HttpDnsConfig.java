/*
 * Reads, writes and deletes one properties file at a fixed path on external storage. Each method
 * opens the file itself and shares no state beyond the path constant. Failures are logged under
 * the Tools tag and come back as null or false instead of being thrown.
 */
package app.httpdns.config;

import com.brirevan.log.LogUtil;

import app.httpdns.DnsServerTags;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class HttpDnsConfig {

    public static final String tag = DnsServerTags.tagFor("Tools");
    public static final String configPath = "/mnt/sdcard/xtc/ibwatch/common/httpdnsinfo.properties";

    public static Properties loadConfig() {
        final Properties props = new Properties();
        // The stream is closed by try-with-resources. A missing or unreadable file returns null
        // rather than an empty Properties, so callers must check for null.
        try(FileInputStream fis = new FileInputStream(new File(configPath))) {
            props.load(fis);
            return props;
        } catch (Exception e) {
            LogUtil.w(tag, "loadConfig", e);
            return null;
        }
    }

    public static boolean saveConfig(Properties props) {
        try {
            File configFile = new File(configPath);
            if (!configFile.exists()) {
                // The create result is ignored; if the file still can't be written, the stream
                // below throws and the method returns false.
                configFile.createNewFile();
            }
            try(FileOutputStream fos = new FileOutputStream(configFile)) {
                props.store(fos, "");
            }
            return true;
        } catch (Exception e) {
            LogUtil.w(tag, "saveConfig", e);
            return false;
        }
    }

    public static boolean deleteConfig() {
        File configFile = new File(configPath);
        // Returns false both when no file exists and when the delete fails.
        return configFile.exists() && configFile.delete();
    }
}

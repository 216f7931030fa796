package belroza.util;

/** Where the spine resources of a custom type lie. */
public class ResourcePathUtil {
    public static String getPathPrefix(int customType) {
        // Relative and ending with a slash, so a file name can follow: type 3 gives "spine/3/".
        return "spine/" + customType + "/";
    }
}

/*
 * Builds log tags by joining a fixed prefix and a suffix with a hyphen, so "Entity" gives
 * "IM-Core-Entity".
 */
package app.util2;

public class ImCoreTags {

    public static String buildTag(String tag) {
        return getTag() + '-' + tag;
    }

    public static String getTag() {
        return "IM-Core";
    }

}

/*
 * Defines two API level code strings and checks that match a given level string against each.
 */
package app.device.util;

public final class ApiLevel {

    public static final class ApiCodes {
        public static final String API19 = "api19";
        public static final String API25 = "api25";
    }

    public static final class Placeholders {
        public static final String first = "";
        public static final String second = "";
    }

    /**
     * Calling equals on the constant means a null apiLevel returns false instead of throwing.
     */
    public static boolean isApi19(String apiLevel) {
        return ApiCodes.API19.equals(apiLevel);
    }

    public static boolean isApi25(String apiLevel) {
        return ApiCodes.API25.equals(apiLevel);
    }
}

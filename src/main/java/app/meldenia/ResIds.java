/*
 * Groups one fixed integer key inside a nested constant holder class.
 */
package app.meldenia;

public final class ResIds {

    public static final class ResKeys {
        public static final int res_load_key = 822608379;
    }
}

/*
 * Integer resource identifiers grouped by feature.
 */
package app.resources;

public final class AppResources {
    public static final class ContactResources {
        public static final int app_name = 822870067;
        /**
         * These are assigned in the static block rather than inline, so they are not compile-time
         * constants and other classes read them at run time instead of copying the value.
         */
        public static final int contact_head_dislocation_tag;
        public static final int contact_head_last_update_tag;

        static {
            contact_head_dislocation_tag = 822870103;
            contact_head_last_update_tag = 822870104;
        }
    }

    public static final class PortraitResources {
        public static final int default_portrait_default_v113;
        public static final int ic_blur_mask = 822542576;

        static {
            default_portrait_default_v113 = 822542542;
        }
    }
}

/*
 * Constants shared by a content provider and its clients: the authority, content URI, MIME types,
 * URI match codes, sort order and column keys.
 */
package com.brirevan.system.account.bean;

import android.net.Uri;

public class AppInfoBase {

    public static final String AUTHORITY = "org.brirevan.initservice";

    /**
     * URI match codes: ITEM for the collection, ITEM_ID for one row.
     */
    public static final int ITEM = 1;
    public static final int ITEM_ID = 2;

    public static final String DEFAULT_SORT_ORDER = "id asc";

    /**
     * Repeats AUTHORITY's text, so change both together.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://org.brirevan.initservice/item");


    /**
     * Type for a single row; CONTENT_TYPE below is the type for the collection.
     */
    public static final String CONTENT_ITEM_TYPE
            = "vnd.android.cursor.item/vnd.xtc.initservice";
    public static final String CONTENT_TYPE =
            "vnd.android.cursor.dir/vnd.xtc.initservice";

    /**
     * Column names; DEFAULT_SORT_ORDER also sorts on id.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_TAG = "tag";
    public static final String KEY_AES_ENCRYPT = "ae";
    public static final String KEY_SELF_RSA_KEY="selfRsaPublicKey";
    public static final String KEY_RSA = "rsaPublicKey";
    public static final String KEY_HTTP_HEAD = "httpHeadParam";
    public static final String KEY_TOKEN_STATE = "ts";
    public static final String KEY_ENC_SWITCH = "encSwitch";
    public static final String KEY_GREY = "grey";

}

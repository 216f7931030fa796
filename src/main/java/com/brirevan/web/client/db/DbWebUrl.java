package com.brirevan.web.client.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A page address the web client loaded, by its type (-1 for a page opened by its address).
 */
@DatabaseTable(tableName = "web_url")
public class DbWebUrl {

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public int type;

    @DatabaseField
    public String url;
}

/*
 * Maps one row of the state_video_res table through ORMLite's annotations. Each annotated field is
 * a column, and id is filled by the database on insert because generatedId is set. Callers fill a
 * row with the setters and read it back with the getters. toString prints only code, name and
 * newPath, for logs.
 */
package com.brirevan.state.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A state's animation from the unpacked video package: its code, text, folder (newPath) and file name.
 */
@DatabaseTable(tableName = "state_video_res")
public class DbStateVideoRes {
    /**
     * Stays 0 until the row is created, when ORMLite writes the generated key here. No getter or
     * setter exposes it.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int code;
    @DatabaseField
    private String content;
    @DatabaseField
    private String newPath;
    @DatabaseField
    private String name;
    @DatabaseField
    private int type;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNewPath() {
        return newPath;
    }

    public void setNewPath(String newPath) {
        this.newPath = newPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "DbStateVideoRes{code=" + code + ", name=" + name + ", newPath=" + newPath + "}";
    }
}

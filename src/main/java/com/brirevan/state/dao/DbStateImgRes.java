package com.brirevan.state.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A state that can be picked: its code (status id), text, image url and the type group it shows under.
 */
@DatabaseTable(tableName = "state_img_res")
public class DbStateImgRes {
    /**
     * ORMLite assigns the id when the row is created; a new object holds 0 until then, and the
     * class exposes no accessor for it.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int code;
    @DatabaseField
    private String content;
    @DatabaseField
    private String url;
    @DatabaseField
    private int type;
    @DatabaseField
    private String typeContent;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeContent() {
        return typeContent;
    }

    public void setTypeContent(String typeContent) {
        this.typeContent = typeContent;
    }

    @Override
    public String toString() {
        // Leaves out id, url and typeContent.
        return "DbStateImgRes{code=" + code + ", content=" + content + ", type=" + type + "}";
    }
}

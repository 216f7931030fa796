package com.brirevan.dress.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Objects;

/**
 * Stored in the nickname table; the inherited dressId doubles as the nickname background id.
 */
@DatabaseTable(tableName = "nickname")
public class DbNickname extends BaseDbDress {

    @DatabaseField(generatedId = true)
    public Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Nickname id and dress id are one stored value; setting either changes both.
     */
    public String getNicknameId() {
        return getDressId();
    }

    public void setNicknameId(String nicknameId) {
        setDressId(nicknameId);
    }

    /**
     * The generated id is not compared, so an unsaved copy equals its stored row when the content
     * matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so a subclass never equals a DbNickname even with the same fields.
        if (o == null || DbNickname.class != o.getClass()) {
            return false;
        }
        DbNickname that = (DbNickname) o;
        return Objects.equals(dressId, that.dressId) && Objects.equals(sourcePath, that.sourcePath);
    }

    @Override
    public int hashCode() {
        // Same fields as equals and no id, so the hash stays the same across a save.
        return Objects.hash(dressId, sourcePath);
    }

    @Override
    public String toString() {
        return "DbNickname{id=" + id + ", dressId='" + dressId + "', sourcePath='" + sourcePath + "'}";
    }
}

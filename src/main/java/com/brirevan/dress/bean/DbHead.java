/*
 * Maps a head dress to the head table through ORMLite. It adds a database id, a movement type and
 * a carousel count to the fields inherited from BaseDbDress.
 */
package com.brirevan.dress.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Objects;

/**
 * Stored in the head table; the inherited dressId doubles as the head frame id.
 */
@DatabaseTable(tableName = "head")
public class DbHead extends BaseDbDress {

    /**
     * ORMLite assigns this on insert; it is null on a new, unsaved object.
     */
    @DatabaseField(generatedId = true)
    public Integer id;

    @DatabaseField
    public int movementType;

    @DatabaseField
    public int carouseNum;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Head id and dress id are the same stored value, so setting one changes the other.
     */
    public String getHeadId() {
        return getDressId();
    }

    public void setHeadId(String headId) {
        setDressId(headId);
    }

    public int getMovementType() {
        return movementType;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    public int getCarouseNum() {
        return carouseNum;
    }

    public void setCarouseNum(int carouseNum) {
        this.carouseNum = carouseNum;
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
        // Requires an exact class match, so a subclass instance never equals a DbHead, even when
        // the fields match.
        if (o == null || DbHead.class != o.getClass()) {
            return false;
        }
        DbHead that = (DbHead) o;
        return movementType == that.movementType && carouseNum == that.carouseNum
                && Objects.equals(dressId, that.dressId) && Objects.equals(sourcePath, that.sourcePath);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects always produce the
        // same hash.
        return Objects.hash(dressId, sourcePath, movementType, carouseNum);
    }

    @Override
    public String toString() {
        return "DbHead{id=" + id + ", dressId='" + dressId + "', sourcePath='" + sourcePath
                + "', movementType=" + movementType + ", carouseNum=" + carouseNum + '}';
    }
}

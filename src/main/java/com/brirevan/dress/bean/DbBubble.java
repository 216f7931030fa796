package com.brirevan.dress.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import dress.util.DressSourceUtil;

@DatabaseTable(tableName = "bubble")
public class DbBubble extends BaseDbDress {
    /**
     * 数据库自增id
     */
    @DatabaseField(generatedId = true)
    public Integer id;
    /**
     * 气泡文字颜色
     */
    @DatabaseField
    public String textColor;
    @DatabaseField
    public String waveStopColor;
    @DatabaseField
    public String waveStartColor;
    @DatabaseField
    public String dynamicSourcePath;

    @DatabaseField
    public int movementType;

    /**
     * 气泡轮播次数
     */
    @DatabaseField
    public int carouseNum;

    /**
     * Alias for the inherited dressId, so setting a bubble id writes the column that carries the
     * unique constraint.
     */
    public String getBubbleId() {
        return getDressId();
    }

    public void setBubbleId(String bubbleId) {
        setDressId(bubbleId);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getWaveStopColor() {
        return waveStopColor;
    }

    public void setWaveStopColor(String waveStopColor) {
        this.waveStopColor = waveStopColor;
    }

    public String getWaveStartColor() {
        return waveStartColor;
    }

    public void setWaveStartColor(String waveStartColor) {
        this.waveStartColor = waveStartColor;
    }

    public String getDynamicSourcePath() {
        return dynamicSourcePath;
    }

    public void setDynamicSourcePath(String dynamicSourcePath) {
        this.dynamicSourcePath = dynamicSourcePath;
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

    @Override
    public String toString() {
        // Passes both path fields through DressSourceUtil.stripRootPath before printing; every
        // other field is concatenated as is, so a null colour prints as null.
        return "DbBubble{" +
                "id=" + id +
                ", dressId='" + dressId + '\'' +
                ", sourcePath='" + DressSourceUtil.stripRootPath(sourcePath) + '\'' +
                ", textColor='" + textColor + '\'' +
                ", waveStopColor='" + waveStopColor + '\'' +
                ", waveStartColor='" + waveStartColor + '\'' +
                ", movementType=" + movementType +
                ", carouseNum=" + carouseNum +
                ", dynamicSourcePath='" + DressSourceUtil.stripRootPath(dynamicSourcePath) + '\'' +
                '}';
    }

    @Override
    public String getSourcePath() {
        return sourcePath;
    }

    @Override
    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    /**
     * Mixes only dressId, sourcePath, textColor, waveStopColor and waveStartColor, all of which
     * equals also compares, so equal bubbles always hash alike; a null field adds 0, e.g. with
     * only dressId set the result is 31^4 times its hash, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int result = dressId != null ? dressId.hashCode() : 0;
        result = 31 * result + (sourcePath != null ? sourcePath.hashCode() : 0);
        result = 31 * result + (textColor != null ? textColor.hashCode() : 0);
        result = 31 * result + (waveStopColor != null ? waveStopColor.hashCode() : 0);
        result = 31 * result + (waveStartColor != null ? waveStartColor.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals a DbBubble even with
        // the same fields.
        if (o == null || DbBubble.class != o.getClass()) {
            return false;
        }

        DbBubble that = (DbBubble) o;

        // Each field is compared null-safely: two nulls match, while a null against a value does
        // not.
        if (dressId != null ? !dressId.equals(that.dressId) : that.dressId != null) {
            return false;
        }
        if (sourcePath != null ? !sourcePath.equals(that.sourcePath) : that.sourcePath != null) {
            return false;
        }
        if (textColor != null ? !textColor.equals(that.textColor) : that.textColor != null) {
            return false;
        }
        if (waveStopColor != null ? !waveStopColor.equals(that.waveStopColor) :
                that.waveStopColor != null) {
            return false;
        }
        if (dynamicSourcePath != null ? !dynamicSourcePath.equals(that.dynamicSourcePath) :
                that.dynamicSourcePath != null) {
            return false;
        }
        // movementType is not compared either, so rows that differ only in it or in id count as
        // equal.
        if (carouseNum != that.carouseNum) {
            return false;
        }
        return !(waveStartColor != null ? !waveStartColor.equals(that.waveStartColor) :
                that.waveStartColor != null);

    }
}

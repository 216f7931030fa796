/*
 * A message entity, extending BaseEntity, that carries one indexed slice of voice bytes for a
 * group, with a duration, an isFin marker, three prefixed sets of location data and an extra
 * string. The class is annotated with command value 0, and each field carries a distinct tag
 * number from 10 through 24. Fields are public, and the getters and setters only read or assign
 * them, with no validation or copying. toString renders every field, including the full byte
 * array.
 */
package app.voice.slice;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

import im.core.entity.BaseEntity;

import java.util.Arrays;

@CommandValue(0)
public class VoiceSliceEntity extends BaseEntity {
    @TagValue(10)
    public String groupId;

    @TagValue(11)
    public int index;

    /**
     * Stored and returned by reference: the setter and getter make no copy, so changes to the
     * caller's array show up in the entity.
     */
    @TagValue(12)
    public byte[] voc;

    @TagValue(13)
    public int vocTime;

    /**
     * Held as an int, and its value is not checked by this class.
     */
    @TagValue(14)
    public int isFin;

    /**
     * The gd, bd and gg groups share one layout: latitude and longitude as strings and radius as
     * an int, tagged in sequence (16 to 23 after this one).
     */
    @TagValue(15)
    public String gdLatitude;
    @TagValue(16)
    public String gdLongitude;
    @TagValue(17)
    public int gdRadius;

    @TagValue(18)
    public String bdLatitude;
    @TagValue(19)
    public String bdLongitude;
    @TagValue(20)
    public int bdRadius;

    @TagValue(21)
    public String ggLatitude;
    @TagValue(22)
    public String ggLongitude;
    @TagValue(23)
    public int ggRadius;

    /**
     * Last tag in the sequence; a new field would need a tag not already used between 10 and 24.
     */
    @TagValue(24)
    public String extra;

    public void setVoc(byte[] voc) {
        this.voc = voc;
    }

    public byte[] getVoc() {
        return voc;
    }

    public int getGdRadius() {
        return gdRadius;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setVocTime(int vocTime) {
        this.vocTime = vocTime;
    }

    public int getVocTime() {
        return vocTime;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public String toString() {
        // Arrays.toString prints every byte of voc, so long slices give long strings, and a null
        // voc prints as "null".
        return "VoiceSliceEntity{groupId=\'" + this.groupId + '\'' + ", index=" + this.index + ", voc=" + Arrays.toString(this.voc) + ", vocTime=" + this.vocTime + ", isFin=" + this.isFin + ", gdLatitude=\'" + this.gdLatitude + '\'' + ", gdLongitude=\'" + this.gdLongitude + '\'' + ", gdRadius=" + this.gdRadius + ", bdLatitude=\'" + this.bdLatitude + '\'' + ", bdLongitude=\'" + this.bdLongitude + '\'' + ", bdRadius=" + this.bdRadius + ", ggLatitude=\'" + this.ggLatitude + '\'' + ", ggLongitude=\'" + this.ggLongitude + '\'' + ", ggRadius=" + this.ggRadius + ", extra=\'" + this.extra + '\'' + '}';
    }

    public String getBdLatitude() {
        return bdLatitude;
    }

    public void setGdRadius(int gdRadius) {
        this.gdRadius = gdRadius;
    }

    public void setGgRadius(int ggRadius) {
        this.ggRadius = ggRadius;
    }

    public String getGdLatitude() {
        return gdLatitude;
    }

    public void setIsFin(int isFin) {
        this.isFin = isFin;
    }

    public int getIsFin() {
        return isFin;
    }

    public String getGgLongitude() {
        return ggLongitude;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setBdLatitude(String bdLatitude) {
        this.bdLatitude = bdLatitude;
    }

    public String getBdLongitude() {
        return bdLongitude;
    }

    public String getExtra() {
        return extra;
    }

    public void setGdLatitude(String gdLatitude) {
        this.gdLatitude = gdLatitude;
    }

    public String getGdLongitude() {
        return gdLongitude;
    }

    public String getGgLatitude() {
        return ggLatitude;
    }

    public void setGgLongitude(String ggLongitude) {
        this.ggLongitude = ggLongitude;
    }

    public void setBdRadius(int bdRadius) {
        this.bdRadius = bdRadius;
    }

    public void setBdLongitude(String bdLongitude) {
        this.bdLongitude = bdLongitude;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getGgRadius() {
        return ggRadius;
    }

    public void setGdLongitude(String gdLongitude) {
        this.gdLongitude = gdLongitude;
    }

    public void setGgLatitude(String ggLatitude) {
        this.ggLatitude = ggLatitude;
    }

    public int getBdRadius() {
        return bdRadius;
    }

    /**
     * Interface fields are implicitly public, static and final.
     */
    public interface Constants2 {
        int FIRST = 1;
        int SECOND = 2;
    }
}

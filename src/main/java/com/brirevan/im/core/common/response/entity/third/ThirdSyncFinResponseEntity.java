/*
 * Holds the reply to command 0x73: a request id, a result code and a description, plus a package
 * name, an extra info string and a long timestamp under tags 10 to 12. The ResponseEntity accessor
 * overrides use this class's own fields, and the other three fields have plain getters and
 * setters. The class declares no toString, so its string form is whatever ResponseEntity or Object
 * provides.
 */
package com.brirevan.im.core.common.response.entity.third;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;
import com.brirevan.im.core.common.response.entity.ResponseEntity;

@CommandValue(0x73)
public class ThirdSyncFinResponseEntity extends ResponseEntity {

    @TagValue(0x01)
    public int rid;

    @TagValue(0x02)
    public int code;

    @TagValue(0x03)
    public String desc;

    @TagValue(10)
    public String pkgName;

    @TagValue(11)
    public String extraInfo;

    /**
     * A primitive long, so it reads as 0 rather than null until it is set.
     */
    @TagValue(12)
    public long timestamp;


    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public void setRid(int rid) {
        this.rid = rid;
    }

    @Override
    public int getRid() {
        return rid;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public int getCode() {
        return code;
    }

    public String getPkgName() {
        return pkgName;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

/*
 * Holds the reply to command 0x6f: a request id, a result code, a description and a package name
 * under tag 10. The ResponseEntity accessor overrides store into this class's own fields, so calls
 * to getRid, getCode or getDesc through a ResponseEntity reference return the values set here.
 * pkgName has its own getter and setter.
 */
package com.brirevan.im.core.common.response.entity.third;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;
import com.brirevan.im.core.common.response.entity.ResponseEntity;

/**
 * 触发同步的请求响应
 */
@CommandValue(0x6f)
public class ThirdSyncTriggerResponseEntity extends ResponseEntity {

    @TagValue(0x01)
    public int rid;

    @TagValue(0x02)
    public int code;

    @TagValue(0x03)
    public String desc;

    /**
     * The tags jump from 0x03 to 10, leaving 4 through 9 unused in this class, as in the other
     * third-party replies shown.
     */
    @TagValue(10)
    public String pkgName;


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

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

}

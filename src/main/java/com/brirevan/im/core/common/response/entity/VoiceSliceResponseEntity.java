/*
 * Carries the command 0x18 reply for a voice slice: dialog, account, regist and receiver ids, a
 * content type and a raw payload, each field tagged by number. Unlike TranspondResponseEntity, it
 * declares no rid, code or desc fields and overrides none of those ResponseEntity accessors, so
 * such members behave as ResponseEntity defines them. Plain getters and setters expose every
 * field.
 */
package com.brirevan.im.core.common.response.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

@CommandValue(0x18)
public class VoiceSliceResponseEntity extends ResponseEntity {

    @TagValue(0x0A)
    public long dialogId;

    @TagValue(0x0B)
    public long imAccountId;

    @TagValue(0x0C)
    public long registId;

    /**
     * The tags run from 0x0A to 0x0F, but 0x0D sits on payload, which is declared last, so
     * declaration order does not match tag order.
     */
    @TagValue(0x0E)
    public long reciverId;

    @TagValue(0x0F)
    public int contentType;

    /**
     * The payload array is kept as the reference passed to setPayload, and getPayload hands back
     * that same reference, with no copy.
     */
    @TagValue(0x0D)
    public byte[] payload;


    public long getDialogId() {
        return dialogId;
    }

    public long getImAccountId() {
        return imAccountId;
    }

    public long getReciverId() {
        return reciverId;
    }

    public long getRegistId() {
        return registId;
    }

    @Override
    public String toString() {
        // Prints the four ids and contentType but never the payload bytes. An entity that was
        // never filled prints zeros, such as dialogId=0.
        return "VoiceSliceResponseEntity{" +
                "dialogId=" + dialogId +
                ", imAccountId=" + imAccountId +
                ", registId=" + registId +
                ", reciverId=" + reciverId +
                ", contentType=" + contentType +
                '}';
    }

    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public void setImAccountId(long imAccountId) {
        this.imAccountId = imAccountId;
    }

    public void setReciverId(long reciverId) {
        this.reciverId = reciverId;
    }

    public void setRegistId(long registId) {
        this.registId = registId;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getContentType() {
        return contentType;
    }
}

package com.brirevan.virtualselfapi.bean;

/** One dress item: the slot type it goes on, its layer index and its attachment name. */
public class ResourceAttachmentBean {
    public String type;
    public int index;
    public String name;
}

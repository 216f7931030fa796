package com.brirevan.virtualselfapi.bean;

/** A static picture of the virtual self: its image url and its place in the container. */
public class ViewInfo {
    public String url;
    public int x;
    public int y;
    public int width;
    public int height;
}

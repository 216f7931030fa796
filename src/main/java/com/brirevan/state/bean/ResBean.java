/*
 * Read-only holder of one desc.json entry: code, content, name and type have getters but no
 * setters, and toString shows code and name only.
 */
package com.brirevan.state.bean;

/**
 * One entry of the video package's desc.json.
 */
public class ResBean {
    private int code;
    private String content;
    private String name;
    private int type;

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ResBean{code=" + code + ", name=" + name + "}";
    }
}

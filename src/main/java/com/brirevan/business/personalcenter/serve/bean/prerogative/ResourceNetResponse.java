/*
 * Describes one resource package by its numeric id and by the name, download URL and version of
 * its dynamic files, read through plain getters.
 */
package com.brirevan.business.personalcenter.serve.bean.prerogative;

/**
 * A prerogative resource package: its id and the zip of its dynamic files.
 */
public class ResourceNetResponse {
    public int id;
    public String dynamicName;
    public String dynamicUrl;
    public String dynamicVersion;

    public int getId() {
        return id;
    }

    public String getDynamicName() {
        return dynamicName;
    }

    public String getDynamicUrl() {
        return dynamicUrl;
    }

    public String getDynamicVersion() {
        return dynamicVersion;
    }

    @Override
    public String toString() {
        // Lists all four fields, the URL included.
        return "ResourceNetResponse{id=" + id + ", dynamicName='" + dynamicName + "', dynamicUrl='" + dynamicUrl
                + "', dynamicVersion='" + dynamicVersion + "'}";
    }
}

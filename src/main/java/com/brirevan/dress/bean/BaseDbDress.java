/*
 * Shared ORMLite-mapped columns for dress tables: an item id and the path to its source.
 */
package com.brirevan.dress.bean;

import com.j256.ormlite.field.DatabaseField;

public class BaseDbDress {

    /**
     * ORMLite gives this column a UNIQUE constraint, so two rows of one table cannot share a
     * dressId.
     */
    @DatabaseField(unique = true)
    public String dressId;

    @DatabaseField
    public String sourcePath;

    public String getDressId() {
        return dressId;
    }

    public void setDressId(String dressId) {
        this.dressId = dressId;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }
}

/*
 * OrmLite entity mapped to the res_info table, with one row per stored resource holding its file
 * name, path, md5 and resource type, plus a generated integer id. The string constants repeat the
 * Java field names, so they match the column names only while those fields keep their names.
 */
package com.brirevan.res.safe.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "res_info")
public class DbResInfo {

    /** 文件名 */
    public static final String FILE_NAME = "fileName";

    /** 路径 */
    public static final String PATH = "path";

    /** md5 */
    public static final String MD5 = "md5";

    /** 类型 */
    public static final String RES_TYPE = "resType";

    /** 数据库id,自增 */
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String fileName;

    /**
     * Path is the only field marked uniqueCombo, so when OrmLite creates the table the unique
     * combination consists of path alone.
     */
    @DatabaseField(uniqueCombo = true)
    public String path;

    @DatabaseField
    public String md5;

    /** resType */
    @DatabaseField
    public int resType;

    public DbResInfo() {
    }

    /**
     * Leaves id at 0, which lets OrmLite fill in the generated id when the row is created.
     */
    public DbResInfo(String fileName, String path, String md5, int resType) {
        this.fileName = fileName;
        this.path = path;
        this.md5 = md5;
        this.resType = resType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMd5() {
        return md5;
    }

    public String getPath() {
        return path;
    }

    public int getResType() {
        return resType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    @Override
    public String toString() {
        return "DbResInfo{" +
                "id=" + id +
                ", name='" + fileName + '\'' +
                ", path='" + path + '\'' +
                ", md5='" + md5 + '\'' +
                ", resType='" + resType + '\'' +
                '}';
    }
}

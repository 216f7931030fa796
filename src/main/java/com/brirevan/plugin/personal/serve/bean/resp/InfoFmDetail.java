/*
 * Response item pairing a title with a file path, both exposed as public fields.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

public class InfoFmDetail {
    public String title;
    public String filePath;

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return filePath;
    }
}

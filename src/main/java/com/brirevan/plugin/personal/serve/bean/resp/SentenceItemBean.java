/*
 * A sentence's content and source; ShareSentenceActivity parses it from JSON.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

public class SentenceItemBean {
    public String content;
    public String source;

    public String getContent() {
        return content;
    }

    public String getSource() {
        return source;
    }
}

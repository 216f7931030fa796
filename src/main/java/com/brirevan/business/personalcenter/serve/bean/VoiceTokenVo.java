/*
 * Holds a token string together with a nested source object that carries one key string.
 */
package com.brirevan.business.personalcenter.serve.bean;

/**
 * 声音管理token对象
 */
public class VoiceTokenVo {
    public String token;
    public source source;

    public source getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    public void setSource(source source) {
        this.source = source;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Prints source through its own toString, so the nested key shows as source{key='...'}; a
        // null source prints as null.
        return "VoiceTokenVo{" +
                "token='" + token + '\'' +
                ", source=" + source +
                '}';
    }

    /**
     * Declared as a non-static inner class, so creating one in Java code needs an enclosing
     * VoiceTokenVo instance, as in vo.new source().
     */
    public class source {
        public String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        @Override
        public String toString() {
            return "source{" +
                    "key='" + key + '\'' +
                    '}';
        }
    }
}

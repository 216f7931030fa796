package com.brirevan.plugin.personal.serve.bean.req;

/**
 * 魔法盒上传结果，调用方不读取字段
 */
public class UploadOpenBoxResultBean {
}

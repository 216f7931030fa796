/*
 * Constants naming the prerogative content provider and its query-by-id entry point.
 */
package personalcenter.prerogative.provider;

/**
 * 特权内容提供者的常量定义
 */
public interface PrerogativeProviderContract {
    /**
     * 背景
     */
    String AUTHORITY = "org.brirevan.personalcenter.prerogativeContentProvider";
    /**
     * Its path segment equals QUERY_BY_ID_METHOD.
     */
    String CONTENT_URI = "content://" + AUTHORITY + "/queryPrerogativeBgById";
    String QUERY_BY_ID_METHOD = "queryPrerogativeBgById";
    int QUERY_BG_CODE = 0x01;
}

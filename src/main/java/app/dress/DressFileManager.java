/*
 * Builds a fixed tree of asset directories under a root path given by the caller and keeps each
 * path in a static field for the getters to read. initFilePath must run first, because until then
 * every getter returns null.
 */
package app.dress;

import android.util.Log;

import app.storage.FileUtils2;
import dress.util.DressSourceUtil;

import java.io.File;

public class DressFileManager {
    public final static String TAG = DressSourceUtil.buildTag("DressFileManager");
    /**
     * 存放素材目录
     */
    public static String basePath;
    /**
     * 气泡图片目录
     */
    public static String bubblePath;
    /**
     * 动态气泡目录
     */
    public static String dynamicBubblePath;
    /**
     * 昵称背景目录
     */
    public static String nickNamePath;
    /**
     * 头像框目录
     */
    public static String headDressPath;

    /**
     * The root is joined as given, so it should end with a separator: "/data/x/" gives
     * "/data/x/dress/", while "/data/x" gives "/data/xdress/". basePath is created before its
     * subfolders. Every path keeps a trailing separator so a file name can be added straight on.
     */
    public static void initFilePath(String path) {
        basePath = path + "dress"+ File.separator;
        FileUtils2.createDir(basePath);
        bubblePath = basePath + "bubble" + File.separator;
        FileUtils2.createDir(bubblePath);
        dynamicBubblePath = basePath + "dynamic_bubble" + File.separator;
        FileUtils2.createDir(dynamicBubblePath);
        nickNamePath = basePath + "nick_name" + File.separator;
        FileUtils2.createDir(nickNamePath);
        headDressPath = basePath + "head_dress" + File.separator;
        FileUtils2.createDir(headDressPath);
        Log.d(TAG,"initFilePath");
    }


    public static String getBasePath() {
        return basePath;
    }

    public static String getDynamicBubblePath() {
        return dynamicBubblePath;
    }

    public static String getHeadDressPath() {
        return headDressPath;
    }

    public static String getNickNamePath() {
        return nickNamePath;
    }

    public static String getBubblePath() {
        return bubblePath;
    }
}

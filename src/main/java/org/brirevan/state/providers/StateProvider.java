/*
 * Serves personal state media data to other apps as a ContentProvider. query answers two fixed
 * paths with a cursor of one column and one row, holding the image or video record list from
 * DbResServeImpl as a JSON string. It uses the application context that onCreate stores. openFile
 * serves one file under the state directory, only to one calling package and only in mode "r", and
 * rejects empty paths and paths containing "..". It returns the descriptor given by
 * MeldeNiaManager. insert, update, delete and getType do no work and return 0 or null.
 */
package org.brirevan.state.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brirevan.bigdata.common.utils.JSONUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.state.dao.DbStateImgRes;
import com.brirevan.state.dao.DbStateVideoRes;

import app.meldenia.MeldeNiaManager;
import app.util3.PersonalFileManager;
import app.cyvetix.impl.DbResServeImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * 提供个人状态相关数据库信息
 */

public class StateProvider extends ContentProvider {

    public static final String tag = "StateProvider";

    /**
     * URIs are matched against this authority. Path queryAllImg maps to matchImg, queryAllVideo
     * maps to matchVideo, and any other path maps to UriMatcher.NO_MATCH.
     */
    public static final String authority = "org.brirevan.state.providers.StateProvider";

    // 查询所有图片的url
    public static final String pathQueryAllImg = "queryAllImg";

    // 查询所有视频的url
    public static final String pathQueryAllVideo = "queryAllVideo";


    // 图片匹配码
    public static final int matchImg = 1;

    // 视频匹配码
    public static final int matchVideo = 2;

    public static final UriMatcher uriMatcher;

    /**
     * Set in onCreate and null before that. The fetch helpers pass it to DbResServeImpl.
     */
    public Context appContext;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, pathQueryAllImg, matchImg);
        uriMatcher.addURI(authority, pathQueryAllVideo, matchVideo);
    }

    /**
     * 获取所有图片的状态数据
     *
     * @return 图片数据实体
     */
    private List<DbStateImgRes> fetchImgStates() {
        List<DbStateImgRes> fetchImgStateResData = DbResServeImpl.getInstance(appContext)
                .getImgResList();

        LogUtil.d(tag, "fetchImgStateResData = " + fetchImgStateResData);
        return fetchImgStateResData;
    }

    /**
     * 获取所有视频的状态数据
     *
     * @return 视频数据实体
     */
    private List<DbStateVideoRes> fetchVideoStates() {
        List<DbStateVideoRes> fetchVideoStateResData = DbResServeImpl
                .getInstance(appContext).getVideoResList();
        // Strips the state directory from each non-empty new path, so callers get a path relative
        // to it. This is the form openFile expects, since openFile prepends getStateDir() again.
        // For example, with state dir "/s" the path "/s/v/a.mp4" becomes "/v/a.mp4".
        // String.replace removes every occurrence, and the entries are changed in place.
        for (DbStateVideoRes res : fetchVideoStateResData) {
            String newPath = res.getNewPath();
            if (!TextUtils.isEmpty(newPath)) {
                newPath = newPath.replace(PersonalFileManager.getStateDir(), "");
                res.setNewPath(newPath);
            }
        }
        LogUtil.d(tag, "fetchVideoStateResData = " + fetchVideoStateResData);
        return fetchVideoStateResData;
    }

    @Override
    public boolean onCreate() {
        // Returning false reports that the provider failed to start, and appContext stays null.
        Context context = getContext();
        if (context == null) {
            LogUtil.w(tag, "onCreate: context is null!");
            return false;
        }
        appContext = context.getApplicationContext();
        return true;
    }

    /**
     * 以只读方式打开状态目录下的资源文件
     *
     * @param uri  文件地址
     * @param mode 打开方式
     * @return 文件描述
     * @throws FileNotFoundException 文件不存在
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // getCallingPackage names the app making this request. Any other caller gets null back
        // rather than an exception.
        String pkgName = getCallingPackage();
        // 仅允许指定的应用读取文件
        if (!"com.brirevan.timememory".equals(pkgName)) {
            LogUtil.d(tag, "openFile invalid pkgName = [" + pkgName + "]");
            return null;
        }

        // Only the exact mode "r" passes; "w", "rw" and the rest raise SecurityException.
        if (!"r".equals(mode)) {
            throw new SecurityException("Only read mode is supported");
        }
        String filePath = uri.getPath();
        if (TextUtils.isEmpty(filePath)) {
            throw new FileNotFoundException("File path empty  : " + filePath);
        }

        // Rejects any ".." in the path before it is appended to the state directory below.
        if (filePath.contains("..")) {
            throw new SecurityException("Invalid file path");
        }

        LogUtil.d(tag, "openFile: path = [" + filePath + "]");

        // The URI path is appended as it is, leading slash included. For example, "/v/a.mp4"
        // resolves to getStateDir() + "/v/a.mp4".
        File fileDecrypt = new File(PersonalFileManager.getStateDir() + filePath);
        // Existence is checked through MeldeNiaManager by parent directory and file name, not with
        // File.exists. The same pair is then used to open the descriptor.
        if (!MeldeNiaManager.getInstance()
                .isResFileExistAt(fileDecrypt.getParentFile().getAbsolutePath(),
                        fileDecrypt.getName())) {
            throw new FileNotFoundException("File not found: " + filePath);
        }
        return MeldeNiaManager.getInstance()
                .decryptFileForWrite(fileDecrypt.getParentFile().getAbsolutePath(),
                        fileDecrypt.getName());
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
            @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // The row is added before matching, so a known path returns one row with the JSON list
        // under "result". An unknown path returns null.
        MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
        MatrixCursor.RowBuilder rowBuilder = cursor.newRow();
        switch (uriMatcher.match(uri)) {
            case matchImg:
                rowBuilder.add(JSONUtil.toJSON(fetchImgStates()));
                return cursor;

            case matchVideo:
                rowBuilder.add(JSONUtil.toJSON(fetchVideoStates()));
                return cursor;

            default:
                break;
        }
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }
}

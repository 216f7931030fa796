/*
 * Reads resources of another installed package by name and runs SQL on database files given by
 * path. Resource lookups build a package context with CONTEXT_IGNORE_SECURITY and take its
 * Resources. They then resolve the name to an ID with getIdentifier under a type such as color,
 * dimen or raw, and fetch the value. The database helpers open the file only when it exists, run
 * one statement or one query, and close it afterwards.
 */
package app.device.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.InputStream;

/**
 * Android 获取应用属性工具类
 */
public class PackageResources
{
    /** 获取包名指定的资源上下文环境 */
    public static Context createPackageContext(Context contexts, String packageName) throws PackageManager.NameNotFoundException
    {
        // Throws NameNotFoundException when the package is not installed, and every lookup below
        // passes it on to the caller.
        return contexts.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
    }
    
    /** 打开指定路径的数据库 */
    public static SQLiteDatabase openDatabase(String path)
    {
        // Flag 0 is OPEN_READWRITE, which does not create a file, so this existence check makes a
        // missing path return null.
        if (!new File(path).exists()) return null;
        return SQLiteDatabase.openDatabase(path, null, 0);
    }
    
    public static void execSql(String path, String psql)
    {
        SQLiteDatabase db = openDatabase(path);
        // A missing database file makes the call do nothing, with no signal to the caller.
        if (db != null)
        {
            db.execSQL(psql);
            db.close();
        }
    }
    
    public static void queryDatabase(String path, String psql, CursorCallback cb)
    {
        SQLiteDatabase db = openDatabase(path);
        if (db != null)
        {
            // The database closes right after onCursor returns, so the callback must finish
            // reading the cursor before it returns.
            cb.onCursor(db.rawQuery(psql, null));
            db.close();
        }
    }
    
    public static Resources getPackageResources(Context context, String packageName) throws PackageManager.NameNotFoundException
    {
        return createPackageContext(context, packageName).getResources();
    }
    
    /** 获取资源ID值 **/
    public static int getResourceId(Context context, String packageName, String name, String strDefType) throws android.content.pm.PackageManager.NameNotFoundException
    {
        // getIdentifier returns 0 when no resource has this name and type, and the getters below
        // then throw Resources.NotFoundException.
        return getPackageResources(context, packageName).getIdentifier(name, strDefType, packageName);
    }
    
    public static int getColor2(Context context, String packageName, String colorName) throws PackageManager.NameNotFoundException
    {
        // Each getter builds the package context twice: once here and once inside getResourceId.
        return getPackageResources(context, packageName).getColor(getResourceId(context, packageName, colorName, "color"));
    }
    
    public static float getDimension2(Context context, String packageName, String dimenName) throws PackageManager.NameNotFoundException
    {
        return getPackageResources(context, packageName).getDimension(getResourceId(context, packageName, dimenName, "dimen"));
    }
    
    public static Drawable getDrawable2(Context context, String packageName, String drawableName) throws PackageManager.NameNotFoundException
    {
        return getPackageResources(context, packageName).getDrawable(getResourceId(context, packageName, drawableName, "drawable"));
    }
    
    public static String getString2(Context context, String packageName, String stringName) throws PackageManager.NameNotFoundException
    {
        return getPackageResources(context, packageName).getString(getResourceId(context, packageName, stringName, "string"));
    }
    
    public static String[] getStringArray2(Context context, String packageName, String arrayName) throws PackageManager.NameNotFoundException
    {
        return getPackageResources(context, packageName).getStringArray(PackageResources.getResourceId(context, packageName, arrayName, "array"));
    }
    
    static public InputStream openRawResource2(Context context, String packageName, String rawResName) throws PackageManager.NameNotFoundException
    {
        return getPackageResources(context, packageName).openRawResource(PackageResources.getResourceId(context, packageName, rawResName, "raw"));
    }
    
    /**
     * Receives the raw query cursor while its database is still open.
     */
    public interface CursorCallback
    {
        void onCursor(Cursor cr);
    }
    
}

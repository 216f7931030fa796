/*
 * Stores the state image and video resource lists in two tables of one database through DbDao,
 * behind the StateResStore interface. getInstance creates one shared instance lazily. Saving
 * either inserts a list into an empty table or swaps the whole contents through replace. The build
 * methods only turn network or resource beans into row objects and do not touch the database. The
 * list, find and count methods read rows back.
 */
package app.cyvetix.impl;

import android.content.Context;

import com.brirevan.log.LogUtil;
import com.brirevan.state.bean.ResBean;
import com.brirevan.state.dao.DbStateImgRes;
import com.brirevan.state.dao.DbStateVideoRes;
import com.brirevan.state.net.bean.ImgInfo;

import db.util.DbDao;
import app.state.sync.StateResStore;
import com.brirevan.bigdata.collector.utils.CollectionUtil;

import java.io.File;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class DbResServeImpl implements StateResStore {

  /**
   * Holds the process-wide instance; getInstance fills it once with compareAndSet.
   */
  public static final AtomicReference<DbResServeImpl> INSTANCE = new AtomicReference<>();

  public static final String TAG = "DbResServeImpl";

  public Context context;

  public DbDao<DbStateImgRes> imgDao;
  public DbDao<DbStateVideoRes> videoDao;

  /**
   * Both DAOs use the same database file, one DAO per row class.
   */
  public DbResServeImpl(Context ctx) {
    context = ctx.getApplicationContext();
    imgDao = new DbDao<>(ctx, DbStateImgRes.class, "personalcenter_new.db");
    videoDao = new DbDao<>(ctx, DbStateVideoRes.class, "personalcenter_new.db");
  }

  /**
   * 获取单例
   *
   * @param context
   */
  public static DbResServeImpl getInstance(Context context) {

    // Retries until an instance is read or installed. If two threads race, the thread whose
    // compareAndSet fails loops, reads the winner and drops its own new object; a context passed
    // in later calls is never used.
    for (;;) {
      DbResServeImpl instance = INSTANCE.get();
      if (instance != null) {
        return instance;
      }
      DbResServeImpl server = new DbResServeImpl(context.getApplicationContext());
      if (INSTANCE.compareAndSet(null, server)) {
        return server;
      }
    }
  }

  /**
   * 获取视屏资源列表
   */
  @Override public List<DbStateVideoRes> getVideoResList() {
    return videoDao.queryAll();
  }

  @Override public boolean hasVideoRes() {
    return !CollectionUtil.isEmpty(getImgResList());
  }


  /**
   * 保存视屏资源
   */
  @Override public boolean saveVideoRes(List<DbStateVideoRes> dbStateVideoResList) {
    // Inserts when the table is empty, replaces the rows when its count matches the queried rows;
    // otherwise returns false and writes nothing.
    List<DbStateVideoRes> videoList = getVideoResList();
    if (CollectionUtil.isEmpty(videoList)) {
      return videoDao.insertAll(dbStateVideoResList);
    } else if (videoDao.count() == videoList.size()) {
      return replace(videoDao, videoList, dbStateVideoResList);
    }

    return false;
  }

  /**
   * 获取图片资源列表
   */
  @Override public List<DbStateImgRes> getImgResList() {
    // Rows come back sorted by the type column.
    return imgDao.queryOrderBy("type", true);
  }

  @Override public boolean hasInitData() {

    return !CollectionUtil.isEmpty(getVideoResList());
  }

  /**
   * Builds a detached row from the ImgInfo fields without querying the database; the result is not
   * saved.
   */
  @Override public DbStateImgRes findImgRes(ImgInfo fileList) {
    DbStateImgRes dbStateImgRes = new DbStateImgRes();
    dbStateImgRes.setCode(fileList.getStatusId());
    dbStateImgRes.setContent(fileList.getName());
    dbStateImgRes.setUrl(fileList.getStatusUrl());
    dbStateImgRes.setType(fileList.getStatusType());
    dbStateImgRes.setTypeContent(fileList.getTypeName());
    return  dbStateImgRes;
  }

  @Override public int getVideoCount() {
    // Counts video rows.
    return videoDao.count();
  }


  @Override public DbStateVideoRes buildVideoRes(ResBean resBean, String currentPath) {
    DbStateVideoRes dbStateVideoRes = new DbStateVideoRes();
    dbStateVideoRes.setCode(resBean.getCode());
    dbStateVideoRes.setContent(resBean.getContent());
    // Appends a separator so the stored path ends with one, e.g. "/a/res" becomes "/a/res/".
    dbStateVideoRes.setNewPath(currentPath + File.separator);
    dbStateVideoRes.setName(resBean.getName());
    dbStateVideoRes.setType(resBean.getType());

    return dbStateVideoRes;
  }


  /**
   * 保存图片资源
   */
  @Override public boolean saveImgRes(List<DbStateImgRes> dbStateImgResList) {
    LogUtil.d(TAG, "dbStateImgResList: " + dbStateImgResList);
    // Same rule as saveVideoRes: insert into an empty table, replace when the count matches the
    // queried rows, otherwise return false.
    List<DbStateImgRes> list = getImgResList();
    if (CollectionUtil.isEmpty(list)) {
      return imgDao.insertAll(dbStateImgResList);
    } else if (imgDao.count() == list.size()) {
      return replace(imgDao, list, dbStateImgResList);
    }
    return false;
  }

  /**
   * Deletes exactly the rows passed in old, then inserts rows. A SQLException from the delete is
   * logged and returns false with nothing inserted. A false from insertAll comes after the old
   * rows are already gone.
   */
  private static <T> boolean replace(DbDao<T> dao, List<T> old, List<T> rows) {
    try {
      dao.getDao().delete(old);
    } catch (SQLException e) {
      LogUtil.e(TAG, "replace rows", e);
      return false;
    }
    return dao.insertAll(rows);
  }

  @Override public DbStateVideoRes findVideoRes(int shareType) {
    // Matches the code column against shareType. With several matches only the first row the query
    // returns is used; no match gives null.
    List<DbStateVideoRes> dbStateVideoResList = videoDao.queryByField("code", shareType);
    if (CollectionUtil.isEmpty(dbStateVideoResList)) {
      return null;
    }
    return dbStateVideoResList.get(0);
  }

  @Override public int getImgCount() {
    // Counts image rows.
    return imgDao.count();
  }
}

/*
 * Storage contract for state video and image resources: it builds video records from ResBeans,
 * saves them, looks them up by serial number, counts and lists them, and reports whether initial
 * data exists. Image records are saved, found by ImgInfo, counted and listed.
 */
package app.state.sync;

import com.brirevan.state.bean.ResBean;
import com.brirevan.state.dao.DbStateImgRes;
import com.brirevan.state.dao.DbStateVideoRes;
import com.brirevan.state.net.bean.ImgInfo;

import java.util.List;

/**
 * 视频及图片资源存取接口
 *
 */
public interface StateResStore {

    /**
     *  保存视频资源列表
     */
    boolean saveVideoRes(List<DbStateVideoRes> resBeans);

    DbStateVideoRes findVideoRes(int serialNum);

    DbStateVideoRes buildVideoRes(ResBean resBean, String localPath);
    int getVideoCount();
    boolean hasVideoRes();

    List<DbStateVideoRes> getVideoResList();

    /**
     * 没有初始化需要初始化
     */
    boolean hasInitData();

    boolean saveImgRes(List<DbStateImgRes> imgs);

    DbStateImgRes findImgRes(ImgInfo imgInfo);
    int getImgCount();
    List<DbStateImgRes> getImgResList();
}

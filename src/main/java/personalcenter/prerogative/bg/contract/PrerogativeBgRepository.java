/*
 * Contract for the store of prerogative backgrounds: look up one by id or get the whole list,
 * download one with the result reported through BgDownloadListener, and set an error callback and
 * a loading flag.
 */
package personalcenter.prerogative.bg.contract;

import com.brirevan.business.personalcenter.prerogative.DbPersonalPrerogativeBg;

import java.util.List;

/**
 * @description 特权背景仓库
 */
public interface PrerogativeBgRepository {
    /**
     * 根据Id获取背景信息
     *
     * @return 背景
     */
    DbPersonalPrerogativeBg getBgById(int bgId);

    /**
     * 获取所有背景
     *
     * @return 背景列表
     */
    List<DbPersonalPrerogativeBg> getAllBgList();

    /**
     * 下载背景
     */
    void downloadBg(DbPersonalPrerogativeBg bg, BgDownloadListener downloadListener);

    /**
     * 设置错误消息回调
     */
    void setMessageCallback(ErrorMessageCallback messageCallback);

    void setShowLoading(boolean isShow);
}

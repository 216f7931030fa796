package personalcenter.prerogative.bg.contract;

import com.brirevan.business.personalcenter.prerogative.DbPersonalPrerogativeBg;

/**
 * @description 背景下载监听
 */
public interface BgDownloadListener {
    /**
     * 下载成功
     */
    void onDownloadSuccess(DbPersonalPrerogativeBg personalPrerogativeBg);

    /**
     * 下载失败
     */
    void onDownloadFailed();
}

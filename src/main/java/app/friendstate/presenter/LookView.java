package app.friendstate.presenter;

import com.brirevan.architecture.mvp.core.BaseView;

/**
 * View for a single state page: the contact's header, the like count and the state animation.
 */
public interface LookView extends BaseView {

    /**
     * 更新手表主人的头像信息
     *
     * @param targetName      联系人名称
     * @param targetPhotoPath 更新头像的路径
     * @param myStateOrNot    是否为我的状态【true：我的状态】
     *
     */
    void setContactInfo(String targetName, String targetPhotoPath, boolean myStateOrNot);

    /**
     * 刷新点赞量和是否被赞过
     */
    void refreshLikes(int count, boolean isLike);

    /**
     * Called with no arguments; what the view does with it is left to the implementation.
     */
    void setLikeFile();

    /**
     * 播放状态动画
     */
    void playAnim(String stateFilePath, String word);
}

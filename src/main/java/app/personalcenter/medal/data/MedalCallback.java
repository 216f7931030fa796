package app.personalcenter.medal.data;

import com.brirevan.plugin.personal.serve.bean.resp.BadgeListResp;
import com.brirevan.plugin.personal.serve.bean.resp.RespAccountIntegral;

/**
 * 将监听的数据回调到外面（勋章界面）
 *
 */
public interface MedalCallback {
    /**
     * 勋章和积分回调
     *
     * @param badgeListResp    勋章列表
     * @param respAccountIntegral  积分
     */
    void onMedalData(BadgeListResp badgeListResp, RespAccountIntegral respAccountIntegral);

    /**
     * 将改变的昵称传递出去
     * @param nickName 改变的昵称
     */
    void onNickNameChanged(String nickName);

    /**
     * 将改变的头像的本地路径传递出去
     * @param iconPath 头像路径
     * @param everChanged 是否改变过
     */
    void onHeadPathChanged(String iconPath, boolean everChanged);

    /**
     * 将改变的手表id传递出去
     * @param deviceId 手表id
     */
    void onDeviceIdChanged(String deviceId);

    /**
     * 将改变后的头像的地址传递出去
     * @param headUrl 头像地址
     */
    void onHeadUrlChanged(String headUrl);
}

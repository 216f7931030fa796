/*
 * Keeps a listener registry for badge push events and applies one such push to a cached
 * personal-info response. dealBadgeActive finds the medal with the pushed id in the response's
 * medal list and rewrites its status, activation time and icon in place. It returns that medal's
 * position so a caller can refresh just that entry. Listeners registered through the inherited
 * methods receive BadgePushData via notifyAll.
 */
package com.brirevan.plugin.personal.manager;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.bean.BadgePushData;
import com.brirevan.plugin.personal.listenter.IOnChangeListener;
import com.brirevan.plugin.personal.serve.bean.resp.BadgeListResp;
import com.brirevan.plugin.personal.serve.bean.resp.BadgeResp;
import com.brirevan.plugin.personal.serve.bean.resp.PersonalInfoAllResp;
import com.brirevan.plugin.personal.util.PersonalUtil;

import java.util.List;
import java.util.Objects;

public class BadgeActiveManager extends BaseInfoChange<BadgePushData, IOnChangeListener<BadgePushData>> {

    public static final String TAG = "per_plugin_BadgeActiveManager";

    /**
     * Returned by dealBadgeActive when nothing was updated.
     */
    public static final int ID_NONE = -1;

    public static BaseInfoChange getInstance() {
        return SingleInstance.INSTANCE;
    }

    public static class SingleInstance {
        public static final BaseInfoChange INSTANCE = new BadgeActiveManager();
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * 处理勋章激活
     *
     * @param bean 推送信息
     * @return 被更新勋章的下标，未找到时为ID_NONE
     */
    public static int dealBadgeActive(BadgePushData bean, PersonalInfoAllResp personalInfoAllResp) {
        LogUtil.d(TAG, "dealBadgeActive called with: bean = [" + bean + "]");
        if (bean == null) {
            LogUtil.d(TAG, "dealBadgeActive : bean is null");
            return ID_NONE;
        }
        // Ids of zero or below, or none, are treated as invalid and never matched.
        Integer newMedialId = bean.getMedalId();
        if (newMedialId == null || newMedialId <= 0) {
            LogUtil.d(TAG, "dealBadgeActive : newMedialId is invalid");
            return ID_NONE;
        }
        if (personalInfoAllResp == null) {
            LogUtil.d(TAG, "dealBadgeActive : personalInfoAllResp is null");
            return ID_NONE;
        }
        BadgeListResp badgeListResp = personalInfoAllResp.getMedal();
        if (badgeListResp == null) {
            LogUtil.d(TAG, "dealBadgeActive ： badgeListResp is null");
            return ID_NONE;
        }
        List<BadgeResp> badgeRespList = badgeListResp.getMedals();
        if (CollectionUtil.isEmpty(badgeRespList)) {
            LogUtil.d(TAG, "dealBadgeActive ： badgeRespList is empty");
            return ID_NONE;
        }
        // Scans in list order and stops at the first medal whose id equals the pushed id; null
        // entries are skipped but still count toward the index, so with [null, id 5, id 7] a push
        // for 7 returns 2.
        BadgeResp badgeResp;
        for (int i = 0; i < badgeRespList.size(); i++) {
            badgeResp = badgeRespList.get(i);
            if (badgeResp == null) {
                continue;
            }
            if (newMedialId.equals(badgeResp.getMedalId())) {
                // Only status 1 activates, stamped with the current badge date; 0, null or any
                // other value deactivates and clears the time.
                if (Objects.equals(bean.getStatus(), 1)) {
                    badgeResp.setStatus(1);
                    badgeResp.setActiveTime(PersonalUtil.getBadgeActiveDateStr());
                } else {
                    badgeResp.setStatus(0);
                    badgeResp.setActiveTime(null);
                }
                // The icon is copied even when the push carries none, so a null icon overwrites
                // the old one.
                badgeResp.setIcon(bean.getIcon());
                return i;
            }
        }
        return ID_NONE;
    }

}

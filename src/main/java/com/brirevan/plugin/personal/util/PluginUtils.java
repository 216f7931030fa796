/*
 * Maps numeric card type ids to what a personal card needs. One method builds a PersonalItemData
 * holding a view holder, a preview image and a name string; another returns the card's layout
 * resource. Both switches cover the same sixteen ids (3 to 16, 18 and 19), so adding a card means
 * adding a case to each. isPlugin and isHostTest report whether the code runs loaded as a plugin
 * or inside the package named by HOST_PKG.
 */
package com.brirevan.plugin.personal.util;

import android.content.Context;
import android.view.ViewGroup;

import com.brirevan.plugin.personal.PersonalLibApp;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bean.PersonalItemData;
import com.brirevan.plugin.personal.module.activestar.ActiveStarHolder;
import com.brirevan.plugin.personal.module.badge.BadgeHolder;
import com.brirevan.plugin.personal.module.fm.InfoFmHolder;
import com.brirevan.plugin.personal.module.hotnews.HotNewsHolder;
import com.brirevan.plugin.personal.module.importantdays.ImportantDaysHolder;
import com.brirevan.plugin.personal.module.integral.IntegralHolder;
import com.brirevan.plugin.personal.module.sport.HealthHolder;
import com.brirevan.plugin.personal.module.sport.QchSportHolder;
import com.brirevan.plugin.personal.module.sport.SportHolder;
import com.brirevan.plugin.personal.module.timemaster.TimeMasterHolder;
import com.brirevan.plugin.personal.module.timememory.TimeMemoryHolder;
import com.brirevan.plugin.personal.module.todaygoldensentence.TodayGoldenSentenceHolder;
import com.brirevan.plugin.personal.module.todo.ToDoHolder;
import com.brirevan.plugin.personal.module.belroza.BelroZaHolder;
import com.brirevan.plugin.personal.module.vlog.VlogHolder;
import com.brirevan.plugin.personal.module.word.WordCardHolder;
import com.brirevan.plugin.plugin.BasePlugin;

import app.device.util.LocaleUtils;

import java.util.Objects;

/**
 * @desc: 插件工具类
 */
public class PluginUtils {

    /**
     * Compared with the running app's package in isHostTest; when they match, isPlugin reports
     * false even if a plugin instance exists.
     */
    public static final String HOST_PKG = "com.brirevan.host.personal";

    /**
     * 根据卡片类型, 返回对应的数据
     */
    public static PersonalItemData getPersonalItemData(Context context, int cardTypeId, ViewGroup parent, int viewType) {
        // A new object is built on every call. The view holder is created only when parent is
        // non-null, so passing null yields just the image and name.
        PersonalItemData personalItemData = new PersonalItemData();
        // Cards 3 to 9, 18 and 19 pass viewType to their holder; cards 10 to 16 use constructors
        // that take only context and parent.
        switch (cardTypeId) {
            case 3:
                if (parent != null) {
                    personalItemData.setBaseViewHolder(new BelroZaHolder(context, parent, viewType));
                }
                // Three-way image choice, repeated for cards 3, 4, 5, 7 and 8. When isLocaleEmpty
                // is true the _hk drawable is used; else, when isLanguageMissing is true, the _new
                // (or plain) drawable is used; otherwise the _en drawable.
                if (LocaleUtils.isLocaleEmpty(context)) {
                    personalItemData.setImageViewId(R.drawable.virtual_self__hk);
                } else {
                    if (LocaleUtils.isLanguageMissing(context)) {
                        personalItemData.setImageViewId(R.drawable.virtual_self_new);
                    } else {
                        personalItemData.setImageViewId(R.drawable.virtual_self_en);
                    }
                }
                personalItemData.setCardNameId(R.string.str_belroza);
                break;
            case 7:
                if (parent != null) {
                    personalItemData.setBaseViewHolder(new SportHolder(context, parent, viewType));
                }
                // Same locale choice as card 3; here the middle branch uses the plain sport
                // drawable.
                if (LocaleUtils.isLocaleEmpty(context)) {
                    personalItemData.setImageViewId(R.drawable.sport_hk);
                } else {
                    if (LocaleUtils.isLanguageMissing(context)) {
                        personalItemData.setImageViewId(R.drawable.sport);
                    } else {
                        personalItemData.setImageViewId(R.drawable.sport_en);
                    }
                }
                personalItemData.setCardNameId(R.string.str_sport_engry);
                break;
            case 19:
                if (parent != null) {
                    personalItemData.setBaseViewHolder(new HealthHolder(context, parent, viewType));
                }
                // The health card uses one image for every locale, as do cards 6, 9, 18 and 10 to
                // 16.
                personalItemData.setImageViewId(R.drawable.pi_snb_healthy_new);
                personalItemData.setCardNameId(R.string.health);
                break;
            case 18:
                if (parent != null) {
                    personalItemData.setBaseViewHolder(new WordCardHolder(context, parent, viewType));
                }
                personalItemData.setImageViewId(R.drawable.ic_add_word_card_new);
                personalItemData.setCardNameId(R.string.str_study_card);
                break;
            case 4:
                if (parent != null) {
                    personalItemData.setBaseViewHolder(new IntegralHolder(context, parent, viewType));
                }
                // Same locale choice as card 3.
                if (LocaleUtils.isLocaleEmpty(context)) {
                    personalItemData.setImageViewId(R.drawable.integral_hk);
                } else {
                    if (LocaleUtils.isLanguageMissing(context)) {
                        personalItemData.setImageViewId(R.drawable.integral_new);
                    } else {
                        personalItemData.setImageViewId(R.drawable.integral_en);
                    }
                }
                personalItemData.setCardNameId(R.string.integral);
                break;
            case 5:
                if (parent != null) {
                    personalItemData.setBaseViewHolder(new BadgeHolder(context, parent, viewType));
                }
                // Same locale choice as card 3.
                if (LocaleUtils.isLocaleEmpty(context)) {
                    personalItemData.setImageViewId(R.drawable.badge_hk);
                } else {
                    if (LocaleUtils.isLanguageMissing(context)) {
                        personalItemData.setImageViewId(R.drawable.badge_new);
                    } else {
                        personalItemData.setImageViewId(R.drawable.badge_en);
                    }
                }
                personalItemData.setCardNameId(R.string.badge_wall);
                break;
            case 9:
                if (parent != null) {
                    personalItemData.setBaseViewHolder(new ActiveStarHolder(context, parent, viewType));
                }
                personalItemData.setImageViewId(R.drawable.active_star);
                personalItemData.setCardNameId(R.string.str_hot_active);
                break;
            case 6:
                if (parent != null) {
                    personalItemData.setBaseViewHolder(new VlogHolder(context, parent, viewType));
                }
                personalItemData.setImageViewId(R.drawable.vlog_thumbnail);
                personalItemData.setCardNameId(R.string.str_vlog);
                break;
            case 8:
                if (parent != null) {
                    personalItemData.setBaseViewHolder(new TimeMemoryHolder(context, parent, viewType));
                }
                // Same locale choice as card 3.
                if (LocaleUtils.isLocaleEmpty(context)) {
                    personalItemData.setImageViewId(R.drawable.time_memory_hk);
                } else {
                    if (LocaleUtils.isLanguageMissing(context)) {
                        personalItemData.setImageViewId(R.drawable.time_memory_new);
                    } else {
                        personalItemData.setImageViewId(R.drawable.time_memory_en);
                    }
                }
                personalItemData.setCardNameId(R.string.str_time_memory);
                break;
            case 10:
                if (parent != null) {
                    // No viewType is passed here, unlike the cases above.
                    personalItemData.setBaseViewHolder(new TimeMasterHolder(context, parent));
                }
                personalItemData.setImageViewId(R.drawable.ic_card_tomato_new);
                personalItemData.setCardNameId(R.string.str_time_master);
                break;
            case 11:
                if (parent != null) {
                    personalItemData.setBaseViewHolder(new ToDoHolder(context, parent));
                }
                personalItemData.setImageViewId(R.drawable.ic_card_todo_new);
                personalItemData.setCardNameId(R.string.str_todo);
                break;
            case 12:
                if (parent != null) {
                    personalItemData.setBaseViewHolder(new ImportantDaysHolder(context, parent));
                }
                personalItemData.setImageViewId(R.drawable.ic_card_important_day_new);
                personalItemData.setCardNameId(R.string.str_important_days);
                break;
            case 13:
                if (parent != null) {
                    personalItemData.setBaseViewHolder(new HotNewsHolder(context, parent));
                }
                personalItemData.setImageViewId(R.drawable.ic_card_breaking_news);
                personalItemData.setCardNameId(R.string.str_hot_news);
                break;
            case 14:
                if (parent != null) {
                    personalItemData.setBaseViewHolder(new InfoFmHolder(context, parent));
                }
                personalItemData.setImageViewId(R.drawable.ic_card_fm_new);
                personalItemData.setCardNameId(R.string.str_fh_fm);
                break;
            case 15:
                if (parent != null) {
                    personalItemData.setBaseViewHolder(new TodayGoldenSentenceHolder(context, parent));
                }
                personalItemData.setImageViewId(R.drawable.ic_card_golden_sentence_new);
                personalItemData.setCardNameId(R.string.str_today_golden_sentence);
                break;
            case 16:
                if (parent != null) {
                    personalItemData.setBaseViewHolder(new QchSportHolder(context, parent));
                }
                personalItemData.setImageViewId(R.drawable.ic_card_sports_health);
                personalItemData.setCardNameId(R.string.str_sports_health);
                break;
            default:
                // For an unlisted id only the name is set; the holder and image stay unset.
                personalItemData.setCardNameId(R.string.string_remove_icon_describe_normal);
                break;
        }
        return personalItemData;
    }

    /**
     * 根据卡片类型，返回卡片布局ID
     *
     * @param viewType 卡片类型
     */
    public static int getPersonalItemLayoutId(int viewType) {
        // The value switched on is a card type id, so 7 gives item_sport and 19 gives item_health.
        // Any id outside the sixteen listed, including 17, returns -1, which is not a layout
        // resource.
        int type;
        switch (viewType) {
            case 3:
                type = R.layout.item_belroza;
                break;
            case 4:
                type = R.layout.item_integral;
                break;
            case 19:
                type = R.layout.item_health;
                break;
            case 5:
                type = R.layout.item_badge;
                break;
            case 9:
                type = R.layout.item_active_start;
                break;
            case 6:
                type = R.layout.item_vlog;
                break;
            case 8:
                type = R.layout.item_time_memory;
                break;
            case 18:
                type = R.layout.item_word_card;
                break;
            case 10:
                type = R.layout.item_time_master;
                break;
            case 11:
                type = R.layout.item_todo;
                break;
            case 12:
                type = R.layout.item_important_days;
                break;
            case 13:
                type = R.layout.item_hot_news;
                break;
            case 14:
                type = R.layout.item_info_fm;
                break;
            case 15:
                type = R.layout.item_today_golden_sentence;
                break;
            case 16:
                type = R.layout.item_qch_sport;
                break;
            case 7:
                type = R.layout.item_sport;
                break;
            default:
                type = -1;
                break;
        }
        return type;
    }

    public static boolean isPlugin() {
        // True only when a BasePlugin instance exists and the app is not running under HOST_PKG.
        return BasePlugin.getPlugin() != null && !isHostTest();
    }

    public static boolean isHostTest() {
        // Objects.equals lets a null package name compare as unequal instead of throwing.
        return Objects.equals(PersonalLibApp.getContext().getPackageName(), HOST_PKG);
    }

}

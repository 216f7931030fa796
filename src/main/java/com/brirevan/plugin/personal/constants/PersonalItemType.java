/*
 * Numbers the personal center's list item types from 0 to 19, each value distinct, so an adapter
 * can switch on them as view types; NONE is 0 and NO_MORE is 17.
 */
package com.brirevan.plugin.personal.constants;

/**
 * 个人中心listItem类型
 */
public interface PersonalItemType
{
    int NONE = 0;
    int HEAD = 1;
    int COMPILE = 2;
    int VIRTUAL_SELF = 3;
    int INTERGRAL = 4;
    int BADGE = 5;
    int VLOG = 6;
    int SPORT = 7;
    int TIME_MEMORY = 8;
    int ACTIVE_STAR = 9;
    int TIME_MASTER = 10;
    int TODO = 11;
    int IMPORTANT_DAYS = 12;
    int HOT_NEWS = 13;
    int FM = 14;
    int TODAY_BIBLE_VERSE  = 15;
    int PRIMARY_SPORT = 16;//纯运动气泡
    int NO_MORE = 17;
    int WORD_CARD = 18;
    int HEALTH = 19;
}

/*
 * Holds the state shown for a planet screen: a cumulative Biu count, a friend's steps, three
 * display flags and a home-page tip, as public fields with accessors and a logging toString.
 */
package com.brirevan.resource.serve.bean;

/**
 * remark 星球状态信息
 *
 */
public class PlanetInfoVo
{

    /** 累积Biu数量 */
    public String biuCount;

    /** 好友步数 */
    public int friendSteps;

    /** Biu按钮是否显示 */
    public boolean isDisplayBiu;

    /** 好友步数是否显示 */
    public boolean isDisplayFriendSteps;

    /** 是否是低版本 */
    public boolean isLowVersion;

    /** 首页提示 */
    public String homePageTips;

    /**
     * biuCount is kept as a String, so it is returned exactly as set, with no numeric parsing or
     * formatting.
     */
    public String getBiuCount()
    {
        return biuCount;
    }

    public int getFriendSteps()
    {
        return friendSteps;
    }

    public String getHomePageTips()
    {
        return homePageTips;
    }

    public boolean isDisplayBiu()
    {
        return isDisplayBiu;
    }

    public boolean isDisplayFriendSteps()
    {
        return isDisplayFriendSteps;
    }

    public boolean isLowVersion()
    {
        return isLowVersion;
    }

    public void setBiuCount(String biuCount)
    {
        this.biuCount = biuCount;
    }

    /**
     * The boolean setters drop the is prefix from their parameter names, but they write the
     * isDisplayBiu, isDisplayFriendSteps and isLowVersion fields.
     */
    public void setDisplayBiu(boolean displayBiu)
    {
        isDisplayBiu = displayBiu;
    }

    public void setDisplayFriendSteps(boolean displayFriendSteps)
    {
        isDisplayFriendSteps = displayFriendSteps;
    }

    public void setFriendSteps(int friendSteps)
    {
        this.friendSteps = friendSteps;
    }

    public void setHomePageTips(String homePageTips)
    {
        this.homePageTips = homePageTips;
    }

    public void setLowVersion(boolean lowVersion)
    {
        isLowVersion = lowVersion;
    }

    @Override
    public String toString()
    {
        // The two string fields are quoted in the output, and null prints as 'null'.
        return "PlanetInfoVo{" + "biuCount='" + biuCount + '\'' + ", friendSteps=" + friendSteps + ", isDisplayBiu=" + isDisplayBiu
                + ", isDisplayFriendSteps=" + isDisplayFriendSteps + ", isLowVersion=" + isLowVersion + ", homePageTips='" + homePageTips + '\'' + '}';
    }
}

/*
 * Holds six boolean switches for a planet feature, covering mutual Biu between watch, phone and
 * friends and whether step counts are shown by default. Each field is public with a plain is/set
 * accessor pair, so nothing checks how the switches combine, and any switch never set stays false.
 * toString lists all six for logging.
 */
package com.brirevan.resource.serve.bean;

/**
 * remark  星球相关开关（是否显示对方步数、是否允许互相Biu等）
 *
 */
public class PlaneSwitchStatus
{

    /** 手表端Biu  */
    public boolean watchMutualBiuSwitch;

    /** 好友手机Biu  */
    public boolean friendMutualBiuSwitch;

    /** 手机端Biu  */
    public boolean appMutualBiuSwitch;

    /** 和好友手机互相Biu  */
    public boolean friendAppMutualBiuSwitch;

    /** 在卫星球中默认显示手表步数  */
    public boolean watchShowStepSwitch;

    /** 在卫星球中默认显示好友手机步数  */
    public boolean friendShowStepSwitch;

    /**
     * Accessors are sorted alphabetically rather than in field order, and each one only reads or
     * writes its own field.
     */
    public boolean isAppMutualBiuSwitch()
    {
        return appMutualBiuSwitch;
    }

    public boolean isFriendAppMutualBiuSwitch()
    {
        return friendAppMutualBiuSwitch;
    }

    public boolean isFriendMutualBiuSwitch()
    {
        return friendMutualBiuSwitch;
    }

    public boolean isFriendShowStepSwitch()
    {
        return friendShowStepSwitch;
    }

    public boolean isWatchMutualBiuSwitch()
    {
        return watchMutualBiuSwitch;
    }

    public boolean isWatchShowStepSwitch()
    {
        return watchShowStepSwitch;
    }

    public void setAppMutualBiuSwitch(boolean appMutualBiuSwitch)
    {
        this.appMutualBiuSwitch = appMutualBiuSwitch;
    }

    public void setFriendAppMutualBiuSwitch(boolean friendAppMutualBiuSwitch)
    {
        this.friendAppMutualBiuSwitch = friendAppMutualBiuSwitch;
    }

    public void setFriendMutualBiuSwitch(boolean friendMutualBiuSwitch)
    {
        this.friendMutualBiuSwitch = friendMutualBiuSwitch;
    }

    public void setFriendShowStepSwitch(boolean friendShowStepSwitch)
    {
        this.friendShowStepSwitch = friendShowStepSwitch;
    }

    public void setWatchMutualBiuSwitch(boolean watchMutualBiuSwitch)
    {
        this.watchMutualBiuSwitch = watchMutualBiuSwitch;
    }

    public void setWatchShowStepSwitch(boolean watchShowStepSwitch)
    {
        this.watchShowStepSwitch = watchShowStepSwitch;
    }

    @Override
    public String toString()
    {
        // Prints the switches in field declaration order, which differs from the accessor order
        // above.
        return "PlaneSwitchStatus{" + "watchMutualBiuSwitch=" + watchMutualBiuSwitch + ", friendMutualBiuSwitch=" + friendMutualBiuSwitch
                + ", appMutualBiuSwitch=" + appMutualBiuSwitch + ", friendAppMutualBiuSwitch=" + friendAppMutualBiuSwitch + ", watchShowStepSwitch="
                + watchShowStepSwitch + ", friendShowStepSwitch=" + friendShowStepSwitch + '}';
    }
}

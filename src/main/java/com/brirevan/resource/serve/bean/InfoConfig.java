/*
 * Holds the information service's step and tag settings and the URL of an effect animation as
 * public fields with matching getters and setters, with no validation; toString prints all four
 * fields for logging.
 */
package com.brirevan.resource.serve.bean;

/**
 * remark  资讯服务开关
 *
 */
public class InfoConfig
{
    /** 标准步长 */
    public int standardSteps;

    /** 资讯标签开关 */
    public int optionalTags;

    /** 动效文件下载url */
    public String biuEffectAnimation;

    /** biu增加步长 */
    public int increaseBiuCount;

    /**
     * Each accessor only reads or writes its own public field, so direct field access and accessor
     * calls are interchangeable.
     */
    public String getBiuEffectAnimation()
    {
        return biuEffectAnimation;
    }

    public int getIncreaseBiuCount()
    {
        return increaseBiuCount;
    }

    public int getOptionalTags()
    {
        return optionalTags;
    }

    public int getStandardSteps()
    {
        return standardSteps;
    }

    public void setBiuEffectAnimation(String biuEffectAnimation)
    {
        this.biuEffectAnimation = biuEffectAnimation;
    }

    public void setIncreaseBiuCount(int increaseBiuCount)
    {
        this.increaseBiuCount = increaseBiuCount;
    }

    public void setOptionalTags(int optionalTags)
    {
        this.optionalTags = optionalTags;
    }

    public void setStandardSteps(int standardSteps)
    {
        this.standardSteps = standardSteps;
    }

    @Override
    public String toString()
    {
        // biuEffectAnimation is quoted in the output, and a null value prints as 'null'.
        return "InfoConfig{" + "standardSteps=" + standardSteps + ", optionalTags=" + optionalTags + ", biuEffectAnimation='" + biuEffectAnimation + '\''
                + ", increaseBiuCount=" + increaseBiuCount + '}';
    }
}

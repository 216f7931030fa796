/*
 * Pairs a score with a probability, both boxed Integers that stay null until set, with getters,
 * setters and a toString for logging. ParadiseSign holds a list of these pairs.
 */
package com.brirevan.plugin.personal.bean;

/**
 * 奖励福利信息
 */
public class AwardPro {

    public Integer score;//分数
    public Integer probability;

    public Integer getProbability() {
        return probability;
    }

    public Integer getScore() {
        return score;
    }

    public void setProbability(Integer probability) {
        this.probability = probability;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    @Override
    public String toString() {
        return "AwardPro{" +
                "score=" + score +
                ", probability=" + probability +
                '}';
    }
}

/*
 * Fixed particle settings: twelve particles, spread to 1.5 times the given size.
 */
package com.brirevan.plugin.personal.viewexplosion.factory;

/** 爆炸粒子的参数：粒子数和散开距离 */
public class BooleanFactory {
    public int particleCount() {
        return 12;
    }

    public float spread(float size) {
        return size * 1.5f;
    }
}

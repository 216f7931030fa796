/*
 * Lists built-in old-style icon theme constants, each carrying an int NUM. NUM repeats across
 * constants (DEFAULT_BOY and I11_RED are both 2), so NUM alone cannot identify a constant.
 */
package com.brirevan.themelib.common.icon;

/**
 * 旧版原生主题图标配置
 */
public enum DefaultOldThemeConfig {
    DEFAULT_GIRL(1),
    DEFAULT_BOY(2),
    I11_RED(2),
    I11_BLUE(3),
    I12_PINK(1),
    I12_GREEN(2),
    I12_HELLO_KITTY(3),
    I13_PINK(1),
    I13_GREEN(2),
    I13_BUMBLEBEE(3),//大黄蜂
    I18_PINK(1),
    I18_GREEN(2),
    I18_SPIDER(3),
    I18_FROZEN(4),
    I18_BULLY(6),
    I20_PINK(1),
    I20_GREEN(2),
    I20_IRON_MAN(3),

    I25_IRON_MAN(3),
    I25_FROZEN(4),
    I25_SPIDER(5),
    ;

    /**
     * NUM is public and not final, so any code can reassign it, and that change is seen wherever
     * the constant is used.
     */
    public int NUM;

    private DefaultOldThemeConfig(int num) {
        this.NUM = num;
    }

    @Override
    public String toString() {
        // The constant's name is not printed, so two constants with equal NUM produce identical
        // text.
        return "DefaultDial{" +
                "NUM=" + NUM +
                '}';
    }
}

/*
 * Groups four string code constants under numbered names for shared use.
 */
package app.constants;

public interface CodeConstants {
    String CODE_ONE = "000001";
    String CODE_TWO = "1003";
    String CODE_THREE = "1002";
    String CODE_FOUR = "000005";
}

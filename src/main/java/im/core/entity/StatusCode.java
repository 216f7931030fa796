/*
 * Declares integer code constants 1 through 5 and 50.
 */
package im.core.entity;

public interface StatusCode {

    int CODE_1 = 1;

    int CODE_2 = 2;

    int CODE_3 = 3;

    int CODE_4 = 4;

    int CODE_5 = 5;

    int CODE_50 = 50;

}

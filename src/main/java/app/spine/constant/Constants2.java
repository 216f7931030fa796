/*
 * Three int codes, 1 to 3, grouped under nested interface Kind.
 */
package app.spine.constant;

public interface Constants2 {
    interface Kind {
        int first = 1;
        int second = 2;
        int third = 3;
    }
}

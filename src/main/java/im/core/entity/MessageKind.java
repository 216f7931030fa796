/*
 * Declares four integer constants with values one through four.
 */
package im.core.entity;

public interface MessageKind {

    int KIND_1 = 1;

    int KIND_2 = 2;

    int KIND_3 = 3;

    int KIND_4 = 4;

}

/*
 * Declares an empty final class with no members or behavior.
 */
package app.async;

public final class Tasks {
}

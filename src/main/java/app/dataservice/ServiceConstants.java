/*
 * Declares an empty final class with no constants or members.
 */
package app.dataservice;

public final class ServiceConstants {
}

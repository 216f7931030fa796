/*
 * Single-method callback, signalled with no arguments, for a ready state.
 */
package im.core.callback;

public interface ReadyCallback {
    void onReady();
}

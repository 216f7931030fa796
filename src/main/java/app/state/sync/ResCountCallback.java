/*
 * Listener that receives a count's previous and new values.
 */
package app.state.sync;

public interface ResCountCallback {
    void onCountChanged(int oldCount, int newCount);
}

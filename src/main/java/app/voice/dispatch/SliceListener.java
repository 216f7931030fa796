/*
 * Callback contract that receives a tagged, typed byte slice and reports acceptance.
 */
package app.voice.dispatch;

public interface SliceListener {
    boolean accept(String tag, int type, byte[] data, byte[] extra, DispatchContext context);
}

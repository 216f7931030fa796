/*
 * Forwards slices to one static listener and returns false when none is set.
 */
package app.voice.dispatch;

public class SliceRouter {
    public static SliceListener listener;

    public static void setListener(SliceListener listener) {
        SliceRouter.listener = listener;
    }

    public static boolean dispatch(String tag, int type, byte[] data, byte[] extra, DispatchContext context) {
        // Reading the field once into a local means a concurrent setListener(null) cannot null it
        // between the check and the call.
        SliceListener sliceListener = listener;
        return sliceListener != null && sliceListener.accept(tag, type, data, extra, context);
    }
}

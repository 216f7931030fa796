package app.voice.dispatch;

/**
 * What a routed slice came with, passed through SliceRouter to the listener as is.
 */
public interface DispatchContext {
}

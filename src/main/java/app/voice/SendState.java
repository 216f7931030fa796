/*
 * Integer codes for send progress: unknown, idle, sending and done.
 */
package app.voice;

public interface SendState {

    int STATE_UNKNOWN = -1;
    int STATE_IDLE = 0;
    int STATE_SENDING = 1;
    int STATE_DONE = 2;
}

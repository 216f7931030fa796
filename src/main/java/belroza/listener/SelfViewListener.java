/*
 * Receives a SelfViewState together with an int state code.
 */
package belroza.listener;

import belroza.holder.SelfViewState;

public interface SelfViewListener {
    void onStateChanged(SelfViewState viewState, int state);
}

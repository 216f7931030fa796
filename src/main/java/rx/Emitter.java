package rx;

import k.Observer;
import k.Subscription;
import k.p.Cancellable;

/**
 * Abstraction over an RxJava {@link Observer} that allows associating
 * a resource with it.
 *
 * @param <T> the value type
 */
public interface Emitter<T> extends Observer<T> {
  /**
   * The mode of back-pressure used by an {@link Emitter}.
   */
  public enum BackpressureMode {
    /**
     * Each mode decides what happens to items emitted beyond requested(): they are ignored,
     * signalled as an error, buffered, dropped, or only the latest is kept.
     */
    NONE,
    ERROR,
    BUFFER,
    DROP,
    LATEST
  }
  /**
   * Sets a Subscription on this emitter.
   * @param s the subscription
   */
  void setSubscription(Subscription s);
  /**
   * Sets a Cancellable on this emitter.
   * @param c the cancellable resource
   */
  void setCancellation(Cancellable c);
  /**
   * Requested amount for this emitter.
   * @return the current requested amount
   */
  long requested();
}

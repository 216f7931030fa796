/*
 * A one-shot task whose outcome is set once by succeed or fail, after which further completions
 * are ignored. The single result field holds all state: null means pending, a FailureHolder means
 * failure, NULL_RESULT stands for a successful null, and any other object is the value. Listeners
 * added while pending are queued with their executors in lazily created lists, which complete
 * dispatches and then drops. Listeners added after completion run at once, but only if they match
 * the outcome. Every method that reads or writes this state is synchronized on the task, so
 * queuing and completing cannot interleave.
 */
package app.async.impl;

import app.async.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

public class CompletableTask<V> implements Task<V> {
   /**
    * Runs the runnable on the calling thread, so default listeners run inside complete or inside
    * the add call while the task's lock is held.
    */
   public static final Executor DIRECT_EXECUTOR = runnable -> runnable.run();
   // Stored as the result when the task succeeds with a null value
   public static final Object NULL_RESULT = new Object();
   /**
    * Null until a listener is queued while pending, and reset to null once the task completes.
    */
   public List<CompletableTask.ListenerEntry<Task.OnSuccessListener<V>>> successListeners = null;
   public List<CompletableTask.ListenerEntry<Task.OnFailureListener>> failureListeners = null;
   public Object result = null;

   /**
    * A pending task (null result) also counts as successful here, so callers check isComplete
    * first or call this only after setting the result.
    */
   private synchronized boolean isSuccessful() {
      return !(result instanceof CompletableTask.FailureHolder);
   }

   private synchronized boolean isComplete() {
      return result != null;
   }

   /**
    * The first completion wins: after succeed(a), a later fail(e) returns here and a stays the
    * result.
    */
   private synchronized void complete(Object result) {
      if (isComplete()) {
         return;
      }
      this.result = result;
      if (isSuccessful() && successListeners != null) {
         // Read once so every queued listener receives the same value, with NULL_RESULT mapped
         // back to null.
         V value = getResult();
         for (CompletableTask.ListenerEntry entry : successListeners) {
            CompletableTask.ListenerEntry.getExecutor(entry).execute(
                  () -> ((Task.OnSuccessListener<V>) CompletableTask.ListenerEntry.getListener(entry)).onSuccess(value));
         }
      }
      if (!isSuccessful() && failureListeners != null) {
         Throwable failure = getFailure();
         for (CompletableTask.ListenerEntry entry : failureListeners) {
            CompletableTask.ListenerEntry.getExecutor(entry).execute(
                  () -> ((Task.OnFailureListener) CompletableTask.ListenerEntry.getListener(entry)).onFailure(failure));
         }
      }
      // Dropping both lists releases the listeners; later adds see a complete task and take the
      // immediate path.
      successListeners = null;
      failureListeners = null;
   }

   private synchronized V getResult() {
      return result != NULL_RESULT ? (V) result : null;
   }

   /**
    * Precondition: result must be a FailureHolder, or the cast throws ClassCastException.
    */
   private synchronized Throwable getFailure() {
      return CompletableTask.FailureHolder.getException((CompletableTask.FailureHolder) result);
   }

   public void succeed(V value) {
      // Null would read as pending, so without this mapping succeed(null) would leave the task
      // incomplete.
      complete(value == null ? NULL_RESULT : value);
   }

   public void fail(Throwable failure) {
      // Rejecting null keeps fail from storing a holder with no exception.
      if (failure == null) {
         throw new NullPointerException("failure == null");
      }
      complete(new CompletableTask.FailureHolder(failure));
   }

   @Override
   @NotNull
   public Task<V> addOnSuccessListener(@NotNull Task.OnSuccessListener<V> listener) {
      return addOnSuccessListener(DIRECT_EXECUTOR, listener);
   }

   @Override
   @NotNull
   public Task<V> addOnFailureListener(@NotNull Task.OnFailureListener listener) {
      return addOnFailureListener(DIRECT_EXECUTOR, listener);
   }

   @Override
   @NotNull
   public synchronized Task<V> addOnSuccessListener(@NotNull Executor executor, @NotNull Task.OnSuccessListener<V> listener) {
      if (executor == null) {
         throw new NullPointerException("executor == null");
      }
      if (listener == null) {
         throw new NullPointerException("listener == null");
      }
      // While pending, the listener is only queued; it runs later from complete.
      if (!isComplete()) {
         if (successListeners == null) {
            successListeners = new ArrayList<>(2);
         }
         successListeners.add(new CompletableTask.ListenerEntry<>(executor, listener));
         return this;
      }
      // On a completed task that failed, a success listener is dropped without being called.
      if (isSuccessful()) {
         V value = getResult();
         executor.execute(() -> listener.onSuccess(value));
      }
      return this;
   }

   @Override
   @NotNull
   public synchronized Task<V> addOnFailureListener(@NotNull Executor executor, @NotNull Task.OnFailureListener listener) {
      if (executor == null) {
         throw new NullPointerException("executor == null");
      }
      if (listener == null) {
         throw new NullPointerException("listener == null");
      }
      if (!isComplete()) {
         if (failureListeners == null) {
            failureListeners = new ArrayList<>(2);
         }
         failureListeners.add(new CompletableTask.ListenerEntry<>(executor, listener));
         return this;
      }
      // On a completed task that succeeded, a failure listener is dropped without being called.
      if (!isSuccessful()) {
         Throwable failure = getFailure();
         executor.execute(() -> listener.onFailure(failure));
      }
      return this;
   }

   public static class ListenerEntry<L> {
      public final Executor executor;
      public final L listener;

      public ListenerEntry(Executor executor, L listener) {
         this.executor = executor;
         this.listener = listener;
      }

      /**
       * Static accessors on raw entries let complete cast each listener back to its listener type.
       */
      public static Executor getExecutor(CompletableTask.ListenerEntry entry) {
         return entry.executor;
      }

      public static Object getListener(CompletableTask.ListenerEntry entry) {
         return entry.listener;
      }
   }

   /**
    * Wrapping the Throwable lets succeed(someThrowable) still count as success, because only a
    * holder marks failure.
    */
   public static class FailureHolder {
      public final Throwable exception;

      public FailureHolder(Throwable exception) {
         this.exception = exception;
      }

      public static Throwable getException(CompletableTask.FailureHolder holder) {
         return holder.exception;
      }
   }
}

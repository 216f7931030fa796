package rx;

import k.Observer;

/**
 * Represents a materialized {@link Observer} call of {@link Observer#onNext(Object) Observer.onNext()},
 * {@link Observer#onError(Throwable) Observer.onError()} or {@link Observer#onCompleted() Observer.onCompleted()}.
 * <p>
 * They can be differentiated with kind and one of the values of:
 * {@link Notification.Kind#OnNext}, {@link Notification.Kind#OnError}
 * or {@link Notification.Kind#OnCompleted}
 *
 * @param <T>
 *            the value type
 */
public final class Notification<T> {

    /**
     * The factories set value only for OnNext and throwable only for OnError. The public
     * constructor accepts any combination, including a null kind.
     */
    public final T value;
    public final Throwable throwable;

    public final Kind kind;

    public enum Kind {OnNext, OnError, OnCompleted};

    /**
     * Creates a {@code Notification} Object of the given kind.
     *
     * @param kind the notification kind
     * @param value the emitted item
     * @param exception the exception of an {@code onError} notification
     */
    public Notification(Notification.Kind kind, T value, Throwable exception) {
        this.value = value;
        this.throwable = exception;
        this.kind = kind;
    }

    /**
     * Returns a {@code Notification} that corresponds to the {@code onNext} notification type
     * and contains the specified value.
     *
     * @param value the emitted value
     * @return an {@code onNext} notification that contains the specified value
     */
    public static <T> Notification<T> onNext(T value) {
        return new Notification<T>(Kind.OnNext, value, null);
    }

    /**
     * Returns a {@code Notification} that corresponds to the {@code onError} notification type
     * and contains the specified exception.
     *
     * @param e the exception that this notification represents
     * @return an {@code onError} notification that contains the specified exception
     */
    public static <T> Notification<T> onError(Throwable e) {
        return new Notification<T>(Kind.OnError, null, e);
    }

    /**
     * One shared instance serves completed() for every T. It carries no value, so the unchecked
     * cast cannot expose a wrongly typed item.
     */
    public static final Notification<Void> COMPLETED_NOTIFICATION = new Notification<Void>(Kind.OnCompleted, null, null);

    /**
     * Returns a {@code Notification} that corresponds to the {@code onCompleted} notification type.
     *
     * @return an {@code onCompleted} notification
     */
    @SuppressWarnings("unchecked")
    public static <T> Notification<T> completed() {
        return (Notification<T>)COMPLETED_NOTIFICATION;
    }

    /**
     * Returns a {@code Class<T>} typed {@code Notification} that corresponds to the
     * {@code onCompleted} notification type.
     * 
     * @param <T>
     *            the target type
     * @param dummyClass
     *            the class token to use
     * @return an {@code onCompleted} notification
     */
    @Deprecated
    public static <T> Notification<T> completedOf(Class<T> dummyClass) {
        // This is the same shared instance; dummyClass is never read.
        return (Notification<T>)COMPLETED_NOTIFICATION;
    }

    /**
     * Retrieves the exception associated with this notification.
     *
     * @return the {@code Throwable} within this notification if {@link #isOnError()} is {@code true}, or {@code null} if one does not exist.
     */
    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * Retrieves the value associated with this notification.
     *
     * @return the value within this notification if {@link #isOnNext()} is {@code true}, or {@code null} if one does not exist.
     */
    public T getValue() {
        return value;
    }

    /**
     * Checks if this notification is an {@code onError} emission with a non-null exception.
     *
     * @return {@code true} if this notification is an {@code onError} emission and has an exception; {@code false} otherwise
     */
    public boolean hasThrowable() {
        // This is false for an OnError built with a null throwable.
        return isOnError() && throwable != null;
    }

    /**
     * Checks if this notification is an {@code onNext} emission with a non-null value.
     *
     * @return {@code true} if this notification is an {@code onNext} emission and has a value; {@code false} otherwise
     */
    public boolean hasValue() {
        // This is false for an OnNext carrying null, so hashCode and toString skip null values.
        return isOnNext() && value != null;
    }

    public Notification.Kind getKind() {
        return kind;
    }

    /**
     * Checks if this notification represents an {@code onNext} emission.
     *
     * @return {@code true} if this notification represents an {@code onNext} emission; {@code false} otherwise
     */
    public boolean isOnNext() {
        return getKind() == Notification.Kind.OnNext;
    }

    /**
     * Checks if this notification represents an {@code onError} emission.
     *
     * @return {@code true} if this notification represents an {@code onError} emission; {@code false} otherwise
     */
    public boolean isOnError() {
        return getKind() == Notification.Kind.OnError;
    }

    /**
     * Checks if this notification represents an {@code onCompleted} emission.
     *
     * @return {@code true} if this notification represents an {@code onCompleted} emission; {@code false} otherwise
     */
    public boolean isOnCompleted() {
        return getKind() == Notification.Kind.OnCompleted;
    }

    /**
     * Invokes the method on the provided {@link Observer} that corresponds to the type
     * of notification this is.
     * 
     * @param observer the {@code Observer} to invoke the notification on
     */
    public void accept(Observer<? super T> observer) {
        if (kind == Kind.OnNext) {
            observer.onNext(getValue());
        } else if (kind == Kind.OnCompleted) {
            observer.onCompleted();
        } else {
            // Every kind other than OnNext and OnCompleted ends here, including a null kind.
            observer.onError(getThrowable());
        }
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj.getClass() != getClass()) {
            return false;
        }
        Notification<?> notification = (Notification<?>)obj;
        // Notifications are equal when kind, value and throwable all match, counting two nulls as
        // equal. This stays consistent with hashCode, because equal notifications share a kind and
        // so mix in the same fields.
        return notification.getKind() == getKind()
            && (value == notification.value || (value != null && value.equals(notification.value)))
            && (throwable == notification.throwable || (throwable != null && throwable.equals(notification.throwable)));
    }
    
    @Override
    public int hashCode() {
        // Example: for OnNext with a kind hash of 7 and a value hash of 3, the result is 7 * 31 +
        // 3 = 220. Enum hashCode is identity-based, so results vary between runs.
        int result = getKind().hashCode();
        if (hasValue()) {
            result = result * 31 + getValue().hashCode();
        }
        if (hasThrowable()) {
            result = result * 31 + getThrowable().hashCode();
        }
        return result;
    }
    
    @Override
    public String toString() {
        // Example output: "[rx.Notification@1b6d3586 OnNext 5]". For errors only the throwable's
        // message is appended, not its class or stack.
        StringBuilder str = new StringBuilder(64);
        str.append('[');
        str.append(super.toString());
        str.append(' ');
        str.append(getKind());
        if (hasValue()) {
            str.append(' ');
            str.append(getValue());
        }
        if (hasThrowable()) {
            str.append(' ');
            str.append(getThrowable().getMessage());
        }
        str.append(']');
        return str.toString();
    }
}

/*
 * Wraps an RxJava BehaviorSubject, exposing only set, read and subscribe.
 */
package za;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

/** Holds the latest value; a new subscriber gets it first, then every later one. */
public class ValueHolder<T> {
    private final BehaviorSubject<T> subject = BehaviorSubject.create();

    public static <T> ValueHolder<T> create() {
        return new ValueHolder<>();
    }

    public T getValue() {
        // null until the first setValue.
        return subject.getValue();
    }

    public void setValue(T value) {
        // Current subscribers receive the value on the calling thread; RxJava does not accept null
        // values here.
        subject.onNext(value);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        // Disposing the returned Disposable stops further values.
        return subject.subscribe(onNext, onError);
    }
}

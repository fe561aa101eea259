/*
 * Joins the fuseable queue contract with RxJava's Disposable in one type.
 */
package app.queue;

import io.reactivex.disposables.Disposable;

public interface QueueDisposable<T> extends QueueFuseable<T>, Disposable {
}

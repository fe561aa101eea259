/*
 * Four-method queue contract; poll is the only method declared to throw a checked Exception.
 */
package app.queue;

public interface SimpleQueue<T> {
    boolean offer(T value);

    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}

/*
 * Adds to the simple queue one call that takes an int mode and returns an int.
 */
package app.queue;

public interface QueueFuseable<T> extends SimpleQueue<T> {
    int requestFusion(int mode);
}

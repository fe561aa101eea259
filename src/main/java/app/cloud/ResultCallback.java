/*
 * One asynchronous result: a value on success, or an error code and message.
 */
package app.cloud;

public interface ResultCallback<T> {
    void onSuccess(T data);

    void onError(int code, String message);
}

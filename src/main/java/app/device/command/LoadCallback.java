/*
 * Generic result callback: onSuccess receives the loaded entity, and onError receives an integer
 * code and a message.
 */
package app.device.command;

/**
 * CallBack接口
 */

public interface LoadCallback<T> {
    void onSuccess(T entity);
    void onError(int code, String error);
}

/*
 * The contract for screens that combine click handling, loading and toast display, view setup,
 * data refresh, Handler-based messaging and a release step.
 */
package json;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;

public interface BaseView extends View.OnClickListener {

    /**
     * Interface fields are implicitly static, so every implementer shares this one Gson instance.
     */
    static final Gson GSON = new Gson();

    void showLoading(String message);
    void showToastMessage(String message);
    void initView();
    void initListener();
    void refreshData();
    void handleMessage(Message msg);

    void sendMessage(int what, Object text);
    void sendMessageDelayed(int what, Object text, long time);

    Handler getHandler();

    void release();
    Context getContext2();

}

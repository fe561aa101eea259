/*
 * Wraps one native RTMP session handle, where 0 means not connected. connect opens a new session
 * and swaps it in, the send methods only call into native code while a handle is open, and close
 * or finalization stops the session and zeroes the handle.
 */
package media.publish;

import android.util.Log;

import com.belrero.trifohome.intercom.RtmpJni;

public class RtmpSender {
    private long handle = 0;
    private int sendOffset = 0;

    private RtmpSender(){

    }

    /**
     * 构造方法
     * @return RtmpSender
     */
    public static RtmpSender create(){
        return new RtmpSender();
    }

    /**
     * rtmp连接，获取到handle
     * @param url 推流地址
     * @param logPath log存放地址
     * @return 连接状态
     */
    public int connect(String url, String logPath) {
        //连接rtmp
        Log.e("RtmpPublisher", "===dev init=url="+url+" rtmpLogPath="+logPath);
        // The new session is opened before the old one is stopped; on failure the existing handle
        // stays untouched.
        long tempHandle = RtmpJni.initRtmp(url,logPath);
        if (tempHandle == 0) {//网络黄取失败
            Log.e("RtmpPublisher", "===dev=====Rtmp连接失败====");
            return 0;
        } else {
            try {
                if (handle != 0) {
                    RtmpJni.stopRtmp(handle);
                }
            } finally {
                // Assigned in finally so the new handle is kept even if stopping the old one
                // throws.
                handle =tempHandle;
            }
            return 1;//成功
        }
    }

    /**
     * 传入aac数据，发送到服务器
     * @param aac 音频数据
     * @param size aac数据占用buffer的size
     * @param timestamp 时间戳
     * @return 发送状态
     */
    public int sendAudio(final byte[] aac, int size, final int timestamp) {
        // With sendOffset 0, a negative timestamp gives delta < 0 and the frame is rejected with
        // 0, the same value as a failed send.
        int delta = timestamp - sendOffset;
        if (delta < 0) {
            return 0;
        }
        int sendRet = 0;
        if (handle != 0) {
            sendRet = RtmpJni.sendAacData(handle, aac, size, timestamp);
        }
        return sendRet;
    }

    /**
     * 发送声音波形信息，作为发送数据头信息
     * @param aacSpec 信息内容
     * @param len 长度
     */
    public void sendAacSpec(byte[] aacSpec, int len) {
        if (handle != 0) RtmpJni.sendAacSpec(handle, aacSpec, len);
    }

    /**
     * 结束推流
     */
    public void close() {
        try {
            if (handle != 0) {
                RtmpJni.stopRtmp(handle);
            }
        } finally {
            // Zeroed in finally so the handle is marked closed even if stopRtmp throws, and later
            // sends become no-ops.
            handle =0;
            sendOffset =0;
        }
    }

    /**
     * 释放
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Finalization closes a session still open when the object is collected.
        if (handle != 0) close();
    }
}

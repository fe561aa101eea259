/*
 * Wraps one native stream player handle and carries its lifecycle: openPlayer creates and
 * configures the handle, startPlayback and startRecording start work on it, and stopPlayback,
 * stopRecording and closeHandle stop it and release it. Native events reach PlayerEventListener,
 * which turns them into log text and Handler messages: what 0x2C carries status text and 0x35
 * carries a saved snapshot path. The listener also arms and cancels a delayed message 26. The
 * shared state is playerHandle, where 0 means no handle, plus the playing, recording and
 * cameraShielded flags. Call setHandler and setUrl before openPlayer, because the listener and
 * stopPlayback use handler directly and a null url ends configuration early.
 */
package app.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;

import com.daniulive.smartplayer.SmartPlayerJniV2;
import com.eventhandle.NTSmartEventCallbackV2;
import com.orhanobut.logger.Logger;
import com.videoengine.NTUserDataCallback;

import java.nio.ByteBuffer;

import app.util.NoopReporter;

public class StreamPlayer {

    static {
        // Loads the native library once, when the class is initialized, so it is present before
        // any SmartPlayerJniV2 call made here.
        System.loadLibrary("SmartPlayer");
    }

    private Context context;
    private SurfaceView surfaceView;

    public StreamPlayer(Context context, SurfaceView surfaceView) {
        this.context = context;
        // Field initializers, including player = null, run before this body, so this assignment is
        // the one that stays.
        this.player = new SmartPlayerJniV2();
        this.surfaceView = surfaceView;
    }

    private String TAG = "Dnplay.class";

    private String url;
    /**
     * Delay in milliseconds for message 26, which is posted on the 16777217 event and removed on
     * the 16777220 or 16777222 events or by stopPlayback.
     */
    private final int rtspTimeout = 5000;
    /**
     * Holds 0 when no native handle is open; setMuted and switchUrl do nothing while it is 0.
     */
    private long playerHandle = 0;
    //播放状态标记
    private boolean playing = false;
    private boolean recording = false;
    private boolean muteOnStart = false;
    private boolean fastStartup = true;
    private boolean hardwareDecoder = false;
    private boolean lowLatency = false;
    private SmartPlayerJniV2 player = null;
    /**
     * Only openPlayer reads this, so a change made later applies at the next open.
     */
    private int bufferSize = 200;
    private int rotation;
    private boolean flipVertical = false;
    private boolean flipHorizontal = false;
    private String recordDir = "";
    private int rtspTcpMode = 1;
    private Handler handler;
    private boolean muted = false;
    /**
     * Set when the player reports that no media data arrives (a covered camera), cleared on the
     * next successful connection.
     */
    private boolean cameraShielded = false;

    public boolean isCameraShielded() {
        return cameraShielded;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        // The flag is stored only while a handle exists, so a call made before openPlayer or after
        // close leaves isMuted unchanged.
        if (playerHandle != 0){
            this.muted = muted;
            player.SmartPlayerSetMute(playerHandle, muted ? 1 : 0);
        }
    }

    class PlayerEventListener implements NTSmartEventCallbackV2 {
        @Override
        public void onNTSmartEventCallbackV2(
                long handle,
                int id,
                long param1,
                long param2,
                String param3,
                String param4,
                Object param5)
        {
            // An empty message means the event is neither logged here nor forwarded; the buffering
            // ids log on their own.
            String playerMsg = "";
            boolean isSendMsg = false;

            switch (id) {
                case 16777249:
                    playerMsg = "[record]开始一个新的录像文件 : " + param3;
                    break;
                case 16777250:
                    playerMsg = "[record]已生成一个录像文件 : " + param3;
                    break;
                case 16777218:
                    playerMsg = "连接中..";
                    isSendMsg = true;
                    break;
                case 16777219:
                    playerMsg = "连接失败..";
                    isSendMsg = true;
                    break;
                case 16777220:
                    // Cancels the pending message 26 so it never fires after this event, and
                    // clears cameraShielded.
                    handler.removeMessages(26);
                    cameraShielded = false;
                    playerMsg = "连接成功..";
                    isSendMsg = true;
                    break;
                case 16777221:
                    playerMsg = "连接断开..";
                    isSendMsg = true;
                    break;
                case 16777217:
                    // Arms message 26 for rtspTimeout ms; it reaches the handler unless a 16777220
                    // or 16777222 event, or stopPlayback, removes it first.
                    handler.sendEmptyMessageDelayed(26, rtspTimeout);
                    playerMsg = "开始..";
                    isSendMsg = true;
                    break;
                case 16777222:
                    handler.removeMessages(26);
                    playerMsg = "停止播放..";
                    isSendMsg = true;
                    break;
                case 16777223:
                    playerMsg = "分辨率信息: " + "width: " + param1 + ", height: " + param2;
                    isSendMsg = true;
                    break;
                case 16777224:
                    cameraShielded = true;
                    playerMsg = "收不到媒体数据，可能是url错误..";
                    isSendMsg = true;
                    break;
                case 16777225:
                    playerMsg = "切换播放URL..";
                    isSendMsg = true;
                    break;
                case 16777361:
                    // Uses integer arithmetic: param1 = 250000 gives 2000 kbps (250000*8/1000) and
                    // 244 KB/s (250000/1024).
                    playerMsg = "download_speed:" + param1 + "Byte/s, " + (param1 * 8) / 1000 + "kbps, " + param1 / 1024 + "KB/s";
                    break;
                case 16777226: {
                    playerMsg = "快照: " + param1 + " 路径：" + param3;
                    Logger.d("capture pic path player_event = " + playerMsg);
                    // Here param1 == 0 counts as success; the path in param3 is sent as message
                    // 0x35 after 100 ms, with the event id in arg1.
                    if (param1 == 0) {
                        playerMsg += ", 截取快照成功";

                        Message message = new Message();
                        message.what = 0x35;
                        message.obj = param3;
                        message.arg1 = id;
                        handler.sendMessageDelayed(message, 100);
                    } else {
                        playerMsg += ", 截取快照失败";
                    }
                    break;
                }
                case 16777345:
                    Log.i(TAG, "Start Buffering");
                    break;
                case 16777346:
                    Log.i(TAG, "Buffering:" + param1 + "%");
                    break;
                case 16777347:
                    playerMsg = "stop buffering";
                    isSendMsg = true;
                    break;
            }

            // Every non-empty message is logged, but only those with isSendMsg set go to the
            // handler as 0x2C, with the text in obj and the id in arg1; recording-file and speed
            // events are logged only.
            if (!playerMsg.isEmpty()) {
                Log.i(TAG, playerMsg + " needSendMessage =" + isSendMsg);
                if (isSendMsg) {
                    Message message = new Message();
                    message.what = 0x2C;
                    message.obj = playerMsg;
                    message.arg1 = id;

                    handler.sendMessage(message);
                }
            }
        }
    }

    public void setRotation(int r) {
    }

    /**
     * Needs an open handle and a non-empty recordDir; it creates the directory, then sets it on
     * the recorder with a max file size of 200, stopping at the first nonzero return.
     */
    void prepareRecordDir() {
        if (null == player)
            return;

        if (null == recordDir || recordDir.isEmpty())
            return;

        if (0 == player.SmartPlayerCreateFileDirectory(recordDir)) {
            if (0 != player.SmartPlayerSetRecorderDirectory(playerHandle, recordDir)) {
                Log.e(TAG, "Set recoder dir failed , path:" + recordDir);
                return;
            }

            if (0 != player.SmartPlayerSetRecorderFileMaxSize(playerHandle, 200)) {
                Log.e(TAG, "SmartPublisherSetRecoderFileMaxSize failed.");
                return;
            }
        } else {
            Log.e(TAG, "Create recoder dir failed, path:" + recordDir);
        }
    }

    public void saveImage(String saveImgPath) {
        try {
            player.SmartPlayerSaveCurImage(playerHandle, saveImgPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While recording, the handle stays open so the recorder keeps running, and stopRecording
     * later closes it; both flags are cleared in every case.
     */
    public void closeHandle() {
        if (!recording) {
            /*
             *
             * 调用播放关闭将清除并释放播放器资源
             *
             */
            if (player != null) {
                player.SmartPlayerClose(playerHandle);
            }
            playerHandle = 0;
        }

        playing = false;
        recording = false;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Opens the handle, then sets options, the URL, the surface and the callbacks in that order; a
     * 0 handle or a null url returns early, and after a null url the handle stays open with only
     * the first options set.
     */
    public void openPlayer() {
        /*
         *
         * 打开播放器，将返回一个播放器进行
         *
         */
        playerHandle = player.SmartPlayerOpen(context);
        if (playerHandle == 0) {
            Log.e(TAG, "surfaceHandle with nil..");
            return;
        }

        /*
         *
         * 设置事件回调接口
         *
         */
        player.SetSmartPlayerEventCallbackV2(playerHandle, new PlayerEventListener());

        /*
         * 应用可根据自己的需求设置缓冲长度
         *
         */

        player.SmartPlayerSetBuffer(playerHandle, bufferSize);

        //应用可上报播放器下载速度
        int isReport = 1; //是否上报：0为不上报下载速度，1为上报下载速度
        int reportInterval = 5;  //上报间隔(秒)
        player.SmartPlayerSetReportDownloadSpeed(playerHandle, isReport,
                reportInterval);

        player.SmartPlayerSetFastStartup(playerHandle, fastStartup ? 1 : 0);

        //设置超时断开连接时间
        player.SmartPlayerSetRTSPTimeout(playerHandle, 10);

        // 设置rtsp请求时传输模式
        player.SmartPlayerSetRTSPTcpMode(playerHandle, rtspTcpMode);

        //是否开启保存截图功能
        player.SmartPlayerSaveImageFlag(playerHandle, 1);

        /*
         *
         * 为播放设置URL
         *
         */
        if (url == null) {
            Log.e(TAG, "playback URL with NULL...");
            return;
        }
        player.SmartPlayerSetUrl(playerHandle, url);

        /*
         * 设置显示层
         *
         */
        player.SmartPlayerSetSurface(playerHandle, surfaceView);

        // 设置数据回调
        player.SmartPlayerSetUserDataCallback(playerHandle, new UserDataHandler());

        // 设置音频输出模式
        int nAudioOutputType = 0;
        player.SmartPlayerSetAudioOutputType(playerHandle, nAudioOutputType);

        int mute = muteOnStart ? 1 : 0;
        // Mute is sent only when muteOnStart is set, and the muted field is not updated here.
        if (mute != 0)
            player.SmartPlayerSetMute(playerHandle, mute);

        // 设置硬解码 or 软解码
        if (hardwareDecoder) {
            Log.i(TAG, "check isHardwareDecoder: " + hardwareDecoder);
            int hwDecodeFlag = hardwareDecoder ? 1 : 0;
            int ret = player.SetSmartPlayerVideoHWDecoder(playerHandle, hwDecodeFlag);
            Log.i(TAG, "[daniulive] hwChecking: " + ret);
        }

        // 低延迟模式
        player.SmartPlayerSetLowLatencyMode(playerHandle, lowLatency ? 1 : 0);

        // Flip and rotation values are read at open time only; setRotation does not change
        // rotation.
        player.SmartPlayerSetFlipVertical(playerHandle, flipVertical ? 1 : 0);
        player.SmartPlayerSetFlipHorizontal(playerHandle, flipHorizontal ? 1 : 0);
        player.SmartPlayerSetRotation(playerHandle, rotation);
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Needs a handle from openPlayer; playing becomes true only when the native start returns 0.
     */
    public void startPlayback() {
        NoopReporter.getInstance().report("xxxxxxxxxxxxxxxxxxxxxx daniu player start play");
        if (0 != player.SmartPlayerStartPlay(playerHandle)) {
            Log.e(TAG, "StartPlayback strem failed..");
            return;
        }
        playing = true;
    }

    /**
     * prepareRecordDir reports failures only in the log, so starting the recorder is tried either
     * way; recording is set only on a 0 return.
     */
    public void startRecording(String recordDir) {
        this.recordDir = recordDir;
        prepareRecordDir();
        if (0 != player.SmartPlayerStartRecorder(playerHandle)) {
            Log.e(TAG, "Failed to start recorder.");
            return;
        }
        recording = true;
    }

    /**
     * Removes message 26 first. The native stop runs only while playing, and a nonzero result
     * returns before closeHandle, leaving the handle and the flags as they were.
     */
    public void stopPlayback() {
        NoopReporter.getInstance().report("ssssssssssssssssssssssss daniu player stop play");
        handler.removeMessages(26);
        if (player == null) {
            return;
        }
        if(playing){
            int r = player.SmartPlayerStopPlay(playerHandle);
            if (0 != r) {
                Logger.d(TAG, "SmartPlayerStopPlay strem failed..");
                return;
            }
        }
        closeHandle();
    }

    /**
     * Closes the handle whenever playback is not running, whatever the stop result; on failure it
     * returns false and leaves recording set.
     */
    public boolean stopRecording() {
        int r = player.SmartPlayerStopRecorder(playerHandle);
        if (playing == false){
            player.SmartPlayerClose(playerHandle);
            playerHandle = 0;
        }
        if (0 != r) {
            Log.e(TAG, "SmartPlayerStopRecorder strem failed..");
            return false;
        }
        recording = false;
        return true;
    }

    public void switchUrl(String newUrl)
    {
        NoopReporter.getInstance().report("ssssssssssssssssssssssss daniu player switch play");
        // The new URL is stored only when a handle is open, so getUrl keeps the old value
        // otherwise.
        if (playerHandle != 0){
            url = newUrl;
            player.SmartPlayerSwitchPlaybackUrl(playerHandle, url);
        }
    }

    /**
     * Hands the native side one reusable direct buffer for user data, then reads that data back
     * from the same buffer in the callback.
     */
    class UserDataHandler implements NTUserDataCallback {
        private int userDataLength = 0;
        private ByteBuffer userDataBuffer = null;

        private String decodeString(byte[] bytes) {
            if (bytes == null)
                return null;

            // Decodes with the platform default charset.
            return new String(bytes);
        }

        @Override
        public ByteBuffer getUserDataByteBuffer(int bufferSize) {
            // 注意, 输入bufferSize有可能为0
            if (bufferSize < 1)
                return null;

            // Grows the buffer only when a request is larger than the last size; a request of 100
            // allocates 612 bytes, and later requests up to 612 reuse it.
            if (bufferSize > userDataLength || userDataBuffer == null) {
                userDataLength = bufferSize + 512; // 为userData申请稍大点的空间(512字节), 减少重复申请内存的概率
                userDataBuffer = ByteBuffer.allocateDirect(userDataLength);
            }

            return userDataBuffer;
        }

        @Override
        public void onUserDataCallback(int bufferSize, int frameType,
                                       int bufferLen, long timeStamp,
                                       long pts, long dts) {
            // Reads only frameType 2. rewind starts the copy at position 0, and bufferLen bytes
            // are copied out before decoding.
            if (2 == frameType) {
                if (userDataBuffer == null) {
                    return;
                }
                userDataBuffer.rewind();

                byte[] tmpArray = new byte[bufferLen];
                userDataBuffer.get(tmpArray);

                String userData = decodeString(tmpArray);

                Log.i(TAG, "onUserDataCallback, userdata: " + userData);
            }
        }
    }
}

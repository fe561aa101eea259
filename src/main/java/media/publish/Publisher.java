/*
 * Connects audio capture, AAC encoding and RTMP sending into one publishing pipeline. Capture data
 * goes straight into the encoder's queue. Encoder callbacks wrap each config or frame in a
 * Runnable on the tasks queue, and connect and disconnect do the same, so a single publish thread
 * makes every RtmpSender call in submission order. start must come first because it creates the
 * capture, encoder and sender that initEncoder, setBaseTime and startEncoder dereference.
 */
package media.publish;

import android.os.Handler;
import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class Publisher {
    public  static String TAG = "intercom";
    private volatile boolean running = false;
    private ConnectCallback connectCallback;
    public  static long timeBase;
    private AudioCapture capture;
    private AudioEncoder audioEncoder;
    /**
     * Unbounded FIFO consumed only by the publish thread, which serialises all native sender
     * calls.
     */
    private LinkedBlockingQueue<Runnable> tasks=new LinkedBlockingQueue<>();
    private RtmpSender rtmpSender;
    private Thread publishThread;
    private String url;
    private boolean connected;
    /**
     * Counts disconnect tasks queued but not yet run, so the publish thread can still close the
     * connection when it exits with them unrun.
     */
    private final AtomicInteger closePending = new AtomicInteger();
    private String logPath;
    private Handler handler;

    private Publisher(String url,String logPath) {
        this.url=url;
        this.logPath=logPath;
    }

    public static Publisher create(String url,String logPath) {
        return new Publisher(url,logPath);
    }

    private void setupCallbacks() {
        capture.setDataCallback(new AudioCapture.DataCallback() {
            @Override
            public void onData(byte[] data) {
                // Runs on the capture's callback thread and only enqueues, so capture is not held
                // up by encoding.
                audioEncoder.putAudioData(data);
            }
        });
        audioEncoder.setCallback(new AudioEncoder.Callback() {
            @Override
            public void onConfig(byte[] aacSpec, int transportLen) {
                //send aac specification
               Runnable task=new Runnable() {
                   @Override
                   public void run() {
                       Log.d(TAG, "777777777777777777 " + "mAVEncoder outputAudioSpecConfig start time =" + (System.currentTimeMillis() - timeBase)+" aacSpec.length ="+aacSpec.length+" transport len ="+transportLen);
                       // The length check skips configs shorter than two bytes.
                       if (aacSpec.length >= 2) rtmpSender.sendAacSpec(aacSpec, transportLen);
                   }
               };
                try {
                    tasks.put(task);
                } catch (InterruptedException e) {
                    Log.e("MediaPublisher", "====dev====outputAudioSpecConfig=====error: "+e.toString());
                    e.printStackTrace();
                }
            }
            @Override
            public void onFrame(final byte[] data, final int size, final int timestamp) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "777777777777777777 " + "mAVEncoder outputAudioData start time =" + (System.currentTimeMillis() - timeBase));
                        int ret = rtmpSender.sendAudio(data, size, timestamp);
                        Log.d(TAG, "777777777777777777 " + "mAVEncoder outputAudioData end time =" + (System.currentTimeMillis() - timeBase));
                        // sendAudio also returns 0 when no handle is open or the timestamp is
                        // negative, so these cases raise the same message.
                        if (ret == 0) {
                            Log.e("MediaPublisher", "====dev====outputAudioData connect failed: need reconnect"+ret);
                            if (handler != null) handler.sendEmptyMessage(40);
                        }
                    }
                };
                try {
                    Log.d(TAG, "777777777777777777 " + "mAVEncoder outputAudioData put runable isPublish=" + connected + " loop =" + running);
                    tasks.put(task);
                } catch (InterruptedException e) {
                    Log.e("MediaPublisher", "====dev====outputAudioData=====error: "+e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Capture must exist, so this is valid only after start(Handler).
     */
    public void initEncoder(){
        //初始化
        audioEncoder.init(capture.getSampleRate(),capture.getChannels(),capture.getChannelCount());
    }

    public void start(Handler handler) {
        //先判断是否启动线程
        if (running){
            throw new RuntimeException("====dev====Media发布线程已经启动===");
        }
        this.handler=handler;
        capture = AudioCapture.create();
        audioEncoder = AudioEncoder.create();
        rtmpSender = RtmpSender.create();
        connected = false;
        setupCallbacks();
        publishThread = new Thread("publish-thread") {
            @Override
            public void run() {
                // running is cleared before the interrupt in stop, so after the interrupt is
                // caught below, this condition ends the loop.
                while (running && !Thread.interrupted()) {
                    try {

                        Log.d("MediaPublisher", "=====dev====Rtmp发布线程mRunnables.take()");
                        Runnable task=tasks.take();
                        task.run();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Tasks still pending are dropped; a queued disconnect still closes the connection.
                tasks.clear();
                // Example: disconnect then stop before the task runs leaves closePending at 1, so
                // the close still happens here after the queue is cleared.
                if (closePending.get() > 0) {
                    rtmpSender.close();
                    connected = false;
                    closePending.set(0);
                }
                Log.d("MediaPublisher", "=====dev====Rtmp发布线程退出...");
            }
        };
        running = true;
        publishThread.start();
    }

    /**
     * Releases capture first so no new frames are queued, then waits for the publish thread to
     * exit. The encoder is not stopped here.
     */
    public void stop(){
        capture.release();
        running = false;
        if (publishThread != null) {
            publishThread.interrupt();
            try {
                publishThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            publishThread=null;
        }
        connectCallback=null;
    }

    public void setConnectCallback(ConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    public void setBaseTime(long baseTime) {
        timeBase=baseTime;
        // capture is created in start, so setBaseTime also requires start to have run.
        capture.prepare();
        capture.start();
    }

    public void startEncoder() {
        audioEncoder.start();
    }


    /**
     * rtmp连接
     */
    public void connect(){
        // connected is only set on the publish thread after a successful connect, so two calls
        // before the first task runs both queue a connect. The sender then replaces the first
        // handle with the second.
        if (connected){
            return;
        }
        Runnable task=new Runnable() {
            @Override
            public void run() {
               try {
                   int ret = rtmpSender.connect(url,logPath);
                   // With no ConnectCallback set, this throws before connected is set; the catch
                   // absorbs it and connected stays false.
                   connectCallback.onConnectResult(ret);
                   if (ret == 0) {
                       Log.e("MediaPublisher", "===dev=====Rtmp连接失败====");
                       return;
                   }
                   connected = true;
               }catch (Exception e){
                   e.printStackTrace();
               }

            }
        };
        tasks.add(task);
    }

    public void stopCapture() {
        capture.stop();
    }

    public void stopEncoder() {
        // Blocks the caller until the encoder thread has released its codec.
        audioEncoder.stop();
        audioEncoder.awaitStop();
    }

    public void disconnect(){
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Log.d("MediaPublisher", "====dev====停止发布=====");
                rtmpSender.close();
                connected = false;
                closePending.decrementAndGet();
            }
        };
        // Incremented before queuing so the counter is already positive if the publish thread
        // exits before this task runs.
        closePending.incrementAndGet();
        tasks.add(task);
    }

    public interface ConnectCallback {
        void onConnectResult(int isSuccess);
    }
}

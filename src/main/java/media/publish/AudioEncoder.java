/*
 * Encodes PCM chunks into AAC with an Android MediaCodec hardware or software encoder on a
 * dedicated worker thread. Callers push raw audio through putAudioData into an unbounded queue.
 * The worker takes one chunk at a time, feeds it to the codec, and drains every encoded buffer
 * that is ready into the Callback: onConfig for the two-byte config output and onFrame for audio
 * frames. The required order is create, init, setCallback, start, then stop and awaitStop. The
 * worker owns configuring, starting, stopping and releasing the codec, so start must follow init
 * again after each stop.
 */
package media.publish;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioEncoder {
    public static boolean debug=true;
    private MediaCodec codec;
    private MediaCodecInfo codecInfo;
    private MediaFormat format;

    private LinkedBlockingQueue<byte[]> queue;
    private Callback callback;
    private Thread thread;
    private volatile boolean ready=false,paused=false;
    /**
     * Written by the caller thread in start/stop and by the worker on errors or end of stream;
     * volatile so the worker loop sees the change.
     */
    private volatile boolean running = false;
    /**
     * When true at the moment an input buffer is queued, that buffer carries
     * BUFFER_FLAG_END_OF_STREAM.
     */
    private volatile boolean endOfStream=false;
    /**
     * One BufferInfo is reused for every dequeueOutputBuffer call, so it only describes the most
     * recently dequeued buffer.
     */
    private MediaCodec.BufferInfo bufferInfo;
    /**
     * 起始时间
     */
    private long startTimeUs;
    // 编码等待时间
    private final int timeoutUs = 10000;

    /**
     * Instances come only from create(); init must run before start or startThread throws because
     * codec is null.
     */
    private AudioEncoder() {
    }

    /**
     * 编码的音频数据
     * @param data  音频数据  byte[]类型
     */
    private void encodeAudioData(byte[] data) {
        // Each call submits at most one input chunk and then drains all output the codec has
        // ready, so output can lag input by a few calls.
        try {
            ByteBuffer[] inputBuffers = codec.getInputBuffers();
            int inputBufferIndex = codec.dequeueInputBuffer(timeoutUs);
            // If no input buffer frees up within 10 ms, this chunk is dropped, but ready output is
            // still drained below. A chunk larger than the buffer capacity makes put throw, which
            // the catch turns into a worker shutdown.
            if (inputBufferIndex >= 0) {
                /**
                 * 1、getInputBuffers()：
                 * 2、dequeueInputBuffer(timeoutUs)
                 * 3、queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags)
                 */
                if (debug) {
                    Log.d("AVEncoder", "======dev====Audio===inputBufferIndex: "+inputBufferIndex);
                }
                //定义一个Buffer，填充Buffer，让数据进行flush的操作，看看状态，根据状态来执行对应的操作
                ByteBuffer buf = inputBuffers[inputBufferIndex];
                /**
                 *  获取到buffer，填充数据
                 */
                buf.clear();
                //往buffer里添加数据
                buf.put(data);
                //获取到需要编码时长
                long pts = new Date().getTime() * 1000 - startTimeUs;
                // pts is wall-clock microseconds since the worker started: with startTimeUs =
                // 1,000,000,000 and the clock at 1,000,020 ms, pts = 20,000 µs.
                if (endOfStream) {
                    Log.d("AVEncoder", "=====dev===send Audio Encoder BUFFER_FLAG_END_OF_STREAM====");
                    /**
                     * 将buffer放入到输入队列
                     * 参数1:表示缓冲区index.
                     * 参数2:表示有效数据的初始位置,因为如果只是缓冲了半个帧的数据,所以有效数据可能是在之间的某个位置而不是从头开始
                     * 参数3:表示有效数据缓冲区大小
                     * 参数4:表示当前缓冲区的时间戳,注意单位是微妙,主要用在视频上
                     * 参数5:表示标志位
                     */
                    codec.queueInputBuffer(inputBufferIndex,0, data.length, pts, MediaCodec.BUFFER_FLAG_END_OF_STREAM);


                } else {
                    codec.queueInputBuffer(inputBufferIndex, 0, data.length, pts, 0);
                }
            }
            ByteBuffer[] outputBuffers = codec.getOutputBuffers();
            // The first wait allows 10 ms; later calls use 0 so the loop ends as soon as nothing
            // more is ready.
            int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, timeoutUs);
            while (outputBufferIndex >= 0) {
                Log.d("AVEncoder", "=====dev====Audio===outputBufferIndex: "+outputBufferIndex);
                ByteBuffer encoderOutputBuffer = outputBuffers[outputBufferIndex];
                if (encoderOutputBuffer == null) {
                    throw new RuntimeException("encoderOutputBuffer " + outputBufferIndex
                            + " was null");
                }
                // Zero-size entries carry only flags and have no payload to forward.
                if (bufferInfo.size != 0) {

                    Log.d(Publisher.TAG, "777777777777777777 " + "encodeAudioData" + " onEncodeAacFrame time =" + (System.currentTimeMillis() - Publisher.timeBase));
                    deliverFrame(encoderOutputBuffer, bufferInfo);
                }
                // Each output buffer must go back to the codec; otherwise the codec runs out of
                // output slots and stops producing.
                codec.releaseOutputBuffer(outputBufferIndex, false);
                //处理完立即释放queue
                outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
                // The flags checked here belong to the buffer just dequeued, or to a stale
                // BufferInfo if the dequeue returned a negative index.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Log.e("AVEncoder", "=====dev=====Recv Audio Encoder===BUFFER_FLAG_END_OF_STREAM=====");
                    running = false;
                    // Interrupting the worker's own thread makes Thread.interrupted() in the run
                    // loop return true, so the loop exits and the codec is released.
                    thread.interrupt();
                    break;
                }
            }
        } catch (Exception e) {
            // Any codec error ends the worker the same way as end of stream; the cleanup after the
            // run loop still stops and releases the codec.
            running = false;
            thread.interrupt();
            Log.e("AVEncoder", "=====dev=====encodeAudioData=====error: "+e.toString());
        }
    }
    /**
     * 工厂方法
     * @return AudioEncoder
     */
    public static AudioEncoder create() {
        return new AudioEncoder();
    }
    /**
     * 初始化编辑码
     */
    public void init(int sampleRate,int channels,int channelCount) {
        Log.d(Publisher.TAG, "777777777777777777 " + " initAudioEncoder thread =" + Thread.currentThread().getName());
        //识别音频编码结构信息的类。
        bufferInfo = new MediaCodec.BufferInfo();
        queue = new LinkedBlockingQueue<>();
        //根据type获取编码器的codec。
        codecInfo = findEncoder("audio/mp4a-latm");
        if (codecInfo == null) {
            if (debug) {
                Log.e("AVEncoder", "=====dev====Unable to find an appropriate codec for " + "audio/mp4a-latm");
            }
            return;
        }
        Log.d("AVEncoder", "===dev===selected codec: " + codecInfo.getName());
        // The bitrate set just below is 128 * 1024 = 131,072 bit/s.
        format = MediaFormat.createAudioFormat("audio/mp4a-latm", sampleRate, channelCount);
        /**
         * 参数1 ：键
         * 参数2：值
         */
        //AAC-LC
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // 设置通道
        format.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
        // 设置比特率 b/kb
        format.setInteger(MediaFormat.KEY_BIT_RATE, 128 * 1024);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount);
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
        // 输入缓存区最大值
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 8820);
        Log.d("AVEncoder", "====dev=========format: "+format.toString());
        // A repeated init while a codec exists keeps that codec, but format has already been
        // replaced and is what the next configure uses.
        if (codec != null) return;
        // 创建编码器
        try {
            codec =MediaCodec.createEncoderByType("audio/mp4a-latm");
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("===dev===初始化音频编码器失败",e);
        }
        Log.d("AVEncoder", String.format("=====dev=====编码器:%s创建完成", codec.getName()));
    }
    /**
     * 添加数据，加入等待队列
     * @param data  pcm数据
     */
    public void putAudioData(byte []data) {
        try {
            Log.d(Publisher.TAG, "777777777777777777 " + "putAudioData time =" + (System.currentTimeMillis() - Publisher.timeBase) + " thread =" + Thread.currentThread().getName());
            // The queue is unbounded, so put does not block for capacity; chunks pile up if the
            // worker falls behind.
            queue.put(data);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 编码器中获得数据
     * @param aBufferInfo  数据格式信息
     * @param encoderOutputBuffer  数据
     * 根据buffer状态分别处理
     */
    private void deliverFrame(ByteBuffer encoderOutputBuffer, MediaCodec.BufferInfo aBufferInfo) {
        Log.d(Publisher.TAG, "777777777777777777 " + "onEncodeAacFrame ");
        // A two-byte output is forwarded as codec configuration rather than as an audio frame.
        if (aBufferInfo.size == 2) { // Config
            Log.d(Publisher.TAG, "777777777777777777 " + "onEncodeAacFrame aBufferInfo.size == 2");
            byte[] bytes = new byte[2];
            encoderOutputBuffer.get(bytes);
            Log.d("AVEncoder", "======dev====bytes[0]: "+bytes[0]+"    bytes[1]: "+bytes[1]);
            if (callback != null) callback.onConfig(bytes, 2);
        } else {
            Log.d(Publisher.TAG, "777777777777777777 " + "onEncodeAacFrame else=");

            int aTransportLen = aBufferInfo.size;
            byte[] frameData = new byte[aTransportLen];
            encoderOutputBuffer.get(frameData);
            if (callback != null) {
                Log.d(Publisher.TAG, "777777777777777777 " + "onEncodeAacFrame mCallback != null");
                // The timestamp is converted to milliseconds, truncating: pts 20,999 µs becomes
                // 20.
                callback.onFrame(frameData, aTransportLen, (int) (aBufferInfo.presentationTimeUs / 1000));
            }
        }
    }
    /**
     * 根据Mime类型确定是否是编码器
     * @param mimeType 类型,如：audio/mp4a-latm
     * @return 编码器 MediaCodecInfo
     */
    private MediaCodecInfo findEncoder(String mimeType) {
        // Returns the first encoder, in codec list order, whose supported types match mimeType
        // case-insensitively, or null if none does.
        for (int i = 0, n = MediaCodecList.getCodecCount();i < n;++i) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) continue;
            String[] types = codecInfo.getSupportedTypes();
            for (int j = 0;j < types.length;++j)
                if (types[j].equalsIgnoreCase(mimeType))
                    return codecInfo;
        }
        return null;
    }

    @SuppressWarnings("all")
    private void startThread(){
        //判断编码器是否是空
        if (codec == null) {
            throw new RuntimeException("====dev=====请初始化音频编码器=====");
        }
        //保证停止之前不能启动新线程
        if (running) {
            throw new RuntimeException("====dev====音频编码线程必须先停止===");
        }
        // Configure and start run on this thread, not the caller's, so codec errors there surface
        // only on the worker.
        thread = new Thread("audio_encoder"){
            @Override
            public void run() {
                Log.d("AVEncoder", "===dev=====Audio 编码线程 启动...");
                // Captured once per start, so timestamps restart from zero after each stop/start
                // cycle.
                startTimeUs = System.currentTimeMillis() * 1000;
                endOfStream = false;
                //第一个参数类型是格式，第二个参数是surface，用于在Video是用，第三个硬件加密相关的暂时不用管，第四个参数标记是编码还是解码
                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                codec.start();
                while (running&&!Thread.interrupted()) {
                    //从队列数据池中弹出数据数据 如果没有 就等待 等待有数据 或者被打断
                    try {
                        // Blocks until a chunk arrives; stopThread's interrupt wakes it, and the
                        // catch leaves the loop.
                        byte[] aac = queue.take();
                        //发送编码了
                        encodeAudioData(aac);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                if (codec != null) {
                    codec.stop();
                    codec.release();
                    // Nulling codec means a later start throws until init creates a new encoder.
                    codec = null;
                }
                // Chunks still queued at shutdown are discarded, not encoded.
                queue.clear();
                Log.d("AVEncoder", "=====dev======Audio 编码线程 退出...");
            }
        };
        //编码线程启动之前，设置状态为true
        running = true;
        thread.start();
    }

    @SuppressWarnings("all")
    private void stopThread() {
        Log.d("AVEncoder", "======dev======stop Audio 编码...");
        // Sets the flags and interrupts the worker, so one blocked in take wakes, then stops and
        // releases the codec.
        endOfStream = true;
        running = false;
        if (thread != null) {
            thread.interrupt();
        }
    }

    public void start() {
        startThread();
    }

    public void stop(){
        stopThread();
    }

    /**
     * Blocks until the worker has released the codec; returns immediately if start was never
     * called.
     */
    public void awaitStop() {
        try {
            if (thread != null) {
                thread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public interface Callback {
        /**
         * Called on the encoder thread; configTransportLen is always 2.
         */
        void onConfig(byte[] config, int configTransportLen);
        /**
         * Called on the encoder thread; timestamp is milliseconds since the encoder started.
         */
        void onFrame(byte[] audio, int size, int timestamp);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}

/*
 * Builds one AudioRecord in prepare and keeps it until release. start runs a reader thread that
 * loops while the volatile running flag is set and passes each filled chunk to the callback. stop
 * clears that flag, waits briefly for the thread, and halts recording. release does the same and
 * then frees the recorder.
 */
package media.publish;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * Microphone capture for the intercom: 16-bit mono PCM at 44.1 kHz read by AudioRecord on its own
 * thread, each chunk (at most 8820 bytes, the encoder's input size) handed to the data callback.
 * prepare before start; stop ends the read thread, release frees the recorder.
 */
public class AudioCapture {
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNELS = AudioFormat.CHANNEL_IN_MONO;
    private static final int CHANNEL_COUNT = 1;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * 8820 bytes is 4410 two-byte mono samples, which is 0.1 s at 44100 Hz.
     */
    private static final int CHUNK_SIZE = 8820;

    private AudioRecord audioRecord;
    private DataCallback dataCallback;
    private Thread readThread;
    /**
     * Volatile so the reader thread sees the false written by stop.
     */
    private volatile boolean running = false;
    private int bufferSize;

    public interface DataCallback {
        void onData(byte[] data);
    }

    private AudioCapture() {
    }

    public static AudioCapture create() {
        return new AudioCapture();
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    public int getSampleRate() {
        return SAMPLE_RATE;
    }

    public int getChannels() {
        return CHANNELS;
    }

    public int getChannelCount() {
        return CHANNEL_COUNT;
    }

    public void prepare() {
        // A second call is a no-op, so at most one recorder exists until release.
        if (audioRecord != null) {
            return;
        }
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNELS, ENCODING);
        // If the platform minimum is below 8820, bufferSize becomes 8820 and the recorder gets
        // 17640 bytes, room for two chunks.
        bufferSize = Math.max(minSize, CHUNK_SIZE);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNELS, ENCODING, bufferSize * 2);
        } catch (Exception e) {
            Log.e(Publisher.TAG, "AudioCapture prepare failed", e);
            // On failure the recorder stays null, and start then returns without recording.
            audioRecord = null;
        }
    }

    public void start() {
        if (running || audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            return;
        }
        running = true;
        audioRecord.startRecording();
        readThread = new Thread("audio-capture") {
            @Override
            public void run() {
                byte[] buffer = new byte[CHUNK_SIZE];
                while (running) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read > 0 && dataCallback != null) {
                        // Each chunk is copied because buffer is reused on the next read and the
                        // callback may keep the array.
                        byte[] data = new byte[read];
                        System.arraycopy(buffer, 0, data, 0, read);
                        dataCallback.onData(data);
                    }
                }
            }
        };
        readThread.start();
    }

    public void stop() {
        running = false;
        if (readThread != null) {
            try {
                // Waits at most 500 ms; a read in progress finishes before the loop checks running
                // again.
                readThread.join(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            readThread = null;
        }
        if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
        }
    }

    public void release() {
        stop();
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }
}

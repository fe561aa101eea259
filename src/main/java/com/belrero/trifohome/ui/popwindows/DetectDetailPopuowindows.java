/*
 * Shows a full-screen popup with the details of one detection event: a title, a formatted time, a
 * still image decoded from a Latin-1 string, and a media clip shown either as a GIF or as a list
 * of decoded frames. initView inflates and binds the layout, and it must have run before
 * setDetectInfo or showMedia touch the views. setOnButtonClickListener has to come before
 * setDetectInfo, because setDetectInfo is where the stored listener is attached to the button. For
 * frame playback, showMedia fills two bitmap lists and the radio group picks which list plays.
 * frameHandler then steps through that list one message at a time, sharing frameIndex with
 * showFirstFrame and showImageFrames.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.belrero.trifohome.App;
import com.belrero.trifohome.R;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

import app.telemetry.BytesList;
import app.theme2.ThemeResources;
import app.util.DeviceManager;
import app.util.ImageDecoder;
import app.util.TimeFormats;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DetectDetailPopuowindows extends BasePopup {
    @BindView(R.id.tv_detect_title)
    TextView mTvDetectTitle;
    @BindView(R.id.tv_detect_time)
    TextView mTvDetectTime;
    @BindView(R.id.iv_detect_img)
    ImageView mIvDetectImg;
    @BindView(R.id.btn_open_man_ctrl)
    Button mBtnOpenManCtrl;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_gif_view)
    ImageView mGifImageView;
    @BindView(R.id.iv_gif_play)
    ImageView mIvGifPlay;
    @BindView(R.id.rg_order)
    RadioGroup mRadioGroup;


    /**
     * Kept until setDetectInfo attaches it to mBtnOpenManCtrl.
     */
    private View.OnClickListener clickListener;
    private Context context;

    /**
     * Set by each playGif call; on Max-family devices the play-icon click replays the GIF only
     * once this is non-null.
     */
    private GifDrawable gifDrawable;
    /**
     * Frames from the message's first list, played when reverseOrder is false; secondaryBitmaps
     * holds the second list, played when it is true, and showMedia clears and refills both.
     */
    private List<Bitmap> primaryBitmaps = new ArrayList<>();
    private List<Bitmap> secondaryBitmaps = new ArrayList<>();

    /**
     * Set by the radio group: false when rb_asc is checked, true for any other choice.
     */
    private boolean reverseOrder = false;
    /**
     * Index of the next frame to show; it goes back to 0 when a run ends or a new run starts.
     */
    private int frameIndex = 0;
    /**
     * Milliseconds between frames; a 20-frame list has 19 gaps, so a run lasts about 2.85 seconds.
     */
    private int frameDelay = 150;
    private final int frameMessageId = 111;

    /**
     * Each frame message shows the frame at frameIndex from the selected list and posts the next
     * message after frameDelay, until the list ends; then the play icon is shown and the index
     * rewinds. Example: with 3 frames the messages show indexes 0, 1 and 2; after index 2
     * frameIndex becomes 3, which equals the size, so no further message is sent.
     */
    private Handler frameHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == frameMessageId) {
                // Drops any frame message still queued, so a restart during a run does not leave
                // two chains of messages interleaving.
                removeMessages(frameMessageId);
                if (reverseOrder) {
                    if (secondaryBitmaps.size() > 0) {
                        Bitmap bitmap = secondaryBitmaps.get(frameIndex);
                        mIvDetectImg.setImageBitmap(bitmap);
                        frameIndex++;
                        if (frameIndex == secondaryBitmaps.size()) {
                            mIvGifPlay.setVisibility(View.VISIBLE);
                            frameIndex = 0;
                        } else {
                            this.sendEmptyMessageDelayed(frameMessageId, frameDelay);
                        }
                    } else {
                        // An empty list ends the run at once and only shows the play icon.
                        mIvGifPlay.setVisibility(View.VISIBLE);
                        frameIndex = 0;
                    }
                } else {
                    if (primaryBitmaps.size() > 0) {
                        Bitmap bitmap = primaryBitmaps.get(frameIndex);
                        mIvDetectImg.setImageBitmap(bitmap);
                        frameIndex++;
                        if (frameIndex == primaryBitmaps.size()) {
                            mIvGifPlay.setVisibility(View.VISIBLE);
                            frameIndex = 0;
                        } else {
                            this.sendEmptyMessageDelayed(frameMessageId, frameDelay);
                        }
                    } else {
                        mIvGifPlay.setVisibility(View.VISIBLE);
                        frameIndex = 0;
                    }
                }
            }
        }
    };


    /**
     * Shows frame 0 of the list that reverseOrder selects without starting playback; if that list
     * is empty, the image is left unchanged.
     */
    private void showFirstFrame() {
        frameIndex = 0;
        if (!reverseOrder) {
            if (primaryBitmaps!=null&&primaryBitmaps.size() > 0) {
                Bitmap bitmap = primaryBitmaps.get(frameIndex);
                mIvDetectImg.setImageBitmap(bitmap);
            }
        } else {
            if (secondaryBitmaps!=null&&secondaryBitmaps.size() > 0) {
                Bitmap bitmap = secondaryBitmaps.get(frameIndex);
                mIvDetectImg.setImageBitmap(bitmap);
            }
        }
    }

    public DetectDetailPopuowindows(Context context) {
        super(context);
    }

    @Override
    void initView(Context context) {
        this.context=context;
        width = WindowManager.LayoutParams.MATCH_PARENT;
        height = WindowManager.LayoutParams.MATCH_PARENT;
        setWidth(this.width);
        setHeight(this.height);

        View view = App.getLayoutInflater().inflate(R.layout.fragment_detect_detiail, null);
        ButterKnife.bind(this, view);
        // Turns on PopupWindow's layout-in-screen flag through reflection, so the popup is
        // positioned against the whole screen.
        setLayoutInScreen(this, true);
        this.setClippingEnabled(false);
        // Focus lets the content view receive key events, so the back-key listener can dismiss the
        // popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        view.setOnKeyListener(keyListener);
        setButtonBackground();
        setContentView(view);
        // Fully transparent by default; the 0xaa alpha below covers the screen behind at about 67%
        // opacity (170 of 255).
        ColorDrawable background = new ColorDrawable(0x00000000);
        if (DeviceManager.isCurrentLucyOrViva()) {
            background = new ColorDrawable(0xaa000000);
            mRadioGroup.setVisibility(View.VISIBLE);
            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb_asc) {
                        reverseOrder = false;
                    } else {
                        reverseOrder = true;
                    }
                    // Changing the order shows the first frame of the newly chosen list at once,
                    // instead of waiting for the play icon.
                    showFirstFrame();
                }
            });
        }
        this.setBackgroundDrawable(background);
    }




    private void setButtonBackground() {
        mBtnOpenManCtrl.setBackground(ThemeResources.buttonBackground);
    }

    @Override
    public void showAtAnchorDefault(View anchor) {
        showAtAnchor(anchor, 0, 0);
    }

    @Override
    public void showAtAnchor(View anchor, int offsetX, int offsetY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // Gravity 0 at position (0, 0) places the full-size popup at the top-left corner.
            showAtLocation(anchor, 0, 0, 0);
        } else {
            showAtLocation(anchor, 0, 0, 0);
        }
    }

    /**
     * On API 21 and above, sets PopupWindow's private mLayoutInScreen field by reflection; if the
     * field is missing or cannot be accessed, the stack trace is printed and the popup keeps its
     * default layout.
     */
    public static void setLayoutInScreen(final PopupWindow pop, final boolean layoutBehind){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                field.setAccessible(true);
                field.set(pop, layoutBehind);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for an empty array; BitmapFactory also returns null when the bytes cannot be
     * decoded as an image.
     */
    public Bitmap decodeBitmap(byte[] byteArray) {
        if (byteArray.length != 0) {
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        }
        return null;
    }

    /**
     * arrivalTime is a decimal count of seconds and is multiplied by 1000 for formatting, so "120"
     * becomes 120000 ms; a non-numeric value throws NumberFormatException. bitmap holds raw image
     * bytes at one char per byte, so encoding it as ISO-8859-1 turns each char in the range 0–255
     * back into the same byte.
     */
    public void setDetectInfo(String type, String arrivalTime, String bitmap) {
        clearState();
        String detectTime = TimeFormats.formatYear(Long.valueOf(arrivalTime) * 1000);
        String detectTitle = "";
        // Types "-1" and "15" get the talk_ten string; any other type leaves the title empty.
        if (type.equals("-1")) {
            detectTitle = App.getContext().getResources().getString(R.string.talk_ten);
        } else if (type.equals("15")) {
            detectTitle = App.getContext().getResources().getString(R.string.talk_ten);
        }
        mTvDetectTitle.setText(detectTitle);
        mTvDetectTime.setText(detectTime);
        try {
            mIvDetectImg.setImageBitmap(decodeBitmap(bitmap.getBytes("ISO-8859-1")));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetectDetailPopuowindows.this.dismiss();
            }
        });
        // A listener set after this call is not attached until setDetectInfo runs again.
        if (clickListener != null) {
            mBtnOpenManCtrl.setOnClickListener(clickListener);
        }
    }

    /**
     * Decodes the bytes into a new GifDrawable, shows it, starts it, and shows the play icon after
     * each completed loop. If the GIF data is bad, the IOException is printed and the view is not
     * changed.
     */
    private void playGif(final byte[] gifBytes) {
        try {
            gifDrawable = new GifDrawable(gifBytes);
            mGifImageView.setImageDrawable(gifDrawable);
            gifDrawable = (GifDrawable) mGifImageView.getDrawable();
            gifDrawable.start();
            gifDrawable.addAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationCompleted(int loopNumber) {
                    mIvGifPlay.setImageResource(R.mipmap.detection_play_icon);
                    mIvGifPlay.setVisibility(View.VISIBLE);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setOnButtonClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /*
     *   监听 back 键
     * */

    private View.OnKeyListener keyListener = (view, keyCode, keyEvent) -> {
        // Only the back key is consumed, and it dismisses the popup; other keys return false so
        // normal handling continues.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.dismiss();
                return true;
        }
        return false;
    };

    /*
    *
    *   显示生成的一些帧
    * */

    private void showImageFrames() {
        // Hides the GIF view and the play icon, rewinds to frame 0 and queues a frame message at
        // once; frameHandler then plays the list that reverseOrder selects.
        mIvDetectImg.setVisibility(View.VISIBLE);
        mGifImageView.setVisibility(View.INVISIBLE);
        mIvGifPlay.setVisibility(View.GONE);
        frameIndex = 0;
        frameHandler.sendEmptyMessage(frameMessageId);
    }

    /**
     * On Max-family devices the bytes are a GIF, and on Lucy or Viva devices they are a serialized
     * BytesList of encoded frames; other devices get only the play-icon listener. The listener
     * captures mediaBytes, so a replay uses the same data.
     */
    public void showMedia(final byte[] mediaBytes) {
        mIvGifPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DeviceManager.isCurrentMaxFamily()) {
                    if (gifDrawable != null) {
                        mIvGifPlay.setVisibility(View.GONE);
                        playGif(mediaBytes);
                    }
                } else if (DeviceManager.isCurrentLucyOrViva()) {
                    showImageFrames();
                }
            }
        });

        // Starts the GIF at once and hides the play icon until the animation listener shows it
        // after a loop.
        if (DeviceManager.isCurrentMaxFamily()) {
            mIvDetectImg.setVisibility(View.INVISIBLE);
            mGifImageView.setVisibility(View.VISIBLE);
            playGif(mediaBytes);
            mIvGifPlay.setImageResource(R.mipmap.detection_play_icon);
            mIvGifPlay.setVisibility(View.GONE);
        } else if (DeviceManager.isCurrentLucyOrViva()) {

            mIvDetectImg.setVisibility(View.VISIBLE);
            mGifImageView.setVisibility(View.INVISIBLE);
            // Clearing first keeps frames from an earlier call out of this playback.
            this.primaryBitmaps.clear();
            this.secondaryBitmaps.clear();
            try {
                // If the message is malformed, the exception is printed before any frame is added,
                // so both lists stay empty and playback is not started.
                BytesList list = BytesList.parseFrom(mediaBytes);
                List<ByteString> secondBytes = list.getSecondBytesList();
                List<ByteString> firstBytes = list.getFirstBytesList();
                Bitmap frame;

                // Second-list frames feed the reverse order and first-list frames the normal
                // order.
                for (ByteString bytes : secondBytes) {
                    frame = ImageDecoder.decode(bytes.toByteArray());
                    secondaryBitmaps.add(frame);
                }
                for (ByteString bytes : firstBytes) {
                    frame = ImageDecoder.decode(bytes.toByteArray());
                    primaryBitmaps.add(frame);
                }
                mIvGifPlay.setImageResource(R.mipmap.detection_play_icon);
                // showImageFrames hides the icon again right away; it reappears when the run ends.
                mIvGifPlay.setVisibility(View.VISIBLE);
                showImageFrames();

            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }

        }
    }

    private void clearState() {
    }
}

/*
 * Shows a full-screen, centered panel for renaming a room and choosing its type from a two-span
 * grid, then reports area id, type and name to a confirm listener. Callers set the room name and
 * type before showing: those setters also record the originals that tryDismiss compares against,
 * and showAtAnchor copies the current values into the field and the grid. Taps outside, on the
 * drag strip or on the indicator go through tryDismiss. tryDismiss closes the panel only when
 * nothing changed or no dismiss listener is set, and otherwise defers to that listener. The
 * content, drag strip, name field and grid all feed handleTouch, whose shared gesture fields let a
 * downward pull shrink the panel and a long pull request dismissal.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.RenameRoomNameAdapter;
import com.belrero.trifohome.bean.OnTouchBackBean;
import com.belrero.trifohome.bean.RoomTypeBean;
import com.belrero.trifohome.customview.HorizontalScrollBarDecoration;
import com.belrero.trifohome.customview.VerticalScrollBarDecoration;
import com.belrero.trifohome.view.GestrueLinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;
import app.util.RoomDataUtils;
import app.util.ScreenUtils;

public class RenameRoomPopupWindow extends BasePopup {

    /**
     * Downward pull, in pixels, beyond which a MOVE calls tryDismiss instead of shrinking the
     * panel.
     */
    private static final int DISMISS_DISTANCE = ScreenUtils.dp2px(150);

    private Context context;
    private Resources resources;

    private LinearLayout contentLayout;
    private GestrueLinearLayout dragLayout;
    private EditText roomNameEdit;
    private RecyclerView roomRecycler;

    private String roomName;
    private int roomType;
    private int areaId;

    /**
     * Originals recorded by setRoomName and setRoomType; tryDismiss treats any difference from
     * them as an unsaved edit.
     */
    private int originalRoomType;
    private String originalRoomName;
    private DismissRequestListener dismissListener;
    private OnRoomNameConfirmListener confirmListener;

    /**
     * Raw screen coordinates of the gesture origin and of the latest MOVE. Zero means no gesture
     * is in progress, and handleTouch relies on that to adopt the first MOVE as the origin.
     */
    private int startY;
    private int currentY;
    private int startX;
    private int currentX;
    /**
     * Panel height measured at the first DOWN or MOVE that sees a nonzero layout height, then
     * reused as the full height for every later gesture.
     */
    private int contentHeight;
    /**
     * Landscape switches the grid to horizontal scrolling and turns on sideways-swipe detection;
     * initViews reads it again.
     */
    private boolean horizontalMode = ScreenUtils.isLandscape();
    /**
     * Thresholds in pixels: smallThreshold ignores tiny pulls on the grid, tapSlop separates taps
     * from drags, and swipeThreshold marks a sideways swipe.
     */
    private int smallThreshold = ScreenUtils.dp2px(5.0f);
    private int tapSlop = ScreenUtils.dp2px(10.0f);
    private int swipeThreshold = ScreenUtils.dp2px(15);

    private RenameRoomNameAdapter roomAdapter;

    /**
     * Parallel arrays indexed by room type; buildRoomTypes reads both icon arrays at every index
     * of roomNames, so they must be at least as long.
     */
    private String[] roomNames = RoomDataUtils.getRoomTypeNames();
    private int[] enabledIcons = RoomDataUtils.getRoomIconIdsSecondary();
    private int[] disabledIcons = RoomDataUtils.getRoomIconIdsPrimary();

    /**
     * Approximate vertical scroll distance of the grid from its top, kept by the scroll listener.
     */
    private int scrollOffset = 0;
    /**
     * Per-gesture flags cleared on DOWN, UP and CANCEL: one latches a sideways swipe, the other
     * limits tryDismiss to a single call per gesture.
     */
    private boolean horizontalSwiping = false;
    private boolean dismissRequested = false;

    public RenameRoomPopupWindow(Context context) {
        super(context);
    }

    @Override
    void initView(Context context) {
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.setWidth(width);
        this.setHeight(height);
        // The context and resources are stored before initViews runs, because initViews reads the
        // context field to get the name length limit.
        this.context = context;
        this.resources = context.getResources();
        View contentView = App.getLayoutInflaterFor(context).inflate(R.layout.popup_room_name, null);
        initViews(contentView);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(contentView);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void showAtAnchor(View anchor, int xOffset, int yOffset) {
        roomNameEdit.setText(roomName);
        roomAdapter.setRooms(buildRoomTypes(roomType));
        this.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    @Override
    public void showAtAnchorDefault(View anchor) {
        this.showAtAnchor(anchor, 0, 0);
    }

    private void initViews(View contentView) {
        horizontalMode = ScreenUtils.isLandscape();
        RelativeLayout outsideLayout = contentView.findViewById(R.id.outside_layout);
        outsideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryDismiss();
            }
        });
        dragLayout = contentView.findViewById(R.id.drag_layout);
        dragLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryDismiss();
            }
        });

        View indicator = contentView.findViewById(R.id.indicator);
        indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryDismiss();
            }
        });

        contentLayout = contentView.findViewById(R.id.content_layout);

        TextView confirmButton = contentView.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this::onConfirmClick);

        roomNameEdit = contentView.findViewById(R.id.room_name);
        // The maximum name length comes from an integer resource, and the length filter truncates
        // longer input.
        int maxNameLen = context.getResources().getInteger(R.integer.max_length_rename_room_name);
        roomNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNameLen)});
        roomNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (roomNameEdit.getText().length() == 0) {
                    confirmButton.setEnabled(false);
                    confirmButton.setAlpha(0.3f);
                } else {
                    confirmButton.setEnabled(true);
                    confirmButton.setAlpha(1.0f);
                }
            }
        });

        roomRecycler = contentView.findViewById(R.id.rooms_recycler);

        LinearLayout.LayoutParams recyclerParams = (LinearLayout.LayoutParams) roomRecycler.getLayoutParams();
        // Portrait fixes the grid at 125dp and scrolls it vertically in two columns; landscape
        // wraps the content and scrolls horizontally in two rows.
        recyclerParams.height = horizontalMode ? ViewGroup.LayoutParams.WRAP_CONTENT : ScreenUtils.dp2px(125);
        roomRecycler.setLayoutParams(recyclerParams);
        if (horizontalMode) {
            roomRecycler.addItemDecoration(new HorizontalScrollBarDecoration());
        } else {
            roomRecycler.addItemDecoration(new VerticalScrollBarDecoration());
        }
        roomRecycler.setLayoutManager(new GridLayoutManager(context, 2,
                horizontalMode ? GridLayoutManager.HORIZONTAL : GridLayoutManager.VERTICAL, false));

        // Content touches only update the panel height; returning false lets the content view
        // still handle each event itself.
        contentLayout.setOnTouchListener(this::onContentTouch);
        dragLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A release within tapSlop on both axes counts as a tap and dismisses; every other
                // event is consumed so that drags resize the panel. Example: a 4dp wobble and then
                // a release report dx and dy under 10dp, taken from the last MOVE, so the gesture
                // is a tap.
                OnTouchBackBean bean = handleTouch(motionEvent, false);
                if (bean.isOnTouchUp()
                        && Math.abs(bean.getX()) < tapSlop
                        && Math.abs(bean.getY()) < tapSlop) {
                    tryDismiss();
                    return false;
                } else {
                    return true;
                }
            }
        });
        roomNameEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Uses the same tap test as the drag strip, but a tap focuses the field and the UP
                // event is passed on; drags are consumed and move the panel instead.
                OnTouchBackBean bean = handleTouch(motionEvent, false);
                if (bean.isOnTouchUp()
                        && Math.abs(bean.getX()) < tapSlop
                        && Math.abs(bean.getY()) < tapSlop) {
                    roomNameEdit.requestFocus();
                    return false;
                } else {
                    return true;
                }
            }
        });
        roomAdapter = new RenameRoomNameAdapter(new ArrayList<>());
        roomRecycler.setAdapter(roomAdapter);
        roomAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rebuilding with the clicked position makes it the only selected entry; position
                // 0 fills in the custom-type label rather than its list name.
                roomAdapter.setRooms(buildRoomTypes(position));
                String name = roomNames[position];
                if (position == 0) {
                    name = App.getContext().getResources().getString(R.string.type_custom);
                }
                roomNameEdit.setText(name);
                roomName = name;

                // Updating roomName and roomType here lets tryDismiss see the change even before
                // confirm is pressed.
                roomType = position;
            }
        });

        roomRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At the top of the list the offset is reset before dy is added, so drift from
                // earlier scrolls cannot leave a positive offset once the grid is back at its top.
                if (!roomRecycler.canScrollVertically(-1)) {
                    scrollOffset = 0;
                }
                scrollOffset += dy;
            }
        });
        roomRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // In portrait, while the grid is scrolled away from its top, touches go to the
                // grid so it can scroll back; only at the top can a pull resize the panel.
                if (!horizontalMode && scrollOffset > 0) {
                    return false;
                }
                // Returns true, taking the event from the grid, only for a downward pull past
                // smallThreshold. DOWN reports dy 0 and so reaches the grid, and a pull past
                // DISMISS_DISTANCE also reports 0. In landscape, a sideways move past
                // swipeThreshold is left to the grid to scroll.
                OnTouchBackBean bean = handleTouch(motionEvent, true);
                int dx = bean.getX();
                if (horizontalMode && Math.abs(dx) > swipeThreshold) {
                    return false;
                }
                return bean.getY() > smallThreshold;
            }
        });
    }

    public void tryDismiss() {
        if (dismissListener != null) {
            // A change in the type, in the name set by a grid click, or in the field's current
            // text each counts as a change; TextUtils.equals treats two nulls as equal.
            boolean roomTypeChanged = originalRoomType != roomType;
            boolean roomNameChanged = !TextUtils.equals(roomName, originalRoomName);
            boolean roomNameEditChanged = !TextUtils.equals(roomNameEdit.getText().toString(), originalRoomName);
            if (roomTypeChanged || roomNameChanged || roomNameEditChanged) {
                // The panel stays open here and the listener decides what happens next.
                dismissListener.onDismissRequest(this);
                return;
            }
        }

        // Reached when there is no dismiss listener or when nothing changed.
        this.dismiss();
    }

    public void setDismissListener(DismissRequestListener listener) {
        dismissListener = listener;
    }

    public void setConfirmListener(OnRoomNameConfirmListener listener) {
        confirmListener = listener;
    }

    public void setAreaId(int id) {
        areaId = id;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
        originalRoomName = roomName;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
        originalRoomType = roomType;
    }

    private void onConfirmClick(View view) {
        if (confirmListener != null) {
            // The field's text is copied into roomName only when a listener exists, and the panel
            // is not dismissed here.
            roomName = roomNameEdit.getText().toString();
            confirmListener.onConfirm(areaId, roomType, roomName);
        }
    }

    private boolean onContentTouch(View view, MotionEvent motionEvent) {
        handleTouch(motionEvent, false);
        return false;
    }

    // Pulling the panel down shrinks it; pulling past DISMISS_DISTANCE asks to dismiss.
    private OnTouchBackBean handleTouch(MotionEvent motionEvent, boolean allowHorizontalSwipe) {
        // The returned dx and dy are offsets from the gesture origin and isOver marks UP; callers
        // use them for their tap and swipe tests.
        int dy = 0;
        int dx = 0;
        boolean isOver = false;
        switch (motionEvent.getAction()) {
            // On release the panel returns to wrap content. The reported delta uses the last MOVE
            // position, not the UP position. A cancelled gesture only resets.
            case MotionEvent.ACTION_UP:
                isOver = true;
                dx = currentX - startX;
                dy = currentY - startY;
                // fall through
            case MotionEvent.ACTION_CANCEL:
                setPanelHeight(0);
                startY = currentY = 0;
                startX = currentX = 0;
                horizontalSwiping = false;
                dismissRequested = false;
                break;
            case MotionEvent.ACTION_DOWN:
                // DOWN records the origin; startY and currentY start equal, so an UP with no MOVE
                // in between reports zero offsets.
                startX = (int) motionEvent.getRawX();
                startY = currentY = (int) motionEvent.getRawY();
                currentX = startX;
                horizontalSwiping = false;
                dismissRequested = false;
                if (contentHeight == 0) {
                    contentHeight = contentLayout.getHeight();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (contentHeight == 0) {
                    contentHeight = contentLayout.getHeight();
                }
                currentY = (int) motionEvent.getRawY();
                currentX = (int) motionEvent.getRawX();
                // After a reset the origin is zero, so a MOVE that arrives without a DOWN becomes
                // the new origin instead of producing an offset measured from the screen edge.
                if (startX == 0) {
                    startX = currentX;
                    horizontalSwiping = false;
                }
                if (startY == 0) {
                    startY = currentY;
                    horizontalSwiping = false;
                }
                dx = currentX - startX;
                dy = currentY - startY;

                // Once a sideways swipe passes swipeThreshold in landscape, the latch keeps later
                // MOVEs of that gesture from resizing the panel, even if dx shrinks again.
                if (horizontalMode && allowHorizontalSwipe
                        && (horizontalSwiping || Math.abs(dx) > swipeThreshold)) {
                    horizontalSwiping = true;
                    break;
                }
                // Upward drags are clamped to 0 and leave the height alone, so the panel never
                // grows past its measured height.
                if (dy < 0) {
                    dy = 0;
                    break;
                }
                // Past 150dp, tryDismiss runs once per gesture. The reported dy is 0 and the panel
                // height stays as last set.
                if (dy > DISMISS_DISTANCE) {
                    if (!dismissRequested) {
                        dismissRequested = true;
                        tryDismiss();
                    }
                    dy = 0;
                    break;
                }
                // On the grid, pulls of 5dp or less are reported but do not resize the panel, so
                // small jitter while scrolling leaves it steady.
                if (allowHorizontalSwipe && dy <= smallThreshold) {
                    break;
                }
                // Example: a 600px panel pulled down by 120px is set to 480px.
                int extendHeight = contentHeight - dy;
                setPanelHeight(extendHeight);
                break;
        }
        return new OnTouchBackBean(dx, dy, isOver);
    }

    /**
     * Builds one entry per room name with its enabled and disabled icons; only initPosition is
     * marked selected, and a position out of range selects none.
     */
    private List<RoomTypeBean> buildRoomTypes(int initPosition) {
        List<RoomTypeBean> roomTypes = new ArrayList<>();
        for (int i = 0; i < roomNames.length; ++i) {
            RoomTypeBean roomTypeBean = new RoomTypeBean();
            roomTypeBean.setRoomName(roomNames[i]);
            roomTypeBean.setRoomIconEnableRes(enabledIcons[i]);
            roomTypeBean.setRoomIconDisableRes(disabledIcons[i]);
            if (initPosition == i) {
                roomTypeBean.setSelected(true);
            }
            roomTypes.add(roomTypeBean);
        }
        return roomTypes;
    }

    public void setPanelHeight(int height) {
        // Zero and below map to wrap content, so a reset, or a pull as long as the panel, restores
        // the natural height instead of collapsing it.
        if (height < 0) {
            height = 0;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        params.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        contentLayout.setLayoutParams(params);
    }

    /**
     * Called by tryDismiss with this window when there are unsaved changes.
     */
    public interface DismissRequestListener {
        void onDismissRequest(RenameRoomPopupWindow window);
    }

    /**
     * Called on confirm with the id from setAreaId, the selected type index and the field's text.
     */
    public interface OnRoomNameConfirmListener {
        void onConfirm(int areaId, int roomType, String roomName);
    }
}

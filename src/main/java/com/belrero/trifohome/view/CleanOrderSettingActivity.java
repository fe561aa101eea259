/*
 * Reuses the designated-clean room map screen to let the user set the order in which rooms are
 * cleaned. refreshMap builds a per-room list from RoomCleanOrderManager, scales it to the map and
 * overlays a label with each room's order number and name. removeRoom and the clear button
 * recompute the orders and redraw the labels. Tapping tv_add posts the scaled room list as a
 * RoomBoundaryInfoEvent and closes the screen. For a Viva device that cannot change clean settings
 * right now, it first asks for confirmation and posts a ChangeRobotStatusEvent.
 */
package com.belrero.trifohome.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.event.ChangeRobotStatusEvent;
import com.belrero.trifohome.event.RobotStatusEvent;
import com.belrero.trifohome.event.RoomBoundaryInfoEvent;

import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Point;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.DeviceManager;
import app.util.PopupManager;
import app.util.RoomCleanOrderManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;

public class CleanOrderSettingActivity extends DesignateCleanActivity {

    @BindView(R.id.btn_clear_clean_order)
    Button mBtnClearCleanOrder;
    /**
     * Last known robot status: read from SettingsStore in initData and replaced by each
     * RobotStatusEvent received while registered.
     */
    private int cleanSetting;

    @Override
    protected void refreshMap() {
        // Rooms pass through these steps in this order: fetched from the manager, cloned,
        // translated with mapScale, zero offsets and factor 1.0, then split by clean order. The
        // labels are drawn from the result.
        roomList = RoomCleanOrderManager.getInstance().getRooms();
        roomList = RoomCleanOrderManager.getInstance().cloneRooms(roomList);
        roomList = MapManageActivity.translateRoomBoundaries(roomList, mapScale, 0, 0, 1.0F);
        roomList = RoomCleanOrderManager.getInstance().splitByCleanOrder(roomList);
        drawCleanOrderLabels(mRelLucyImage, roomList);
        // The bitmap takes mapMat's column and row counts, because OpenCV's matToBitmap requires
        // the Mat and the bitmap to have the same size.
        Bitmap bitmap = Bitmap.createBitmap(mapMat.cols(), mapMat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mapMat, bitmap);
        if (bitmap != null) {
            mIvLucyMap.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        cleanSetting = SettingsStore.getCurRobotStatus(DeviceManager.getCurrentDevice().iotId);
        setTitleString(activityResources.getString(R.string.clean_order_name_title));
        mTvHowToSelectRoom.setText(activityResources.getString(R.string.select_room_clean_order_instruction));
        // The parent's start-clean button is hidden and the clear-order button is shown in its
        // place.
        mBtnStartClean.setVisibility(View.GONE);
        mBtnClearCleanOrder.setVisibility(View.VISIBLE);
        setTitleText(activityResources.getString(R.string.settings));
        if (mTvAdd != null) {
            if (DeviceManager.isCurrentViva()) {
                mTvAdd.setTextColor(activityResources.getColor(R.color.freya_accent));
            } else {
                mTvAdd.setTextColor(activityResources.getColor(R.color.view_color));
            }
        }
        setTitleVisibility(0);
    }


    @Override
    @OnClick({R.id.tv_add, R.id.btn_clear_clean_order})
    public void onClick(View v) {
        // The parent's click handling runs first for every id, then the two ids bound here add
        // their own behaviour.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add:
                // For a Viva whose status forbids changing clean settings, confirming the dialog
                // posts ChangeRobotStatusEvent(5) and then sends the order. The other dialog
                // button closes the screen without posting the room list.
                if(DeviceManager.isCurrentViva() && !RobotStatusEvent.Companion.ableChangeCleanSetting()){
                    PopupManager.getInstance().showCustomDialog(this, new PopupManager.SimpleCallback() {
                        @Override
                        public void onConfirm() {
                            ChangeRobotStatusEvent changeRobotStatusEvent = new ChangeRobotStatusEvent(5);
                            EventBus.getDefault().post(changeRobotStatusEvent);
                            postRoomBoundaryEvent();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeActivity();
                        }
                    });
                } else {
                    postRoomBoundaryEvent();
                }
                break;

            case R.id.btn_clear_clean_order:
                // resetCleanOrder returns the list that is kept from now on, and the labels are
                // redrawn from it immediately.
                roomList = RoomCleanOrderManager.getInstance().resetCleanOrder(roomList);
                drawCleanOrderLabels(mRelLucyImage, roomList);
                break;
        }
    }

    /**
     * EventBus registration lasts from onCreate to onDestroy, so RobotStatusEvent only updates
     * cleanSetting while the screen exists.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with EventBus so robotStatusEventBus is called. onDestroy removes it only if it
        // is still registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so cleanSetting is written on the same thread as initData and
     * the click handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void robotStatusEventBus(RobotStatusEvent event) {
        cleanSetting = event.getStatus();
    }

    private void postRoomBoundaryEvent() {
        RoomBoundaryInfoEvent event = new RoomBoundaryInfoEvent();
        // Rooms are converted with scaleRoomBoundaries using mapScale before posting, and the
        // screen closes right after the event is sent.
        event.setLucyRoomBoundaryBeanList(DesignateCleanActivity.scaleRoomBoundaries(roomList, mapScale));
        EventBus.getDefault().post(event);
        closeActivity();
    }

    /**
     * Removes the old room labels and inflates one label per room, centring each on the matching
     * entry from computeRoomCenters. Rooms with a clean order below 1 show only the name, with the
     * order badge hidden. A room whose index has no matching centre gets a label inflated but
     * never added. Example: a centre at (300, 200) and a measured label of 120 by 40 give
     * leftMargin 240 and topMargin 180. Nothing happens if the layout is null.
     */
    private void drawCleanOrderLabels(RelativeLayout relativeLayout, List<LucyRoomBoundaryBean> roomList) {
        if (relativeLayout != null) {
            clearRoomLabels();
            List<Point> centers = MapManageActivity.computeRoomCenters(roomList);
            for (int i = 0; i < roomList.size(); i++) {
                LucyRoomBoundaryBean room = roomList.get(i);
                int cleanOrder = room.getRoomCleanParamAppBean().getClean_order();
                String roomName = room.getRoomName();
                View linRoomContent = LayoutInflater.from(activity).inflate(R.layout.layout_room_clean_order, null, false);
                RelativeLayout relTitle1 = linRoomContent.findViewById(R.id.rel_title_1);
                TextView tvCleanOrder = linRoomContent.findViewById(R.id.tv_clean_order);
                TextView tvRoomName = linRoomContent.findViewById(R.id.tv_room_name);
                if (cleanOrder < 1) {
                    relTitle1.setVisibility(View.GONE);
                } else {
                    tvCleanOrder.setText(cleanOrder+"");
                }
                tvRoomName.setText(roomName);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i < centers.size()) {
                    int tvCenterX = (int) centers.get(i).x;
                    int tvCenterY = (int) centers.get(i).y;
                    int[] wAndH = ScreenUtils.measureView(linRoomContent);
                    int width = wAndH[0];
                    int height = wAndH[1];
                    params.leftMargin = tvCenterX - width / 2;
                    params.topMargin =  tvCenterY - height / 2;
                    relativeLayout.addView(linRoomContent, params);
                    // bringToFront keeps each label above the map image and the labels added
                    // before it.
                    linRoomContent.bringToFront();
                }
            }
        }
    }

    @Override
    protected void removeRoom(int index) {
        // updateCleanOrder takes the tapped index and returns a new list, which replaces roomList
        // before the labels are redrawn.
        this.roomList = RoomCleanOrderManager.getInstance().updateCleanOrder(roomList, index);
        drawCleanOrderLabels(mRelLucyImage, roomList);
    }
}

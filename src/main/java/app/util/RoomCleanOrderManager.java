/*
 * Keeps a numbered cleaning order over a room list: rooms whose clean order is from 1 to the list
 * size count as ordered, and the rest count as unordered. splitByCleanOrder fills the shared
 * sortedRooms and unorderedRooms lists. updateCleanOrder calls it, moves one room between the two
 * lists and renumbers the ordered ones from 1. resetCleanOrder sets every order to 0. Orders are
 * written back into the beans that are passed in.
 */
package app.util;

import android.text.TextUtils;

import com.belrero.trifohome.RoomCleanParamAppBean;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RoomCleanOrderManager {

    /**
     * Created lazily on the first getInstance call, so every caller shares the lists below.
     */
    private static RoomCleanOrderManager instance;

    /**
     * getRooms returns this same reference set by setRooms, not a copy.
     */
    private List<LucyRoomBoundaryBean> rooms = new ArrayList<>();

    /**
     * Scratch partitions rebuilt by splitByCleanOrder or resetCleanOrder; they hold only the
     * result of the latest call.
     */
    private List<LucyRoomBoundaryBean> sortedRooms = new ArrayList<>();
    private List<LucyRoomBoundaryBean> unorderedRooms = new ArrayList<>();

    public static RoomCleanOrderManager getInstance() {
        if (null == instance) {
            instance = new RoomCleanOrderManager();
        }
        return instance;
    }

    /**
     * Example: orders A=2, B=0, C=1 with target A split into [C, A] and [B]; A gets order 0, C is
     * renumbered 1, and the result is [C, B, A]. With target B, B is appended to the ordered rooms
     * instead, giving C=1, A=2, B=3.
     */
    public List<LucyRoomBoundaryBean> updateCleanOrder(List<LucyRoomBoundaryBean> list, int targetRoomId) {
        splitByCleanOrder(list);
        List<LucyRoomBoundaryBean> allRooms = new ArrayList<>();
        //移动到未选中列表中
        boolean isUnselected = false;
        for (int i = 0; i < sortedRooms.size(); i++) {
            final LucyRoomBoundaryBean roomBoundaryBean = sortedRooms.get(i);
            if (roomBoundaryBean.getRoomId() == targetRoomId) {
                final RoomCleanParamAppBean roomCleanParamAppBean = roomBoundaryBean.getRoomCleanParamAppBean();
                roomCleanParamAppBean.setClean_order(0);
                roomBoundaryBean.setRoomCleanParamAppBean(roomCleanParamAppBean);
                unorderedRooms.add(roomBoundaryBean);
                sortedRooms.remove(i);
                isUnselected = true;
            }
        }

        //移动到已选中列表中
        if (!isUnselected) {
            for (int index = 0; index < unorderedRooms.size(); index++) {
                LucyRoomBoundaryBean room = unorderedRooms.get(index);
                if (room.getRoomId() == targetRoomId) {
                    sortedRooms.add(room);
                    unorderedRooms.remove(index);
                }
            }
        }

        //重置所有已选中房间清扫订单
        List<LucyRoomBoundaryBean> sortedRoomsTemp = new ArrayList<>();
        // Renumbering from 1 closes gaps and duplicates, e.g. orders 1, 3 become 1, 2.
        for (int i = 1; i <= sortedRooms.size(); i++) {
            final LucyRoomBoundaryBean roomBoundaryBean = sortedRooms.get(i - 1);
            final RoomCleanParamAppBean roomCleanParamAppBean = roomBoundaryBean.getRoomCleanParamAppBean();
            roomCleanParamAppBean.setClean_order(i);
            roomBoundaryBean.setRoomCleanParamAppBean(roomCleanParamAppBean);
            sortedRoomsTemp.add(roomBoundaryBean);
        }

        allRooms.addAll(sortedRoomsTemp);
        allRooms.addAll(unorderedRooms);
        return allRooms;
    }

    /**
     * Every room gets order 0 and lands in unorderedRooms in input order; the result is a new list
     * of the same beans.
     */
    public List<LucyRoomBoundaryBean> resetCleanOrder(List<LucyRoomBoundaryBean> list) {
        List<LucyRoomBoundaryBean> resetCleanOrderRooms = new ArrayList<>();
        unorderedRooms.clear();
        sortedRooms.clear();

        for (int i = 0; i < list.size(); i++) {
            final LucyRoomBoundaryBean room = list.get(i);
            final RoomCleanParamAppBean roomCleanParam = room.getRoomCleanParamAppBean();
            roomCleanParam.setClean_order(0);
            room.setRoomCleanParamAppBean(roomCleanParam);
            unorderedRooms.add(room);
        }

        resetCleanOrderRooms.addAll(unorderedRooms);
        return resetCleanOrderRooms;
    }

    public List<LucyRoomBoundaryBean> cloneRooms(List<LucyRoomBoundaryBean> list) {
        List<LucyRoomBoundaryBean> roomslist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            roomslist.add(list.get(i).clone());
        }
        return roomslist;
    }

    public List<LucyRoomBoundaryBean> getRooms() {
        return rooms;
    }

    /**
     * Only rooms with an order from 1 to the list size appear, in that order. Null or empty names
     * are skipped without adding an extra separator; e.g. Kitchen=1, Hall=2, Bath=0 gives "Kitchen
     * | Hall".
     */
    public String joinRoomNames(List<LucyRoomBoundaryBean> list) {
        String result = "";
        List<LucyRoomBoundaryBean> dataList = sortRoomsByOrder(list);
        for (int i = 0; i < dataList.size(); i++) {
            String targetRoomName = dataList.get(i).getRoomName();
            if (!TextUtils.isEmpty(targetRoomName)) {
                if (!result.isEmpty()) {
                    result += " | ";
                }
                result += targetRoomName;
            }
        }
        return result;
    }

    public void setRooms(List<LucyRoomBoundaryBean> rooms) {
        this.rooms = rooms;
    }

    public List<LucyRoomBoundaryBean> splitByCleanOrder(List<LucyRoomBoundaryBean> list) {
        List<LucyRoomBoundaryBean> resultList = new ArrayList<>();
        unorderedRooms.clear();
        sortedRooms.clear();
        for (int i = 1; i <= list.size(); i++) {
            final LucyRoomBoundaryBean roomBean = list.get(i - 1);
            final RoomCleanParamAppBean roomCleanParamAppBean = roomBean.getRoomCleanParamAppBean();
            final int cleanOrder = roomCleanParamAppBean.getClean_order();
            // In a 3-room list, orders 5, 0 or -1 all count as unordered.
            if (cleanOrder >= 1 && cleanOrder <= list.size()) {
                sortedRooms.add(roomBean);
            } else {
                unorderedRooms.add(roomBean);
            }
        }
        // Sorted by order; ties keep list order. (sortRoomsByOrder would stop at the number of
        // ordered rooms and drop a room whose order is larger.)
        Collections.sort(sortedRooms, new Comparator<LucyRoomBoundaryBean>() {
            @Override
            public int compare(LucyRoomBoundaryBean a, LucyRoomBoundaryBean b) {
                // Orders here lie from 1 to list.size(), so the subtraction cannot overflow.
                return a.getRoomCleanParamAppBean().getClean_order() - b.getRoomCleanParamAppBean().getClean_order();
            }
        });
        resultList.addAll(sortedRooms);
        resultList.addAll(unorderedRooms);
        return resultList;
    }

    public List<LucyRoomBoundaryBean> sortRoomsByOrder(List<LucyRoomBoundaryBean> list) {
        List<LucyRoomBoundaryBean> results = new ArrayList<>();
        // Scanning the whole list for each order from 1 to n keeps rooms that share an order in
        // list order, and drops orders outside 1 to n.
        for (int i = 1; i <= list.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                LucyRoomBoundaryBean lucyRoomBoundaryBean = list.get(j);
                if (lucyRoomBoundaryBean.getRoomCleanParamAppBean().getClean_order() == i) {
                    results.add(lucyRoomBoundaryBean);
                }
            }
        }
        return results;
    }

}

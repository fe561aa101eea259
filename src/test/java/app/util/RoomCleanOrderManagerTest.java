/*
 * Checks how RoomCleanOrderManager numbers rooms for cleaning, where order 0 means unordered. One
 * test toggles a room by id and joins the ordered names. The other shows that orders beyond the
 * list size count as unordered, and that clones can be reset without touching the originals.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import com.belrero.trifohome.RoomCleanParamAppBean;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomCleanOrderManagerTest {

    private static LucyRoomBoundaryBean room(int id, String name, int order) {
        LucyRoomBoundaryBean bean = new LucyRoomBoundaryBean();
        bean.setRoomId(id);
        bean.setRoomName(name);
        // Only the first constructor argument is read back, as getClean_order; the other values
        // are the same for every room.
        bean.setRoomCleanParamAppBean(new RoomCleanParamAppBean(order, 50, 2, 1));
        return bean;
    }

    /**
     * Lists rooms in list order as name=order, so the strings also show how the manager reordered
     * the list.
     */
    private static String orders(List<LucyRoomBoundaryBean> rooms) {
        StringBuilder sb = new StringBuilder();
        for (LucyRoomBoundaryBean r : rooms) {
            sb.append(r.getRoomName()).append('=').append(r.getRoomCleanParamAppBean().getClean_order()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void togglingARoomRenumbersTheOrderedRoomsWithoutGaps() {
        RoomCleanOrderManager manager = RoomCleanOrderManager.getInstance();
        List<LucyRoomBoundaryBean> rooms = new ArrayList<>();
        rooms.add(room(1, "A", 1));
        rooms.add(room(2, "B", 2));
        rooms.add(room(3, "C", 3));
        rooms.add(room(4, "D", 0));

        // Toggling room id 2 (B, order 2) removes it. C moves from 3 to 2, and B goes to the end
        // with 0.
        List<LucyRoomBoundaryBean> afterRemove = manager.updateCleanOrder(rooms, 2);
        assertEquals("A=1 C=2 D=0 B=0", orders(afterRemove));

        // Toggling id 4 (D, unordered) gives it the next order, 3, after the two ordered rooms.
        List<LucyRoomBoundaryBean> afterAdd = manager.updateCleanOrder(afterRemove, 4);
        assertEquals("A=1 C=2 D=3 B=0", orders(afterAdd));
        // Only rooms with an order are joined, in that order, with " | " between them.
        assertEquals("A | C | D", manager.joinRoomNames(afterAdd));
    }

    @Test
    public void ordersOutsideTheListSizeCountAsUnorderedAndClonesStayApart() {
        RoomCleanOrderManager manager = RoomCleanOrderManager.getInstance();
        List<LucyRoomBoundaryBean> rooms = new ArrayList<>();
        rooms.add(room(1, "A", 2));
        rooms.add(room(2, "B", 0));
        rooms.add(room(3, "C", 5));
        // With three rooms, order 5 is beyond the list size, so C is kept among the unordered
        // rooms after A, with its value unchanged.
        assertEquals("A=2 B=0 C=5", orders(manager.splitByCleanOrder(rooms)));

        List<LucyRoomBoundaryBean> copies = manager.cloneRooms(rooms);
        // Resetting the clones to 0 leaves the originals' orders as they were, so the clean
        // parameters are not shared.
        manager.resetCleanOrder(copies);
        assertEquals("A=0 B=0 C=0", orders(copies));
        assertEquals("A=2 B=0 C=5", orders(rooms));
    }
}

/*
 * Sends a run request for the items the user has selected. It collects the ids of selected
 * designated areas, selected room boundaries or flagged semantic regions, encodes them with
 * LucyMapBuilder and passes the bytes to a presenter. Each kind has two versions that differ only
 * in the presenter and its send method. The RobotVivaDetailPresenter versions call
 * sendMonitorBytes and post what 1008. The RobotDetailPresenter3 versions call sendMapPayload and
 * post what 47. For areas and rooms, an empty list posts that message to the handler after 200 ms
 * instead of sending anything.
 */
package app.device.command;

import android.os.Message;

import com.belrero.trifohome.bean.LucyDesignateTypeBean;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;

import app.lucy.map.LucyMapBuilder;
import app.telemetry.ZoneType;
import app.util.ToastUtils;
import app.util.WeakHandler;
import presenter.RobotVivaDetailPresenter;
import presenter.RobotDetailPresenter3;
import roomclassify.SemanticRegion;

import java.util.ArrayList;
import java.util.List;

public class SelectionSender {

    private static SelectionSender instance;

    /**
     * Created on the first call. The class has no fields apart from this instance.
     */
    public static SelectionSender getInstance() {
        if (instance == null) {
            instance = new SelectionSender();
        }
        return instance;
    }

    public void sendDesignatedAreas(List<LucyDesignateTypeBean> mDesignatedAreasSendBeans, RobotVivaDetailPresenter mPresenter, WeakHandler handler) {
        // Ids come from getPathId of the selected entries, in list order. For example, three areas
        // with path ids 4, 7 and 9, of which only the first and last are selected, give [4, 9].
        // The request is built with first argument 1 and ZoneType.DESIGNATED_AREA.
        if (mDesignatedAreasSendBeans.size() > 0) {
            List<Integer> areaIdList = new ArrayList<>();
            boolean hasSelected = false;
            for (int i = 0; i < mDesignatedAreasSendBeans.size(); i++) {
                if (mDesignatedAreasSendBeans.get(i).isSelected()) {
                    hasSelected = true;
                    areaIdList.add(mDesignatedAreasSendBeans.get(i).getPathId());
                }
            }
            // hasSelected is true exactly when areaIdList has items. With nothing selected, the
            // method returns without sending or posting anything.
            if (hasSelected) {
                mPresenter.sendMonitorBytes(LucyMapBuilder.getInstance().buildRunZonesRequest(1, areaIdList, ZoneType.DESIGNATED_AREA));
            }
        } else {
            // A new Message with what 1008 is delayed by 200 ms. handler must be non-null on this
            // path; when the list has items, handler is not used at all.
            Message msg = new Message();
            msg.what = 1008;
            handler.sendMessageDelayed(msg, 200);
        }
    }

    public void sendDesignatedAreasTo(List<LucyDesignateTypeBean> areaType, RobotDetailPresenter3 mPresenter, WeakHandler handler) {
        // Same steps as sendDesignatedAreas, but sends through sendMapPayload and posts what 47
        // when the list is empty.
        if (areaType.size() > 0) {
            List<Integer> areaIdList = new ArrayList<>();
            boolean hasSelected = false;
            for (int i = 0; i < areaType.size(); i++) {
                if (areaType.get(i).isSelected()) {
                    hasSelected = true;
                    areaIdList.add(areaType.get(i).getPathId());
                }
            }
            if (hasSelected) {
                mPresenter.sendMapPayload(LucyMapBuilder.getInstance().buildRunZonesRequest(1, areaIdList, ZoneType.DESIGNATED_AREA));
            }
        } else {
            Message msg = new Message();
            msg.what = 47;
            handler.sendMessageDelayed(msg, 200);
        }
    }


    // 封装发送房间选择数据
    public void sendRoomSelection(List<LucyRoomBoundaryBean> mLucyRoomBoundaryBeanList, RobotVivaDetailPresenter mPresenter, WeakHandler handler) {
        // Collects getRoomId of each selected boundary and sends buildRunRoomsRequest(1, ids).
        // That request takes no zone type, unlike the area and semantic requests.
        if (mLucyRoomBoundaryBeanList.size() > 0) {
            List<Integer> temp = new ArrayList<>();
            boolean hasSelected = false;
            for (int i = 0; i < mLucyRoomBoundaryBeanList.size(); i++) {
                if (mLucyRoomBoundaryBeanList.get(i).isSelected()) {
                    hasSelected = true;
                    temp.add(mLucyRoomBoundaryBeanList.get(i).getRoomId());
                }
            }
            if (hasSelected) {
                mPresenter.sendMonitorBytes(LucyMapBuilder.getInstance().buildRunRoomsRequest(1, temp));
            } else {
                // Shows a short toast only when rooms exist but none are selected. The area and
                // semantic senders give no feedback in that case.
                ToastUtils.showShort(2131624548);
            }
        } else {
            Message msg = new Message();
            msg.what = 1008;
            handler.sendMessageDelayed(msg, 200);
        }
    }


    public void sendRoomSelectionTo(List<LucyRoomBoundaryBean> mLucyRoomBoundaryBeanList, RobotDetailPresenter3 mPresenter, WeakHandler handler) {
        // RobotDetailPresenter3 version of sendRoomSelection: it sends through sendMapPayload and
        // posts what 47 when the list is empty.
        if (mLucyRoomBoundaryBeanList.size() > 0) {
            List<Integer> temp = new ArrayList<>();
            boolean hasSelected = false;
            for (int i = 0; i < mLucyRoomBoundaryBeanList.size(); i++) {
                if (mLucyRoomBoundaryBeanList.get(i).isSelected()) {
                    hasSelected = true;
                    temp.add(mLucyRoomBoundaryBeanList.get(i).getRoomId());
                }
            }
            if (hasSelected) {
                mPresenter.sendMapPayload(LucyMapBuilder.getInstance().buildRunRoomsRequest(1, temp));
            } else {
                ToastUtils.showShort(2131624548);
            }
        } else {
            Message msg = new Message();
            msg.what = 47;
            handler.sendMessageDelayed(msg, 200);
        }
    }

    public void sendSemanticSelection(List<SemanticRegion> semanticItems, RobotVivaDetailPresenter mPresenter) {

        // Picks regions with isFlagged instead of isSelected, takes their ids from getId, and uses
        // ZoneType.SEMANTIC_INSTANCE. An empty list does nothing and posts no message, which is
        // why there is no handler parameter.
        if (semanticItems.size() > 0) {
            List<Integer> areaIdList = new ArrayList<>();
            boolean hasSelected = false;
            for (int i = 0; i < semanticItems.size(); i++) {
                if (semanticItems.get(i).isFlagged()) {
                    hasSelected = true;
                    areaIdList.add(semanticItems.get(i).getId());
                }
            }
            if (hasSelected) {
                mPresenter.sendMonitorBytes(LucyMapBuilder.getInstance().buildRunZonesRequest(1, areaIdList, ZoneType.SEMANTIC_INSTANCE));
            }
        }

    }

    public void sendSemanticSelectionTo(List<SemanticRegion> semanticItems, RobotDetailPresenter3 mPresenter) {

        // Same steps as sendSemanticSelection, sent through sendMapPayload.
        if (semanticItems.size() > 0) {
            List<Integer> areaIdList = new ArrayList<>();
            boolean hasSelected = false;
            for (int i = 0; i < semanticItems.size(); i++) {
                if (semanticItems.get(i).isFlagged()) {
                    hasSelected = true;
                    areaIdList.add(semanticItems.get(i).getId());
                }
            }
            if (hasSelected) {
                mPresenter.sendMapPayload(LucyMapBuilder.getInstance().buildRunZonesRequest(1, areaIdList, ZoneType.SEMANTIC_INSTANCE));
            }
        }

    }
}

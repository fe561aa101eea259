/*
 * Reads and writes the robot's task schedule under the same key "5" as the custom clean plan; the
 * two are told apart only by the GET_TASK and SET_TASK command names. Each call serializes one
 * item with the shared Gson and pushes it, and the caller's JSON goes in unchanged as the data of
 * SET_TASK.
 */
package app.device.command;

import com.google.gson.Gson;
import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.CommandKey;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.bean.QLRQDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

public class TaskScheduleCommand extends ScheduleCommand implements CommandKey {

    private Gson gson = App.getGson();

    public  TaskScheduleCommand(DeviceBean deviceBean){
        super(deviceBean);
    }

    @Override
    public void getSchedule() {
        QLRPDataItem bean = new QLRQDataItem();
        bean.setKey("5");
        bean.setCmd("GET_TASK");
        String info = gson.toJson(bean);
        client.push(info);
    }

    @Override
    public void setSchedule(String json){
        QLRPDataItem bean = new QLRQDataItem();
        bean.setKey("5");
        bean.setCmd("SET_TASK");
        bean.setData(json);
        String info = gson.toJson(bean);
        client.push(info);
    }
}

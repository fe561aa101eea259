/*
 * Reads and writes the robot's custom clean plan. Each call builds one item under key "5",
 * serializes it with the app's shared Gson and pushes the JSON through the DeviceControlWrapper
 * that the ScheduleCommand constructor created. Replies are not returned by these methods; they
 * reach the callback given to requestInfo.
 */
package app.device.command;

import com.google.gson.Gson;
import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.CommandKey;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.bean.QLRQDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

public class CustomCleanPlanCommand extends ScheduleCommand implements CommandKey {

    private Gson gson = App.getGson();

    public  CustomCleanPlanCommand(DeviceBean deviceBean){
        super(deviceBean);
    }

    @Override
    public void getSchedule() {
        QLRPDataItem bean = new QLRQDataItem();
        bean.setKey("5");
        bean.setCmd("GET_CUSTOM_CLEAN_PLAN");
        String info = gson.toJson(bean);
        client.push(info);
    }

    @Override
    public void setSchedule(String json){
        QLRPDataItem bean = new QLRQDataItem();
        bean.setKey("5");
        bean.setCmd("SET_CUSTOM_CLEAN_PLAN");
        bean.setData(json);
        String info = gson.toJson(bean);
        client.push(info);
    }
}

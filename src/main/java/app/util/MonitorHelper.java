/*
 * Helpers for the monitoring screen: they drop detection items that share a time, sort items
 * newest first, format elapsed time, build signed stream urls, and turn handler message codes into
 * finished and pinned flags. The class holds no state and is reached through a lazily created
 * singleton.
 */
package app.util;

import com.belrero.trifohome.bean.MonitorDetectItem;

import java.util.ArrayList;
import java.util.List;

public class MonitorHelper {
    public static MonitorHelper instance;

    private MonitorHelper() {

    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static MonitorHelper getInstance() {
        if (instance == null) {
            instance = new MonitorHelper();
        }
        return instance;
    }


    // Keeps only the last item of each group sharing the same time.
    public List<MonitorDetectItem> removeDuplicateItems(List<MonitorDetectItem> list) {
        List<MonitorDetectItem> resultlist = new ArrayList<>();
        MonitorDetectItem currentItem = null;
        for (int i = 0; i < list.size(); i++) {
            currentItem = list.get(i);
            boolean isDuplicate = false;
            // Only later items are checked, so an item survives when no later item has its time,
            // and input order is kept. Example: times [10:00, 10:05, 10:00] keep the items at
            // positions 1 and 2.
            for (int j = i + 1; j < list.size(); j++) {
                if (currentItem.getTime().equals(list.get(j).getTime())) {
                    isDuplicate = true;
                }
            }

            if (!isDuplicate) {
                resultlist.add(currentItem);
            }
        }
        return resultlist;
    }


    // Returns the elapsed minutes and seconds, each padded to two digits.
    public String[] formatElapsedTime(long startMills) {

        // Whole elapsed seconds; 125000 ms gives 125 s, so the result is "02","05". Minutes don't
        // wrap at 60: 3700 s gives "61","40".
        long timesec = (System.currentTimeMillis() - startMills) / 1000;
        int second = (int) (timesec % 60);
        int mint = (int) (timesec / 60);
        String strSec = second <= 9 ? "0" + second : "" + second;
        String strMin = mint <= 9 ? "0" + mint : "" + mint;
        return new String[]{strMin, strSec};
    }

    // Type "1" builds a signed FLV url, any other type a signed RTMP url.
    public  String buildStreamUrl(String host,String authKey,String type,String deviecId,long time){
        String auth_key;
        StringBuilder builder = new StringBuilder();
        if (type.equals("1")) {
            builder.append("http://");
            builder.append(host);
            builder.append("/").append("app-name").append("/");
            builder.append(deviecId).append(".flv?");
            builder.append("txSecret=");
            // The time in upper-case hex, for example 255 gives "FF"; it feeds both the hash and
            // the txTime parameter.
            String hexStr = Long.toHexString(time).toUpperCase();
            // txSecret is the MD5 of authKey, device id and hex time joined with no separator.
            String secret = HashUtils.md5String(authKey + deviecId + hexStr);
            auth_key = secret +"&txTime=" + hexStr;
        } else {

            builder.append("rtmp://");
            builder.append(host);
            builder.append("/").append("app-name").append("/");
            builder.append(deviecId).append("?");
            builder.append("auth_key=");
            String info_str = "/" + "app-name" + "/" + deviecId;
            // The signed message is "/app-name/<id>-<time>-0-0-<authKey>", with the time in
            // decimal; the url then carries time-0-0-hash.
            String message = info_str + "-" + time + "-0-0-" + authKey;
            String auth_key_sign = HashUtils.md5String(message);
            auth_key = time + "-" + 0 + "-" + 0 + "-" + auth_key_sign;

        }
        // Appends the type-specific auth part to the url prefix and returns the full url.
        auth_key = builder.append(auth_key).toString();
        return auth_key;

    }

    // Returns [isFinished, pinned] for the given message.
    public ArrayList<Boolean> checkMessageFlags(int what, WeakHandler uiHandler,Boolean pinned){
        boolean isFinished = false;
        // pinned is a local reference, so the assignment below doesn't reach the caller, which is
        // why it is returned in the list. Case 16777347 unboxes pinned, so a null pinned throws
        // NullPointerException there.
        switch (what){
            case 16777217:
            case 16777218:
            case 16777220:
            case 16777221:
            case 16777224:
                isFinished=true;
                break;
            case 16777223:
                boolean isMax=DeviceManager.isCurrentMaxFamily();
                pinned = true;
                if (isMax){
                    // Only for the Max family, posts message 17 to uiHandler with no delay.
                    uiHandler.sendEmptyMessageDelayed(17, 0L);

                }
                break;
            case 16777347:
                isFinished = !pinned;
                break;
            default:
                 break;
        }
        ArrayList<Boolean> flags = new ArrayList<>();
        flags.add(isFinished);
        flags.add(pinned);
        return flags;
    }


    // Sorts the items in place by time, newest first.
    public List<MonitorDetectItem> sortItemsByTime(List<MonitorDetectItem> allItem) {
        MonitorDetectItem key;
        // For each position, every later item with a greater time is swapped into it, so position
        // i ends up holding the greatest remaining time. The list passed in is modified and
        // returned. Example: [1,3,2] becomes [3,1,2] at i=0, then [3,2,1] at i=1.
        for (int i = 0; i < allItem.size(); ) {
            key = allItem.get(i);
            for (int j = i + 1; j < allItem.size(); j++) {
                if (key.getTime().compareTo(allItem.get(j).getTime()) < 0) {
                    allItem.set(i, allItem.get(j));
                    allItem.set(j, key);
                    key = allItem.get(i);
                }
            }
            i++;
        }
        return allItem;
    }
}

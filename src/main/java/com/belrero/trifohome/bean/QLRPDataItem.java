package com.belrero.trifohome.bean;

/**
 * One JSON message of the device's data channel: head ("rp" for a reply, "rq" for a request, see
 * QLRQDataItem), the function key, the command, its data, the request id that pairs a reply with
 * its request, and for data split over several messages the chunk index, the chunk count (sum)
 * and the size of the LZ4-compressed source.
 */
public class QLRPDataItem {
    protected String head;
    private String key;
    private String cmd;
    private String data;
    private String requestid;
    private String index;
    private String sum;
    private int lz4_source_size;

    public QLRPDataItem() {
        head = "rp";
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getRequestid() {
        return requestid;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public String getIndex() {
        return index;
    }

    public String getSum() {
        return sum;
    }

    public int getLz4_source_size() {
        return lz4_source_size;
    }

    @Override
    public String toString() {
        return "QLRPDataItem{head='" + head + "', key='" + key + "', cmd='" + cmd + "', requestid='" + requestid
                + "', index='" + index + "', sum='" + sum + "', lz4_source_size=" + lz4_source_size + ", data='" + data + "'}";
    }
}

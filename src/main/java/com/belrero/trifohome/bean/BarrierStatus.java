package com.belrero.trifohome.bean;

/**
 * One cell of the robot's barrier layer: the barrier type id, its height, how sure the robot is
 * and when it was seen.
 */
public class BarrierStatus {
    private int id;
    private char barrierHeight;
    private float probability;
    private long timestamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public char getBarrierHeight() {
        return barrierHeight;
    }

    public void setBarrierHeight(char barrierHeight) {
        this.barrierHeight = barrierHeight;
    }

    public float getProbability() {
        return probability;
    }

    public void setProbability(float probability) {
        this.probability = probability;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

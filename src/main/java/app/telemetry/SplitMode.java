package app.telemetry;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code SplitMode}: what a SegmentConfig room edit does.
 */
public enum SplitMode implements Internal.EnumLite {
    /**
     * <code>SPLIT = 0;</code>
     */
    SPLIT(0),
    /**
     * <code>MERGE = 1;</code>
     */
    MERGE(1),
    /**
     * <code>RESET = 2;</code>
     */
    RESET(2),
    UNRECOGNIZED(-1),
    ;

    @Override
    public final int getNumber() {
        return value;
    }

    public static SplitMode forNumber(int value) {
        switch (value) {
            case 0: return SPLIT;
            case 1: return MERGE;
            case 2: return RESET;
            default: return null;
        }
    }

    private final int value;

    private SplitMode(int value) {
        this.value = value;
    }
}

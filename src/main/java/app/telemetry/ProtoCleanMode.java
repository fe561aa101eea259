/*
 * Maps the wire numbers 0 to 3 to enum constants for the protobuf lite runtime, with UNRECOGNIZED
 * as an extra constant numbered -1. forNumber does the lookup and returns null for any other
 * number. CleanSettings turns that null into UNRECOGNIZED, and it compares its stored number with
 * PROTO_CLEAN_MODE_NONE's number to decide whether to write field 1.
 */
package app.telemetry;

public enum ProtoCleanMode
        implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>PROTO_CLEAN_MODE_NONE = 0;</code>
     */
    PROTO_CLEAN_MODE_NONE(0),
    /**
     * <code>PROTO_CLEAN_MODE_SCRUBBING = 1;</code>
     */
    PROTO_CLEAN_MODE_SCRUBBING(1),
    /**
     * <code>PROTO_CLEAN_MODE_DRYING = 2;</code>
     */
    PROTO_CLEAN_MODE_DRYING(2),
    /**
     * <code>PROTO_CLEAN_MIXED = 3;</code>
     */
    PROTO_CLEAN_MIXED(3),
    /**
     * forNumber never returns this constant; it stands in for numbers outside 0 to 3.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>PROTO_CLEAN_MODE_NONE = 0;</code>
     */
    public static final int PROTO_CLEAN_MODE_NONE_VALUE = 0;
    /**
     * <code>PROTO_CLEAN_MODE_SCRUBBING = 1;</code>
     */
    public static final int PROTO_CLEAN_MODE_SCRUBBING_VALUE = 1;
    /**
     * <code>PROTO_CLEAN_MODE_DRYING = 2;</code>
     */
    public static final int PROTO_CLEAN_MODE_DRYING_VALUE = 2;
    /**
     * <code>PROTO_CLEAN_MIXED = 3;</code>
     */
    public static final int PROTO_CLEAN_MIXED_VALUE = 3;


    @Override
    public final int getNumber() {
        // For UNRECOGNIZED this is -1, a number that forNumber maps to null.
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ProtoCleanMode valueOf(int value) {
        return forNumber(value);
    }

    public static ProtoCleanMode forNumber(int value) {
        switch (value) {
            case 0:
                return PROTO_CLEAN_MODE_NONE;
            case 1:
                return PROTO_CLEAN_MODE_SCRUBBING;
            case 2:
                return PROTO_CLEAN_MODE_DRYING;
            case 3:
                return PROTO_CLEAN_MIXED;
            default:
                // Any number outside 0 to 3 lands here, including -1.
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ProtoCleanMode>
    internalGetValueMap() {
        return internalValueMap;
    }

    private static final com.google.protobuf.Internal.EnumLiteMap<
            ProtoCleanMode> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<ProtoCleanMode>() {
                @Override
                public ProtoCleanMode findValueByNumber(int number) {
                    // Gives the runtime the same lookup as forNumber, with null for unknown
                    // numbers.
                    return ProtoCleanMode.forNumber(number);
                }
            };

    /**
     * Wire number passed in by each constant's declaration.
     */
    private final int value;

    private ProtoCleanMode(int value) {
        this.value = value;
    }
}

/*
 * Maps the wire numbers 0 and 1 to enum constants for the protobuf lite runtime, with UNRECOGNIZED
 * as an extra constant numbered -1. forNumber does the lookup and returns null for any other
 * number, including -1; valueOf and the internal value map both delegate to it.
 */
package app.telemetry;

public enum ParamRange
        implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>PROTO_CLEAN_PARAM_RANGE_GLOBAL = 0;</code>
     */
    PROTO_CLEAN_PARAM_RANGE_GLOBAL(0),
    /**
     * <code>PROTO_CLEAN_PARAM_RANGE_ROOM = 1;</code>
     */
    PROTO_CLEAN_PARAM_RANGE_ROOM(1),
    /**
     * forNumber never returns this constant, and getNumber gives -1 for it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>PROTO_CLEAN_PARAM_RANGE_GLOBAL = 0;</code>
     */
    public static final int PROTO_CLEAN_PARAM_RANGE_GLOBAL_VALUE = 0;
    /**
     * <code>PROTO_CLEAN_PARAM_RANGE_ROOM = 1;</code>
     */
    public static final int PROTO_CLEAN_PARAM_RANGE_ROOM_VALUE = 1;


    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ParamRange valueOf(int value) {
        // Same result as forNumber, including null for unknown numbers.
        return forNumber(value);
    }

    public static ParamRange forNumber(int value) {
        switch (value) {
            case 0:
                return PROTO_CLEAN_PARAM_RANGE_GLOBAL;
            case 1:
                return PROTO_CLEAN_PARAM_RANGE_ROOM;
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ParamRange>
    internalGetValueMap() {
        return internalValueMap;
    }

    private static final com.google.protobuf.Internal.EnumLiteMap<
            ParamRange> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<ParamRange>() {
                @Override
                public ParamRange findValueByNumber(int number) {
                    // Gives the runtime the same lookup as forNumber.
                    return ParamRange.forNumber(number);
                }
            };

    /**
     * Wire number passed in by each constant's declaration.
     */
    private final int value;

    private ParamRange(int value) {
        this.value = value;
    }
}

/*
 * Maps the wire numbers 0, 1 and 2 to three named constants and back, in the form protobuf lite
 * expects of an enum. getNumber gives the stored number, and forNumber and the shared value map
 * turn a number into a constant.
 */
package app.telemetry;

import com.google.protobuf.Internal;

public enum CleanPlan implements Internal.EnumLite {
    PROTO_CLEAN_PLAN_DISABLE(0),
    
    /**
     * <code>PROTO_CLEAN_PLAN_ENABLE = 1;</code>
     */
    PROTO_CLEAN_PLAN_ENABLE(1),
    
    /**
     * <code>PROTO_CLEAN_PLAN_INVALID = 2;</code>
     */
    PROTO_CLEAN_PLAN_INVALID(2),
    /**
     * forNumber never returns this constant. Its getNumber returns -1.
     */
    UNRECOGNIZED(-1);
    
    public static final int PROTO_CLEAN_PLAN_DISABLE_VALUE = 0;
    
    /**
     * <code>PROTO_CLEAN_PLAN_ENABLE = 1;</code>
     */
    public static final int PROTO_CLEAN_PLAN_ENABLE_VALUE = 1;
    
    /**
     * <code>PROTO_CLEAN_PLAN_INVALID = 2;</code>
     */
    public static final int PROTO_CLEAN_PLAN_INVALID_VALUE = 2;
    private static final Internal.EnumLiteMap<CleanPlan> valueMap = new Internal.EnumLiteMap<CleanPlan>() {
        @Override
        public CleanPlan findValueByNumber(int number) {
            return CleanPlan.forNumber(number);
        }
    };
    private final int value;
    
    CleanPlan(int value) {
        this.value = value;
    }
    
    /**
     * Any number other than 0, 1 or 2 gives null, so a caller that needs a non-null constant must
     * supply one itself; for example, 5 gives null.
     */
    public static CleanPlan forNumber(int value) {
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    return null;
                }
                return PROTO_CLEAN_PLAN_INVALID;
            }
            return PROTO_CLEAN_PLAN_ENABLE;
        }
        return PROTO_CLEAN_PLAN_DISABLE;
    }
    
    public static Internal.EnumLiteMap<CleanPlan> internalGetValueMap() {
        return valueMap;
    }
    
    @Deprecated
    public static CleanPlan valueOf(int value) {
        return forNumber(value);
    }
    
    @Override
    public final int getNumber() {
        return this.value;
    }
}

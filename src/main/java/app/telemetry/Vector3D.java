/*
 * Holds three doubles, theta, x and y, as an immutable message and converts it to and from the
 * protocol buffer wire format, each value as an 8-byte fixed field. Builder changes a private copy
 * through static bridges. MERGE_FROM_STREAM in dynamicMethod parses, and getSerializedSize with
 * writeTo serializes, both leaving out any value equal to 0.0.
 */
package app.telemetry;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Vector3D extends GeneratedMessageLite<Vector3D, Vector3D.Builder> implements MessageLiteOrBuilder {

    private static final Vector3D DEFAULT_INSTANCE;

    private static volatile Parser<Vector3D> PARSER;

    /**
     * A field equal to 0.0 is never sent, so a missing field and a zero read back the same.
     */
    private double theta_;
    private double x_;
    private double y_;

    private Vector3D() {
    }

    public static Vector3D defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The builder starts from the frozen default, so all three values begin at 0.0 until set.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<Vector3D> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setTheta(double value) {
        theta_ = value;
    }

    private void setX(double value) {
        x_ = value;
    }

    private void setY(double value) {
        y_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:  {
                return new Vector3D();
            }
            case IS_INITIALIZED:  {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE:  {
                // Nothing to freeze, because every field is a primitive double.
                return null;
            }
            case NEW_BUILDER:  {
                return new Vector3D.Builder();
            }
            case VISIT:  {
                Visitor visitor = (Visitor) arg0;
                Vector3D other = (Vector3D) arg1;
                // Under a merge visitor, a nonzero value from other replaces this one. A zero in
                // other cannot clear it, since zero is also what an absent field reads as.
                theta_ = visitor.visitDouble((theta_ != 0.0D), theta_, (other.theta_ != 0.0D), other.theta_);
                x_ = visitor.visitDouble((x_ != 0.0D), x_, (other.x_ != 0.0D), other.x_);
                y_ = visitor.visitDouble((y_ != 0.0D), y_, (other.y_ != 0.0D), other.y_);
                return this;
            }
            case MERGE_FROM_STREAM:  {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Tag 9 is field 1 with the 64-bit wire type, 17 is field 2 and 25 is field 3. Any
                // other field is skipped and dropped.
                while (done == false) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 9) {
                                theta_ = input.readDouble();
                                continue;
                            }
                            else if (tag == 17) {
                                x_ = input.readDouble();
                                continue;
                            }
                            else if (tag == 25) {
                                y_ = input.readDouble();
                                continue;
                            }
                            else {
                                if (input.skipField(tag)) {
                                    continue;
                                }
                                else {
                                    done = true;
                                }
                            }
                        }
                        else {
                            done = true;
                        }
                    }
                    catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    }
                    catch (IOException e) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            case GET_DEFAULT_INSTANCE:  {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER:  {
                if (PARSER == null) {
                    synchronized (Vector3D.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<Vector3D>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default:  {
                throw new UnsupportedOperationException();
            }
        }
    }

    public double getTheta() {
        return theta_;
    }

    public double getX() {
        return x_;
    }

    public int getSerializedSize() {
        // Cached after the first call and returned from the cache whenever it is not -1.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Each present double costs one tag byte plus eight data bytes, so the total is 0, 9, 18
        // or 27. Because -0.0 == 0.0 in Java, negative zero is left out and reads back as positive
        // zero, while NaN is not equal to 0.0 and is written.
        if (theta_ != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(1, theta_);
        }
        if (x_ != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(2, x_);
        }
        if (y_ != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(3, y_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public double getY() {
        return y_;
    }

    /**
     * Writes fields 1 to 3 in order, under the same zero checks as getSerializedSize, so the size
     * and the bytes agree.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (theta_ != 0.0D) {
            output.writeDouble(1, theta_);
        }
        if (x_ != 0.0D) {
            output.writeDouble(2, x_);
        }
        if (y_ != 0.0D) {
            output.writeDouble(3, y_);
        }
    }

    /**
     * These static bridges let the nested builder reach the private setters on the instance it
     * owns.
     */
    static void setThetaInternal(Vector3D instance, double value) {
        instance.setTheta(value);
    }

    static void setXInternal(Vector3D instance, double value) {
        instance.setX(value);
    }

    static void setYInternal(Vector3D instance, double value) {
        instance.setY(value);
    }

    static Vector3D defaultInstanceInternal() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Created and frozen once, at class load; newBuilder and the parser both start from it.
        DEFAULT_INSTANCE = new Vector3D();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Because this class is itself named Builder, the superclass is written as
     * GeneratedMessageLite.Builder. Each setter calls copyOnWrite first, so the shared default and
     * built messages stay unchanged.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Vector3D, Builder> implements MessageLiteOrBuilder {

        private Builder() {
            super(Vector3D.defaultInstanceInternal());
        }

        public Builder setTheta(double value) {
            copyOnWrite();
            Vector3D.setThetaInternal(instance, value);
            return this;
        }

        public Builder setX(double value) {
            copyOnWrite();
            Vector3D.setXInternal(instance, value);
            return this;
        }

        public Builder setY(double value) {
            copyOnWrite();
            Vector3D.setYInternal(instance, value);
            return this;
        }

    }

}

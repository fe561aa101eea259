package app.telemetry;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Three coordinates as doubles. A coordinate equal to 0.0 is never written, so an unset coordinate
 * and an explicit 0.0 read back the same.
 */
public final class Vector3D extends GeneratedMessageLite<Vector3D, Vector3D.Builder> implements MessageLiteOrBuilder {

    private static final Vector3D DEFAULT_INSTANCE;

    private static volatile Parser<Vector3D> PARSER;

    private double xCoord_;
    private double yCoord_;
    private double zCoord_;

    /**
     * New instances come only from the static default, from a builder or from the parser.
     */
    private Vector3D() {
    }

    public static Vector3D defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<Vector3D> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setXCoord(double value) {
        xCoord_ = value;
    }

    private void setYCoord(double value) {
        yCoord_ = value;
    }

    private void setZCoord(double value) {
        zCoord_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:  {
                return new Vector3D();
            }
            // A non-null result reports the message as initialized; no field here is required.
            case IS_INITIALIZED:  {
                return DEFAULT_INSTANCE;
            }
            // Nothing to freeze, since the message holds only primitive doubles.
            case MAKE_IMMUTABLE:  {
                return null;
            }
            case NEW_BUILDER:  {
                return new Vector3D.Builder();
            }
            // When merging, a coordinate that is non-zero in other replaces this one, and a zero
            // in other leaves this one as it is.
            case VISIT:  {
                Visitor visitor = (Visitor) arg0;
                Vector3D other = (Vector3D) arg1;
                xCoord_ = visitor.visitDouble((xCoord_ != 0.0D), xCoord_, (other.xCoord_ != 0.0D), other.xCoord_);
                yCoord_ = visitor.visitDouble((yCoord_ != 0.0D), yCoord_, (other.yCoord_ != 0.0D), other.yCoord_);
                zCoord_ = visitor.visitDouble((zCoord_ != 0.0D), zCoord_, (other.zCoord_ != 0.0D), other.zCoord_);
                return this;
            }
            case MERGE_FROM_STREAM:  {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (done == false) {
                    try {
                        // readTag returns 0 at end of input, which ends the loop. A tag is the
                        // field number shifted left by 3 plus the wire type, so 9, 17 and 25 are
                        // fields 1, 2 and 3 as fixed 64-bit values.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 9) {
                                xCoord_ = input.readDouble();
                                continue;
                            }
                            else if (tag == 17) {
                                yCoord_ = input.readDouble();
                                continue;
                            }
                            else if (tag == 25) {
                                zCoord_ = input.readDouble();
                                continue;
                            }
                            else {
                                // Unknown fields are skipped and not kept. skipField returns false
                                // on an end-group tag, which also ends parsing.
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
                        // Parse failures leave as unchecked exceptions that carry the partly
                        // filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    }
                    catch (IOException e) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // The stream case falls through to here after its loop and returns the default
            // instance.
            case GET_DEFAULT_INSTANCE:  {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER:  {
                // PARSER is volatile, so a thread sees either null or a fully built parser, and
                // only one parser is ever created.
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

    public double getXCoord() {
        return xCoord_;
    }

    public double getYCoord() {
        return yCoord_;
    }

    public int getSerializedSize() {
        // -1 means the size has not been computed yet. The cached value stays valid because a
        // built message is not changed afterwards.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Each non-zero coordinate costs 9 bytes: 1 tag byte plus 8 data bytes. All three set
        // gives 27 bytes. -0.0 compares equal to 0.0, so it is left out and reads back as 0.0. NaN
        // is not equal to 0.0, so it is written.
        if (xCoord_ != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(1, xCoord_);
        }
        if (yCoord_ != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(2, yCoord_);
        }
        if (zCoord_ != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(3, zCoord_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public double getZCoord() {
        return zCoord_;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // The same zero tests as getSerializedSize, so the computed size matches the bytes
        // written.
        if (xCoord_ != 0.0D) {
            output.writeDouble(1, xCoord_);
        }
        if (yCoord_ != 0.0D) {
            output.writeDouble(2, yCoord_);
        }
        if (zCoord_ != 0.0D) {
            output.writeDouble(3, zCoord_);
        }
    }

    static void setXCoordInternal(Vector3D instance, double value) {
        instance.setXCoord(value);
    }

    static void setYCoordInternal(Vector3D instance, double value) {
        instance.setYCoord(value);
    }

    static void setZCoordInternal(Vector3D instance, double value) {
        instance.setZCoord(value);
    }

    static Vector3D defaultInstanceInternal() {
        return DEFAULT_INSTANCE;
    }

    static {
        // The shared default is frozen before any builder or parser starts from it.
        DEFAULT_INSTANCE = new Vector3D();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Vector3D, Builder> implements MessageLiteOrBuilder {

        private Builder() {
            super(Vector3D.defaultInstanceInternal());
        }

        public Builder setXCoord(double value) {
            // copyOnWrite gives the builder its own instance before the change, so messages
            // already built from it stay unchanged.
            copyOnWrite();
            Vector3D.setXCoordInternal(instance, value);
            return this;
        }

        public Builder setYCoord(double value) {
            copyOnWrite();
            Vector3D.setYCoordInternal(instance, value);
            return this;
        }

        public Builder setZCoord(double value) {
            copyOnWrite();
            Vector3D.setZCoordInternal(instance, value);
            return this;
        }

    }

}

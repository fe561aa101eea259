package app.telemetry;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Three uint32 values: a room's clean order (first), blower mode (second) and mopping mode (third).
 */
public final class UInt32Triple extends GeneratedMessageLite<UInt32Triple, UInt32Triple.Builder> implements MessageLiteOrBuilder {

    private static final UInt32Triple DEFAULT_INSTANCE;

    private static volatile Parser<UInt32Triple> PARSER;

    private int first_;
    private int second_;
    private int third_;

    private UInt32Triple() {
    }

    public static UInt32Triple getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<UInt32Triple> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }


    public int getFirst() {
        return first_;
    }

    public int getSecond() {
        return second_;
    }

    public int getThird() {
        return third_;
    }

    private void setFirst(int value) {
        first_ = value;
    }

    private void setSecond(int value) {
        second_ = value;
    }

    private void setThird(int value) {
        third_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:  {
                return new UInt32Triple();
            }
            case IS_INITIALIZED:  {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE:  {
                return null;
            }
            case NEW_BUILDER:  {
                return new UInt32Triple.Builder();
            }
            case VISIT:  {
                Visitor visitor = (Visitor) arg0;
                UInt32Triple other = (UInt32Triple) arg1;
                first_ = visitor.visitInt(first_ != 0, first_, other.first_ != 0, other.first_);
                second_ = visitor.visitInt(second_ != 0, second_, other.second_ != 0, other.second_);
                third_ = visitor.visitInt(third_ != 0, third_, other.third_ != 0, other.third_);
                return this;
            }
            case MERGE_FROM_STREAM:  {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                first_ = input.readUInt32();
                                break;
                            case 16:
                                second_ = input.readUInt32();
                                break;
                            case 24:
                                third_ = input.readUInt32();
                                break;
                            default:
                                // Unknown fields are skipped and not kept.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            case GET_DEFAULT_INSTANCE:  {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER:  {
                if (PARSER == null) {
                    synchronized (UInt32Triple.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<UInt32Triple>(DEFAULT_INSTANCE);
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

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (first_ != 0) {
            size += CodedOutputStream.computeUInt32Size(1, first_);
        }
        if (second_ != 0) {
            size += CodedOutputStream.computeUInt32Size(2, second_);
        }
        if (third_ != 0) {
            size += CodedOutputStream.computeUInt32Size(3, third_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        if (first_ != 0) {
            output.writeUInt32(1, first_);
        }
        if (second_ != 0) {
            output.writeUInt32(2, second_);
        }
        if (third_ != 0) {
            output.writeUInt32(3, third_);
        }
    }

    static {
        DEFAULT_INSTANCE = new UInt32Triple();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UInt32Triple, Builder> implements MessageLiteOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setFirst(int value) {
            copyOnWrite();
            instance.setFirst(value);
            return this;
        }

        public Builder setSecond(int value) {
            copyOnWrite();
            instance.setSecond(value);
            return this;
        }

        public Builder setThird(int value) {
            copyOnWrite();
            instance.setThird(value);
            return this;
        }

    }
}

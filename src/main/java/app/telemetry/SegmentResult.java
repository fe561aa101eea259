/*
 * Models a protobuf-lite message holding a string-keyed map of MapLayer values (field 1) and a
 * title string (field 2). The shared default entry in EntryHolder parses, sizes and writes every
 * map entry, so all three use one entry encoding. The title is emitted only when it is nonempty. A
 * frozen DEFAULT_INSTANCE seeds the builder and the lazily created parser.
 */
package app.telemetry;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Map;

public final class SegmentResult extends
        GeneratedMessageLite<SegmentResult, SegmentResult.SegmentResultBuilder> implements
        MessageLiteOrBuilder {

  /**
   * The map starts as the library's empty map field and the title as an empty string, so a fresh
   * message reads as an empty map with no title.
   */
  private SegmentResult() {
    entries_ = MapFieldLite.emptyMapField();
    title_ = "";
  }

  private int bitField0_;
  /**
   * The nested holder class delays building the default entry until a map entry is first handled.
   * The entry is a string key plus a message value that defaults to MapLayer.instance().
   */
  private static final class EntryHolder {
    static final MapEntryLite<
        String, MapLayer> defaultEntry =
            MapEntryLite
            .<String, MapLayer>newDefaultInstance(
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.MESSAGE,
                MapLayer.instance());
  }
  private com.google.protobuf.MapFieldLite<
      String, MapLayer> entries_;
  private com.google.protobuf.MapFieldLite<String, MapLayer>
  internalGetEntries() {
    return entries_;
  }

  private String title_;
  public static SegmentResult parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  /**
   * Returns a read-only view over the live internal map; attempts to change it through this view
   * throw.
   */
  public Map<String, MapLayer> getEntries() {
    return java.util.Collections.unmodifiableMap(
        internalGetEntries());
  }

  public String getTitle() {
      return title_;
  }

  @java.lang.Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new SegmentResult();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        entries_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new SegmentResultBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        SegmentResult other = (SegmentResult) arg1;
        // The title's presence flag is a nonempty test, so the visitor treats an empty title in
        // the other message as unset.
        entries_ = visitor.visitMap(
            entries_, other.internalGetEntries());
        title_  = visitor.visitString(!title_.isEmpty(), title_,
            !other.title_.isEmpty(), other.title_);
        if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0: {
                done = true;
                break;
              }
              // Tag 10 ((1 << 3) | 2) is one length-delimited map entry. parseInto decodes its key
              // and value and puts them into entries_, so a repeated key replaces the earlier
              // value.
              case 10: { 
                if (!entries_.isMutable()) {
                  entries_ = entries_.mutableCopy();
                }
                EntryHolder.defaultEntry.parseInto(
                    entries_, input, extensionRegistry);
                break;
              }
              case 18: {
                // Invalid UTF-8 raises InvalidProtocolBufferException, which the catch below
                // wraps; a later occurrence overwrites an earlier title.
                String s = input.readStringRequireUtf8();

                title_ = s;
                break;
              }

              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse errors are wrapped in RuntimeException, with the partly filled message
            // attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // When the read loop ends, the stream-merge branch falls through to here.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        if (PARSER == null) {    synchronized (SegmentResult.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<SegmentResult>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

    static {
        DEFAULT_INSTANCE = new SegmentResult();
        SegmentResult.DEFAULT_INSTANCE.makeImmutable();
    }
  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each map entry is sized as its own field-1 message holding key and value, in the same
    // entrySet order writeTo uses.
    for (Map.Entry<String, MapLayer> entry
         : internalGetEntries().entrySet()) {
      size += EntryHolder.defaultEntry.computeMessageSize(1, entry.getKey(), entry.getValue());
    }
    // An empty title is left out, matching writeTo, so an empty title and an absent one encode the
    // same.
    if (!title_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, getTitle());
    }
    memoizedSerializedSize = size;
    return size;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    for (Map.Entry<String, MapLayer> entry
        : internalGetEntries().entrySet()) {
      EntryHolder.defaultEntry.serializeTo(output, 1, entry.getKey(), entry.getValue());
    }
    if (!title_.isEmpty()) {
      output.writeString(2, getTitle());
    }
  }

  public static final class SegmentResultBuilder extends
      GeneratedMessageLite.Builder<
        SegmentResult, SegmentResultBuilder> implements
      MessageLiteOrBuilder {
    private SegmentResultBuilder() {
      super(SegmentResult.getDefaultInstance());

    }


  }
  static SegmentResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final SegmentResult DEFAULT_INSTANCE;

  private static volatile com.google.protobuf.Parser<SegmentResult> PARSER;
}

/*
 * Message type for a watched document change. It holds a document string (field 1), an optional
 * read timestamp (field 4) and a list of removed target ids (field 6). A single default instance
 * is created and registered at class load. dynamicMethod answers each numbered request by ordinal,
 * such as the message info, a new instance, a builder, the default instance or a lazily built
 * shared parser.
 */
package unnamed;

public final class WatchDocumentChange extends ProtoMessage {
    public static final int DOCUMENT_FIELD_NUMBER = 1;
    private static final WatchDocumentChange DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int READ_TIME_FIELD_NUMBER = 4;
    public static final int REMOVED_TARGET_IDS_FIELD_NUMBER = 6;
    private int bitField0_;
    private String document_ = "";
    private Timestamp readTime_;
    private int removedTargetIdsMemoizedSerializedSize = -1;
    private IntList removedTargetIds_ = IntListImpl.EMPTY;

    static {
        WatchDocumentChange watchDocumentChange = new WatchDocumentChange();
        DEFAULT_INSTANCE = watchDocumentChange;
        ProtoMessage.registerDefaultInstance(WatchDocumentChange.class, watchDocumentChange);
    }

    public static WatchDocumentChange getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getDocument() {
        return this.document_;
    }

    public final Timestamp getReadTime() {
        Timestamp timestamp = this.readTime_;
        // Never returns null: an unset read time yields the default Timestamp instance.
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    public final IntList getRemovedTargetIdsList() {
        return this.removedTargetIds_;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (CommonHelpers.ordinalOf(i)) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                // Field names are listed in the order the message info expects: the presence bits
                // first, then the three fields.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "document_", "readTime_", "removedTargetIds_"});
            case 3:
                return new WatchDocumentChange();
            case 4:
                return new NewBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field. It re-reads PARSER inside the
                // class lock, so only one parser is created and published, even under concurrent
                // first calls.
                Parser parser = PARSER;
                if (parser == null) {
                    Parser created;
                    synchronized (WatchDocumentChange.class) {
                        created = PARSER;
                        if (created == null) {
                            created = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = created;
                        }
                    }
                    return created;
                }
                return parser;
            default:
                // Any ordinal outside 0 to 6 goes to the unsupported handler; the null return is
                // reached only if that call returns.
                ErrorHelpers.unsupported();
                return null;
        }
    }
}

/*
 * Receives responses on the bidirectional Firestore Listen stream and decodes each one into a
 * target change, document change or existence filter. It applies that change to the watch-change
 * aggregator and listen-target map held by the stream host's context. A target removal that
 * carries a cause is handled at once and ends processing. Other changes build up in the aggregator
 * until a response carries a snapshot version no older than the local store's last remote version.
 * At that point the pending state is drained into one RemoteEvent, resume tokens are saved,
 * mismatched targets are re-listened, and the event is passed to the target state.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class WatchStream extends AbstractStream {

    public static final LiteralByteString EMPTY = ByteString.EMPTY;
    /**
     * Decodes document keys from the resource names in responses; onWatchChange reads it once per
     * message.
     */
    public final RemoteSerializer serializer;

    public WatchStream(DatabaseContext databaseContext, AsyncQueue asyncQueue,
                      RemoteSerializer serializer, StreamHost callback) {
        // The Listen stream uses the listen-specific connection backoff and idle settings. The
        // stream host passed last becomes the callback whose context onWatchChange updates.
        super(databaseContext, BidiStreamDescriptor(), asyncQueue,
              BackoffSettings.LISTEN_STREAM_CONNECTION_BACKOFF,
              BackoffSettings.LISTEN_STREAM_IDLE,
              callback);
        this.serializer = serializer;
    }

    // Lazily creates the shared descriptor of the bidirectional Listen call.
    private static MethodDescriptor BidiStreamDescriptor() {
        // This first read takes no lock, so once the descriptor is cached the common path returns
        // it without synchronizing.
        MethodDescriptor descriptor = RideUiHelpers.descriptorCache;
        if (descriptor == null) {
            synchronized (RideUiHelpers.class) {
                // The cache is read again under the lock because another thread may have built and
                // stored a descriptor between the first check and taking the lock. Without this
                // second read, two descriptors could be created.
                descriptor = RideUiHelpers.descriptorCache;
                if (descriptor == null) {
                    // Requests and responses are marshalled against the default ListenRequest and
                    // ListenResponse protos for the bidirectional Listen method.
                    MethodType type = MethodType.BIDI_STREAMING;
                    String fullMethodName = MethodDescriptor
                        .generateFullMethodName("google.firestore.v1.Firestore", "Listen");
                    ListenRequest requestDefault = ListenRequest.getDefaultInstance();
                    // Value unused.
                    ExtensionRegistry registry = ProtoMarshallers.registry;
                    ProtoMarshaller requestMarshaller = new ProtoMarshaller(requestDefault);
                    ListenResponse responseDefault = ListenResponse.getDefaultInstance();
                    ProtoMarshaller responseMarshaller = new ProtoMarshaller(responseDefault);
                    // The descriptor is stored before the lock is released, so every later caller
                    // takes the fast path above.
                    descriptor = RideUiHelpers.descriptorCache = new MethodDescriptor(
                        type, fullMethodName, requestMarshaller, responseMarshaller, true);
                }
            }
        }
        return descriptor;
    }

    @Override
    public final void onNext(Object o) {
        // Both stream callbacks pass the message to onWatchChange as a ListenResponse; any other
        // type throws ClassCastException.
        onWatchChange((ListenResponse) o);
    }

    @Override
    public final void onResponse(Object o) {
        onWatchChange((ListenResponse) o);
    }

    /**
     * Handles one Listen response in three phases. First it decodes the proto into a change
     * object. Then it applies the change to the aggregator, or handles a rejected target and
     * returns early. Last, it raises a RemoteEvent when the response carries a usable snapshot
     * version. All state it changes lives in the host context's shared objects.
     */
    public final void onWatchChange(ListenResponse proto) {
        // Any received message shows the stream is delivering data, so the backoff delay goes back
        // to zero and a later reconnect does not start from a grown delay.
        this.backoff.currentDelayMs = 0L;

        RemoteSerializer serializer = this.serializer;

        WatchChangeData change;

        // Dispatch uses the ordinal of the raw response type. An unrecognised value logs a failure
        // and drops the message before any shared state is touched.
        switch (LogUtils.ordinalOf(proto.getResponseTypeValue())) {
            case 0:
                TargetChangeProto targetChangeProto = proto.getTargetChange();
                TargetChangeState state;
                Status causeProto;

                // Only the ordinal-2 branch reads a cause: the proto's status code and message
                // become a Status. A non-null cause later sends the change down the
                // rejected-listen path.
                switch (targetChangeProto.getTargetChangeType().ordinal()) {
                    case 0:
                        state = TargetChangeState.NoChange;
                        causeProto = null;
                        break;
                    case 1:
                        state = TargetChangeState.Added;
                        causeProto = null;
                        break;
                    case 2:
                        StatusProto statusProto = targetChangeProto.getCause();
                        causeProto = Status.fromCodeValue(statusProto.getCode())
                            .withDescription(statusProto.getMessage());
                        state = TargetChangeState.Removed;
                        break;
                    case 3:
                        state = TargetChangeState.Current;
                        causeProto = null;
                        break;
                    case 4:
                        state = TargetChangeState.Reset;
                        causeProto = null;
                        break;
                    default:
                        Log2.fail("Unknown target change type");
                        return;
                }

                // Target ids and the resume token pass through unchanged to the aggregator phase.
                change = new WatchTargetChange(state, targetChangeProto.getTargetIdsList(),
                    targetChangeProto.getResumeToken(), causeProto);
                break;

            case 1:
                DocumentChangeProto updateProto = proto.getDocumentChange();

                TargetIdList updatedTargetIds = updateProto.getTargetIdsList();
                TargetIdList removedTargetIds = updateProto.getRemovedTargetIdsList();

                DocumentKey key = serializer.decodeKey(updateProto.getDocument().getName());
                SnapshotVersion version = RemoteSerializer.decodeVersion(updateProto.getDocument().getUpdateTime());
                // A document change must have an update time. A missing time decodes to NONE and
                // fails this assertion, so no versionless document is created.
                Preconditions.hardAssert(!version.equals(SnapshotVersion.NONE),
                    "Got a document change without an update time");
                FieldValues docData = FieldValues.fromMap(updateProto.getDocument().getFieldsMap());
                // The entry starts with only its key and is then turned into a found document with
                // the decoded version and fields.
                DocumentEntry doc = new DocumentEntry(key);
                doc.convertToFoundDocument(version, docData);

                change = new DocumentChange(updatedTargetIds, removedTargetIds, key, doc);
                break;

            case 2:
                DocumentDeleteProto deleteProto = proto.getDocumentDelete();

                TargetIdList deletedTargetIds = deleteProto.getRemovedTargetIdsList();

                // A delete becomes a NoDocument at the read time. Its updated-target list is
                // empty, so only the removed targets are processed later.
                DocumentEntry doc2 = DocumentEntry.newNoDocument(
                    serializer.decodeKey(deleteProto.getDocument()),
                    RemoteSerializer.decodeVersion(deleteProto.getReadTime()));

                change = new DocumentChange(Collections.EMPTY_LIST, deletedTargetIds, doc2.key, doc2);
                break;

            case 3:
                DocumentRemoveProto removeProto = proto.getDocumentRemove();

                TargetIdList removedIds = removeProto.getRemovedTargetIdsList();
                DocumentKey key3 = serializer.decodeKey(removeProto.getDocument());

                // A remove carries no document. The null newDocument makes the document-change
                // branch drop the key from each listed target.
                change = new DocumentChange(Collections.EMPTY_LIST, removedIds, key3, null);
                break;

            case 4:
                ExistenceFilterProto filterProto = proto.getFilter();

                // The expected count and the optional bloom filter of unchanged names travel
                // together for the mismatch check.
                ExistenceFilter existenceFilter = new ExistenceFilter(filterProto.getCount(),
                    filterProto.getUnchangedNames());

                int filterTargetId = filterProto.getTargetId();
                change = new ExistenceFilterWatchChange(filterTargetId, existenceFilter);
                break;

            default:
                Log2.fail("Unknown change type set");
                return;
        }

        SnapshotVersion snapshotVersion;

        // Only a response whose raw type value is 1 and whose target change lists no target ids
        // gets a decoded read time. Every other response keeps NONE, which skips event raising at
        // the end.
        if (proto.getResponseTypeValue() != 1) {
            snapshotVersion = SnapshotVersion.NONE;
        } else if (proto.getTargetChange().getTargetIdsCount() != 0) {
            snapshotVersion = SnapshotVersion.NONE;
        } else {
            snapshotVersion = RemoteSerializer.decodeVersion(proto.getTargetChange().getReadTime());
        }

        // The stream host's context owns the aggregator, the listen-target map and the event
        // manager. Every later step changes these shared objects in place.
        WatchChangeContext eventContext = ((StreamHost) this.callback).context;
        EventManager eventManager = (EventManager) ((TaggedHolder) eventContext.remoteStoreCallback).eventManager;
        HashMap targetChangeMap = (HashMap) eventContext.listenTargets;

        ((OnlineStateTracker) eventContext.onlineStateTracker).updateState(2);

        // Both objects must exist before any change is applied, because every branch below
        // dereferences the aggregator.
        Preconditions.hardAssert(
            eventContext.watchStream != null && eventContext.watchChangeAggregator != null,
            "WatchStream and WatchStreamAggregator should both be non-null"
        );

        boolean isTargetChange = change instanceof WatchTargetChange;
        WatchTargetChange targetChange = isTargetChange ? (WatchTargetChange) change : null;

        if (targetChange != null) {
            Status targetChangeCause = targetChange.cause;

            // A removal with a cause is handled here and then the method returns. None of these
            // ids reach the aggregator phase or the event-raising step.
            if (targetChange.changeState.equals(TargetChangeState.Removed) && targetChangeCause != null) {
                for (Integer targetId : (List<Integer>) targetChange.targetIds) {
                    // Ids that are no longer in the listen-target map are skipped, so a repeated
                    // rejection for the same target has no effect.
                    if (targetChangeMap.containsKey(targetId)) {
                        // The target is dropped from both the listen map and the aggregator's
                        // target states, so neither keeps any state for it.
                        targetChangeMap.remove(targetId);
                        WatchStreamAggregator aggregator = (WatchStreamAggregator) eventContext.watchChangeAggregator;

                        ((HashMap) aggregator.targetStates).remove(targetId);

                        int targetIdInt = targetId;

                        TargetState targetState = eventManager.getTargetState();
                        targetState.assertCallback("handleRejectedListen");

                        HashMap targetStateMap = targetState.limboTargetsById;

                        // A hit in limboTargetsById marks a limbo-resolution target, and its key
                        // decides which path follows.
                        LimboResolution targetData = (LimboResolution) targetStateMap.get(targetIdInt);

                        DocumentKey limboKey;
                        if (targetData != null) {
                            limboKey = targetData.key;
                        } else {
                            limboKey = null;
                        }

                        // For a limbo target, both key mappings are removed and
                        // pumpLimboResolutions is called. Then a one-off event reports the
                        // document as a NoDocument at version NONE and lists its key as a resolved
                        // limbo document. The continue skips the release steps below.
                        if (limboKey != null) {
                            targetState.limboTargetsByKey.remove(limboKey);

                            targetStateMap.remove(Integer.valueOf(targetIdInt));

                            targetState.pumpLimboResolutions();

                            SnapshotVersion absentVersion = SnapshotVersion.NONE;

                            Map unknownDocChange = Collections.singletonMap(
                                limboKey,
                                DocumentEntry.newNoDocument(limboKey, absentVersion)
                            );

                            Set limboDocKeySet = Collections.singleton(limboKey);

                            RemoteEvent limboEvent = new RemoteEvent(
                                absentVersion,
                                Collections.emptyMap(),
                                Collections.emptyMap(),
                                unknownDocChange,
                                limboDocKeySet,
                                7);

                            targetState.handleRemoteEvent(limboEvent);
                            continue;
                        }

                        // Any other target is released inside a local-store transaction and only
                        // then reported to handleRejectedListen with the cause.
                        LocalStore localStore = targetState.localStore;
                        localStore.persistence.runTransaction(
                            "Release target",
                            new LocalStoreAction(targetIdInt, 1, localStore));
                        targetState.handleRejectedListen(targetIdInt, targetChangeCause);
                    }
                }
                return;
            }
        }

        // For each updated target, the key is dropped when the new document is missing or not
        // found; otherwise, on an active target, an ADDED or MODIFIED change is recorded. Every
        // removed target then drops the key in the loop that follows.
        if (change instanceof DocumentChange documentChange) {
            WatchStreamAggregator aggregator = (WatchStreamAggregator) eventContext.watchChangeAggregator;
            Iterator changedTargetsIt = documentChange.updatedTargetIds.iterator();

            while (changedTargetsIt.hasNext()) {
                Integer targetIdBoxed = (Integer) changedTargetsIt.next();
                int targetId = targetIdBoxed;
                if (documentChange.newDocument == null || !documentChange.newDocument.isFoundDocument()) {
                    aggregator.removeDocumentFromTarget(
                        targetId,
                        documentChange.documentKey, documentChange.newDocument);
                } else if (aggregator.isActiveTarget(targetId)) {

                    DocumentKey docKey = documentChange.newDocument.key;

                    boolean exists = true;
                    DocumentChangeType changeType;
                    // The change is MODIFIED if the target's remote key set already holds the key,
                    // and ADDED otherwise. For example, the first sighting of a document on target
                    // 3 records ADDED and a later update records MODIFIED.
                    if (!((TaggedHolder) ((WatchChangeContext) aggregator.metadataProvider).remoteStoreCallback)
                        .getRemoteKeysForTarget(targetId)
                        .map.containsKey(docKey)) {
                        exists = false;
                    }
                    if (exists) {
                        changeType = DocumentChangeType.MODIFIED;
                    } else {
                        changeType = DocumentChangeType.ADDED;
                    }

                    TargetStateData targetStateData = aggregator.ensureTargetState(targetId);
                    // Marking the target as having pending changes puts it into the next
                    // RemoteEvent's target changes.
                    targetStateData.hasPendingChanges = true;
                    targetStateData.documentChanges.put(docKey, changeType);

                    ((HashMap) aggregator.pendingDocumentUpdates).put(docKey, documentChange.newDocument);
                    Set docTargets = (Set) ((HashMap) aggregator.pendingDocumentTargetMapping).get(docKey);
                    // The per-document target set is created on first use, so limbo detection
                    // later sees every target that referenced this key.
                    if (docTargets == null) {
                        docTargets = new HashSet();
                        ((HashMap) aggregator.pendingDocumentTargetMapping).put(docKey, docTargets);
                    }
                    docTargets.add(targetIdBoxed);
                }
            }
            for (Integer removedTarget : (List<Integer>) documentChange.removedTargetIds) {
                aggregator.removeDocumentFromTarget(
                    removedTarget.intValue(),
                    documentChange.documentKey, documentChange.newDocument);
            }
        } else if (change instanceof ExistenceFilterWatchChange filter) {
            WatchStreamAggregator aggregator = (WatchStreamAggregator) eventContext.watchChangeAggregator;

            DatabaseId databaseIdInfo = (DatabaseId) aggregator.databaseId;
            String dbId = databaseIdInfo.databaseId;
            String projectId = databaseIdInfo.projectId;

            TaggedHolder snapshotChanges = (TaggedHolder) ((WatchChangeContext) aggregator.metadataProvider).remoteStoreCallback;
            ExistenceFilter existenceFilter = filter.existenceFilter;
            int expectedCount = existenceFilter.count;
            BloomFilterProto unchangedNamesObj = (BloomFilterProto) existenceFilter.unchangedNames;
            int targetId = filter.targetId;

            TargetData targetData = aggregator.queryDataForActiveTarget(targetId);

            // Null target data means the target is not active, so the filter is ignored.
            if (targetData != null) {
                Target target = targetData.target;

                if (target.isDocumentQuery()) {
                    // A single-document query can only count 0 or 1. A count of 0 means the
                    // document is gone, so it is removed as a NoDocument at version NONE; any
                    // other count must be 1 or the assertion fails.
                    if (expectedCount == 0) {
                        ResourcePath path = target.path;
                        DocumentKey docKey = new DocumentKey(path);
                        aggregator.removeDocumentFromTarget(targetId, docKey,
                            DocumentEntry.newNoDocument(docKey, SnapshotVersion.NONE));
                    } else {
                        Preconditions.hardAssert(expectedCount == 1,
                            "Single document existence filter with count: %d", expectedCount);
                    }
                } else {
                    TargetChange pendingChange = aggregator.ensureTargetState(targetId).toTargetChange();
                    int localCount = snapshotChanges.getRemoteKeysForTarget(targetId).map.size();
                    // The client's count is the remote keys plus pending additions minus pending
                    // removals. For example, 10 remote keys, 2 added and 1 removed give 11.
                    int currentCount = pendingChange.addedDocuments.map.size()
                        + localCount
                        - pendingChange.removedDocuments.map.size();

                    if (currentCount != expectedCount) {
                        // 1: counts match after the bloom filter, 2: no usable bloom filter, 3: still mismatched
                        int filterResult = 2;
                        BloomFilter bloomFilter = null;
                        // A bloom filter is tried only when the proto has bits. If creation fails
                        // or the filter has zero bits, the result stays 2 and a full re-query
                        // follows.
                        if (unchangedNamesObj != null && unchangedNamesObj.hasBits()) {
                            ByteString bitmap = unchangedNamesObj.getBits().getBitmap();
                            try {
                                // Lets the checked exception be caught below.
                                if (false) {
                                    throw (BloomFilterException) null;
                                }
                                bloomFilter = BloomFilter.create(bitmap,
                                    unchangedNamesObj.getBits().getPadding(),
                                    unchangedNamesObj.getHashCount());
                            } catch (BloomFilterException e) {
                                ItemCard.log(2, "WatchChangeAggregator",
                                    "Applying bloom filter failed: (" + e.getMessage() + ")"
                                        + "; ignoring the bloom filter and falling back to full re-query.");
                                bloomFilter = null;
                            }
                            if (bloomFilter != null && bloomFilter.bitCount == 0) {
                                bloomFilter = null;
                            }
                        }

                        // Each remote key is tested against the filter of unchanged names. A key
                        // that is not in the filter is removed from the target and counted.
                        if (bloomFilter != null) {
                            DocumentKeySet remoteKeys = snapshotChanges.getRemoteKeysForTarget(targetId);
                            String documentsRoot = "projects/" + projectId + "/databases/" + dbId + "/documents/";
                            Iterator keysIt = remoteKeys.iterator();
                            int removedCount = 0;
                            while (true) {
                                KeyIterator keyIterator = (KeyIterator) keysIt;
                                if (!keyIterator.delegate.hasNext()) {
                                    break;
                                }
                                DocumentKey docKey = (DocumentKey) keyIterator.next();
                                // The key is hashed as its full resource path under this project
                                // and database, so the filter matches only names built the same
                                // way.
                                String documentPath = documentsRoot.concat(docKey.path.canonicalString());
                                int bitCount = bloomFilter.bitCount;
                                notContained: {
                                    if (bitCount != 0) {
                                        // The MD5 digest is split into two little-endian longs for
                                        // double hashing. Probe i is hash1 + i * hash2, using
                                        // wrapping long arithmetic.
                                        byte[] hash = ((MessageDigest) bloomFilter.md5)
                                            .digest(documentPath.getBytes(StandardCharsets.UTF_8));
                                        if (hash.length == 16) {
                                            long hash1 = BloomFilter.getLongLittleEndian(0, hash);
                                            long hash2 = BloomFilter.getLongLittleEndian(8, hash);
                                            for (int hashIndex = 0; hashIndex < bloomFilter.hashCount; hashIndex++) {
                                                long combined = hashIndex * hash2 + hash1;
                                                long divisor = bitCount;
                                                // Unsigned remainder of combined by the bit count.
                                                long remainder = combined - ((combined >>> 1) / divisor << 1) * divisor;
                                                // The value above lies in [0, 2 * divisor), so at
                                                // most one subtraction of divisor is needed. For
                                                // example, combined -1 (unsigned 2^64-1) with 10
                                                // bits gives 15, then 15 - 10 = 5, which equals
                                                // 2^64-1 mod 10.
                                                if (remainder < divisor) {
                                                    divisor = 0L;
                                                }
                                                int bitIndex = (int) (remainder - divisor);
                                                // Bits are read least-significant first within each
                                                // byte; for example, bit index 13 tests mask 32 in
                                                // byte 1.
                                                byte bits = ((ByteString) bloomFilter.bitmap).byteAt(bitIndex / 8);
                                                // A single clear bit proves the name is not in the
                                                // unchanged set, so the key is removed. If every
                                                // probe finds its bit set, continue keeps the key.
                                                if ((1 << bitIndex % 8 & bits) == 0) {
                                                    break notContained;
                                                }
                                            }
                                            continue;
                                        }
                                        // A digest that is not 16 bytes long is reported as an
                                        // illegal state, and the method returns without raising an
                                        // event.
                                        ErrorUtils.illegalState(LogUtils.formatMessage(
                                            new StringBuilder("Invalid md5 hash array length: "), hash.length,
                                            " (expected 16)"));
                                        return;
                                    }
                                }
                                aggregator.removeDocumentFromTarget(targetId, docKey, null);
                                removedCount++;
                            }
                            // The result is 1 only when the removals close the gap exactly. For
                            // example, current 11, expected 9 and two keys removed give 9, so no
                            // reset happens.
                            if (expectedCount == currentCount - removedCount) {
                                filterResult = 1;
                            } else {
                                filterResult = 3;
                            }
                        }

                        if (filterResult != 1) {
                            // When the counts still differ, the target's pending state is reset
                            // and a reset is queued. Its purpose records whether a bloom filter
                            // was tried, and the event phase later re-listens the target with that
                            // purpose.
                            aggregator.resetTarget(targetId);
                            ListenPurpose purpose = (filterResult == 3)
                                ? ListenPurpose.EXISTENCE_FILTER_MISMATCH_BLOOM
                                : ListenPurpose.EXISTENCE_FILTER_MISMATCH;
                            ((HashMap) aggregator.pendingTargetResets).put(targetId, purpose);
                        }
                        TestingHooks testingHooks = TestingHooks.INSTANCE;
                        if (unchangedNamesObj != null) {
                            // Value unused.
                            unchangedNamesObj.getBits().getBitmap().size();
                        }
                        // A null project or database id is reported through
                        // Diagnostics.nullPointer and ends processing, after any reset above has
                        // already been queued.
                        if (projectId == null) {
                            Diagnostics.nullPointer("Null projectId");
                            return;
                        }
                        if (dbId == null) {
                            Diagnostics.nullPointer("Null databaseId");
                            return;
                        }
                        for (AtomicReference reference : (CopyOnWriteArrayList<AtomicReference>) testingHooks.listeners) {
                            if (reference.get() == null) {
                                continue;
                            }
                            ErrorUtils.unsupportedOperation();
                            return;
                        }
                    }
                }
            }
        } else {
            // Every remaining change must be a target change, because removals with a cause
            // already returned earlier.
            Preconditions.hardAssert(isTargetChange,
                "Expected watchChange to be an instance of WatchTargetChange");
            WatchStreamAggregator aggregator = (WatchStreamAggregator) eventContext.watchChangeAggregator;
            WatchTargetChange targetChange2 = (WatchTargetChange) change;
            HashMap targetStates = (HashMap) aggregator.targetStates;
            List targetIds = targetChange2.targetIds;

            // An empty id list addresses every tracked target that is still active. For example,
            // states for 2, 4 and 7 with only 2 and 7 active apply the change to 2 and 7.
            if (targetIds.isEmpty()) {
                ArrayList activeTargetIds = new ArrayList();
                targetIds = activeTargetIds;
                for (Integer activeId : (Set<Integer>) targetStates.keySet()) {
                    if (aggregator.isActiveTarget(activeId)) {
                        activeTargetIds.add(activeId);
                    }
                }
            }
            for (Integer targetIdBoxed : (List<Integer>) targetIds) {
                int targetId = targetIdBoxed;
                TargetStateData targetStateData = aggregator.ensureTargetState(targetId);

                TargetChangeState changeState = targetChange2.changeState;
                ByteString resumeToken = targetChange2.resumeToken;

                switch (changeState.ordinal()) {
                    case 0:
                        // Every branch stores a resume token only when it is non-empty, so an
                        // empty token never overwrites one already saved.
                        if (aggregator.isActiveTarget(targetId) && !resumeToken.isEmpty()) {
                            targetStateData.hasPendingChanges = true;
                            targetStateData.resumeToken = resumeToken;
                        }
                        break;
                    case 1:
                        // When the outstanding-response count drops to zero, the pending flag and
                        // the recorded document changes are cleared.
                        if (--targetStateData.outstandingResponses == 0) {
                            targetStateData.hasPendingChanges = false;
                            targetStateData.documentChanges.clear();
                        }
                        if (!resumeToken.isEmpty()) {
                            targetStateData.hasPendingChanges = true;
                            targetStateData.resumeToken = resumeToken;
                        }
                        break;
                    case 2:
                        // When the count reaches zero, the target's whole state is removed, so it
                        // is absent from the next event.
                        if (--targetStateData.outstandingResponses == 0) {
                            targetStates.remove(targetIdBoxed);
                        }

                        // Removals that carry a cause returned earlier, so a cause that reaches
                        // this point fails the assertion.
                        Preconditions.hardAssert(
                            targetChange2.cause == null,
                            "WatchChangeAggregator does not handle errored targets"
                        );
                        break;
                    case 3:
                        if (aggregator.isActiveTarget(targetId)) {
                            targetStateData.hasPendingChanges = true;
                            // Setting current lets the event phase report a deletion for a
                            // document query whose document never arrived.
                            targetStateData.current = true;
                            if (!resumeToken.isEmpty()) {
                                targetStateData.hasPendingChanges = true;
                                targetStateData.resumeToken = resumeToken;
                            }
                        }
                        break;
                    case 4:
                        if (aggregator.isActiveTarget(targetId)) {
                            // The reset drops the target's pending state before any new resume
                            // token is stored.
                            aggregator.resetTarget(targetId);
                            if (!resumeToken.isEmpty()) {
                                targetStateData.hasPendingChanges = true;
                                targetStateData.resumeToken = resumeToken;
                            }
                        }
                        break;
                    default:
                        Preconditions.fail("Unknown target watch change state: %s", changeState);
                        throw null;
                }
            }
        }
        SnapshotVersion noneVersion = SnapshotVersion.NONE;
        // An event is raised only for a known snapshot version that is not older than the target
        // cache's last remote version. Otherwise the pending state stays in the aggregator for a
        // later response.
        if (snapshotVersion.equals(noneVersion)
                || snapshotVersion.compareTo(((LocalStore) eventContext.localStore).targetCache.getLastRemoteSnapshotVersion()) < 0) {
            // no-op
        } else {
            Preconditions.hardAssert(!snapshotVersion.equals(noneVersion),
                "Can't raise event for unknown SnapshotVersion");
            WatchStreamAggregator aggregator = (WatchStreamAggregator) eventContext.watchChangeAggregator;
            HashMap targetChanges = new HashMap();

            // Only targets with active target data contribute; inactive targets are skipped even
            // when they have pending changes.
            for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) aggregator.targetStates).entrySet()) {
                Integer targetIdBoxed = (Integer) entry.getKey();
                int targetId = targetIdBoxed;
                TargetStateData targetStateData = (TargetStateData) entry.getValue();
                TargetData targetData = aggregator.queryDataForActiveTarget(targetId);
                if (targetData != null) {
                    Target target = targetData.target;
                    // A current document query whose document is neither pending nor known
                    // remotely is reported deleted, as a NoDocument at this snapshot version.
                    if (targetStateData.current && target.isDocumentQuery()) {
                        ResourcePath path = target.path;
                        DocumentKey docKey = new DocumentKey(path);
                        if (((HashMap) aggregator.pendingDocumentUpdates).get(docKey) == null
                                && !((TaggedHolder) ((WatchChangeContext) aggregator.metadataProvider).remoteStoreCallback)
                                    .getRemoteKeysForTarget(targetId)
                                    .map.containsKey(docKey)) {
                            aggregator.removeDocumentFromTarget(
                                targetId,
                                docKey,
                                DocumentEntry.newNoDocument(docKey, snapshotVersion));
                        }
                    }

                    // Pending changes are copied into the event and then cleared, so the next
                    // event carries only changes that arrive later.
                    if (targetStateData.hasPendingChanges) {
                        targetChanges.put(targetIdBoxed, targetStateData.toTargetChange());
                        targetStateData.hasPendingChanges = false;
                        targetStateData.documentChanges.clear();
                    }
                }
            }

            // Documents only referenced by limbo-resolution targets.
            HashSet resolvedLimboDocuments = new HashSet();
            limboLoop:
            for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) aggregator.pendingDocumentTargetMapping).entrySet()) {
                DocumentKey documentPath = (DocumentKey) entry.getKey();
                for (Integer mappedTarget : (Set<Integer>) entry.getValue()) {
                    TargetData targetData = aggregator.queryDataForActiveTarget(mappedTarget);
                    // A document stays in the set only if each target it maps to is inactive or a
                    // limbo resolution. A single active target with another purpose skips the
                    // document through continue limboLoop.
                    if (targetData != null && !targetData.purpose.equals(ListenPurpose.LIMBO_RESOLUTION)) {
                        continue limboLoop;
                    }
                }
                resolvedLimboDocuments.add(documentPath);
            }

            Iterator documentUpdatesIt = ((HashMap) aggregator.pendingDocumentUpdates).values().iterator();
            while (documentUpdatesIt.hasNext()) {
                DocumentEntry updatedDocument = (DocumentEntry) documentUpdatesIt.next();
                // Each pending document gets this event's snapshot version as its read time before
                // the maps are handed over.
                updatedDocument.readTime = snapshotVersion;
            }

            Map unmodifiableTargetChanges = Collections.unmodifiableMap(targetChanges);

            RemoteEvent remoteEvent = new RemoteEvent(
                snapshotVersion, unmodifiableTargetChanges,
                Collections.unmodifiableMap((HashMap) aggregator.pendingTargetResets),
                Collections.unmodifiableMap((HashMap) aggregator.pendingDocumentUpdates),
                Collections.unmodifiableSet(resolvedLimboDocuments), 7);
            // The event holds read-only views of the old maps. Replacing them with fresh maps,
            // rather than clearing them, keeps the event's contents intact while new responses
            // build up separately.
            aggregator.pendingDocumentUpdates = new HashMap();
            aggregator.pendingDocumentTargetMapping = new HashMap();
            aggregator.pendingTargetResets = new HashMap();

            for (Map.Entry entry : (Set<Map.Entry>) unmodifiableTargetChanges.entrySet()) {
                TargetChange changeForTarget = (TargetChange) entry.getValue();
                // Only targets with a non-empty resume token update the listen-target map, storing
                // the token together with this snapshot version.
                if (!changeForTarget.resumeToken.isEmpty()) {
                    Integer changedTargetId = (Integer) entry.getKey();
                    TargetData listenTarget = (TargetData) targetChangeMap.get(changedTargetId);
                    if (listenTarget != null) {
                        targetChangeMap.put(
                            changedTargetId,
                            listenTarget.withResumeToken(changeForTarget.resumeToken, snapshotVersion));
                    }
                }
            }

            // Targets whose existence filter mismatched are re-listened from scratch.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) remoteEvent.targetMismatches).entrySet()) {
                Integer mismatchedTargetId = (Integer) entry.getKey();
                int targetId = mismatchedTargetId;
                TargetData listenTarget = (TargetData) targetChangeMap.get(mismatchedTargetId);
                if (listenTarget != null) {
                    // The resume token is cleared but the old snapshot version is kept. An unwatch
                    // is then sent before the new watch for the same id, and the new TargetData
                    // carries the mismatch purpose.
                    targetChangeMap.put(mismatchedTargetId,
                        listenTarget.withResumeToken(ByteString.EMPTY, listenTarget.snapshotVersion));
                    eventContext.sendUnwatchRequest(targetId);
                    eventContext.sendWatchRequest(new TargetData(listenTarget.target, targetId,
                        listenTarget.sequenceNumber, (ListenPurpose) entry.getValue()));
                }
            }

            // The target state receives the event only after the listen targets are updated and
            // the mismatched targets are sent again.
            eventManager.getTargetState().handleRemoteEvent(remoteEvent);
        }
    }
}

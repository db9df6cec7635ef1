// The members of MultiRoleAdapter (src/main/java/unnamed/MultiRoleAdapter.kt) kept out of the build, as they were.
package unnamed

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.beldania.laynfleet.core.model.User
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestore
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.util.AbstractMap
import java.util.EnumMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Level
import java.util.logging.Logger

// One instance serves one of several roles; [kind] tells which one and [payload] holds its state.
class MultiRoleAdapter : MenuItemCallback, MenuCloseCallback, ContentInfoWrapper, ResultCallback,
    ConnectionReportCallbacks, StringResultListener, ValueProvider, TreeVisitor, Continuation<Bundle?, String?>,
    InstanceFactory {
    /**
     * Selects the role this instance plays. Each method casts payload to the type its role needs,
     * so calling a method meant for another kind fails at that cast.
     */
    val kind: Int
    val payload: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Kinds not listed here get a null payload, and any method that casts it to a non-null
        // type then throws.
        this.payload = when (kind) {
            1 -> ConcurrentHashMap<ServiceConnection, ServiceConnection>()
            4 -> Handler(Looper.getMainLooper())
            13 -> StateCells.of(InitialStatus.INSTANCE)
            14 -> SortedNodeSet(NodeComparators.DEPTH)
            26 -> Logger.getLogger(HttpTransport::class.java.name)
            28 -> LongKeyedMap(null)
            else -> null
        }
    }

    /**
     * Kind 6 holds a mutable flag seeded from the argument.
     */
    constructor(flag: Boolean) {
        this.kind = 6
        this.payload = AtomicBoolean(flag)
    }

    constructor(store: ModelStore, factory: ModelFactory, extras: ModelExtras) {
        this.kind = 2
        this.payload = ModelProvider(store, factory, extras)
    }

    constructor(source: SourceHandle, handler: MultiRoleHandler) {
        this.kind = 24
        this.payload = source
    }

    constructor(info: ContentInfo) {
        this.kind = 12
        this.payload = info
    }

    /**
     * The output gets a back-reference to this adapter as its writer, which writeGroup later hands
     * to the schema, so nested writes return through this instance.
     */
    constructor(output: CodedOutput) {
        this.kind = 9
        val charset: Charset = ProtoInternal.UTF_8
        this.payload = output
        output.writer = this
    }

    companion object {
        @JvmField
        val defaultHandler: MultiRoleHandler = MultiRoleHandler(29)

        @Volatile
        @JvmField
        var otherInstance: MultiRoleAdapter? = null

        @Volatile
        @JvmField
        var instance: MultiRoleAdapter? = null

        /**
         * Guards first creation of instance in getInstance.
         */
        @JvmField
        val lock = Any()

        /**
         * Double-checked locking: the volatile read skips the lock once instance is set, and the
         * second check inside the lock keeps two racing threads from both creating one. The shared
         * instance is kind 1, the connection map that bindService and unbindService use.
         */
        @JvmStatic
        fun getInstance(): MultiRoleAdapter {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = MultiRoleAdapter(1)
                    }
                }
            }
            val current = instance
            Checks.checkNotNull(current)
            return current!!
        }

        @JvmStatic
        fun bufferToString(buffer: DataBuffer): String {
            val size: Long = buffer.size
            val limit: Long = 64L
            // Buffers of at most 64 bytes print in full as hex; a 100-byte buffer prints its first
            // 64 bytes as hex followed by "...".
            return if (size <= limit) {
                buffer.readByteString().hex()
            } else {
                buffer.readByteString(Math.min(size, limit).toInt()).hex() + "..."
            }
        }
    }

    /**
     * Forwards the change to the menu view's builder callback only when one is set; otherwise it
     * does nothing.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val callback = (payload as ActionMenuView)
            .mMenuBuilderCallback
        callback?.onMenuModeChange(menu)
    }

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        (payload as DelegateImpl).closeActionMenu(menu)
    }

    override fun getFlags(): Int = (payload as ContentInfo).flags

    override fun getClip(): ClipData = (payload as ContentInfo).clip

    override fun getWrapped(): ContentInfo = payload as ContentInfo

    override fun getSource(): Int = (payload as ContentInfo).source

    /**
     * The toolbar's menu host helper gets the first chance at the item; only if it declines does
     * the toolbar's own click listener pass it to the window callback with 0 as the first
     * argument. Returns false when the menu view has no listener or nothing handles the item.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (payload as ActionMenuView).mOnMenuItemClickListener
        var handled: Boolean
        if (listener != null) {
            val owner = (listener as CallbackHolder).owner
            val toolbar = owner as Toolbar
            handled = toolbar.mMenuHostHelper.onMenuItemSelected(item)
            if (!handled) {
                val clickListener = toolbar.mOnMenuItemClickListener
                handled = if (clickListener != null) ((clickListener as DelegateHolder).delegate as ToolbarWindowHost).windowCallback.onMenuItemSelected(0, item) else (false)
            }
            if (handled) return true
        }
        return false
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        // The window callback may be absent, yet the method still reports the submenu as opened by
        // returning true.
        val callback = ((payload as DelegateImpl).window).callback
        callback?.onMenuOpened(108, menu)
        return true
    }

    /**
     * Results pair with launches in order: the oldest launched record is taken, and the result
     * goes to the fragment found by that record's who value. A missing record or fragment logs a
     * warning and drops the result.
     */
    override fun onResult(o: Any?) {
        val outcome = o as ActivityOutcome
        val fragmentManager = payload as FragmentManager
        val record: LaunchedFragmentRecord? = fragmentManager.mLaunchedFragments.pollFirst() as LaunchedFragmentRecord?
        if (record == null) {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
            return
        }
        val who: String = record.who
        val requestCode: Int = record.requestCode
        val fragment: Fragment? = fragmentManager.mFragmentStore.findFragmentByWho(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
            return
        }
        fragment.onActivityResult(requestCode, outcome.resultCode, outcome.data)
    }

    /**
     * Builds an EnumMap whose key class comes from the first type argument of the stored type. A
     * raw type, or an argument that is not a plain class, goes to Failures.typeError, and null is
     * returned.
     */
    override fun construct(): Any? {
        val b = payload as Type
        if (b is ParameterizedType) {
            val type: Type = b.actualTypeArguments[0]
            if (type is Class<*>) {
                // The key type is only known at runtime.
                @Suppress("UNCHECKED_CAST")
                return EnumMap<SettingKey, Any?>(type as Class<SettingKey>)
            }
            Failures.typeError(b, "Invalid EnumMap type: ")
            return null
        }
        Failures.typeError(b, "Invalid EnumMap type: ")
        return null
    }

    /**
     * Reads the package name of the Context supplied by the wrapped provider. A null name goes to
     * Failures.nullError, and the method returns null.
     */
    override fun get(): Any? {
        val packageName = ((payload as ValueProvider).get() as Context).packageName
        if (packageName != null) {
            return packageName
        }
        Failures.nullError("Cannot return null from a non-@Nullable @Provides method")
        return null
    }

    /**
     * getResult rethrows an IOException from a failed task. A bundle is checked in order:
     * registration_id, then unregistered, then error. An error of "RST" maps to INSTANCE_ID_RESET,
     * and any other error text goes to IdErrors.fail as is. A bundle with none of these keys logs
     * a warning and fails with SERVICE_NOT_AVAILABLE, as does a null bundle.
     */
    override fun then(task: Task<Bundle?>): String? {
        val result: Bundle? = task.getResult(IOException::class.java)
        if (result != null) {
            val string = result.getString("registration_id")
            if (string != null) {
                return string
            }
            val string2 = result.getString("unregistered")
            if (string2 != null) {
                return string2
            }
            val string3 = result.getString("error")
            if ("RST" != string3) {
                if (string3 != null) {
                    IdErrors.fail(string3)
                    return null
                }
                val string4 = "Unexpected response: $result"
                Log.w("FirebaseInstanceId", string4, Throwable())
                IdErrors.fail("SERVICE_NOT_AVAILABLE")
                return null
            }
            IdErrors.fail("INSTANCE_ID_RESET")
            return null
        }
        IdErrors.fail("SERVICE_NOT_AVAILABLE")
        return null
    }

    /**
     * Only kinds 12 and 14 have their own text; every other kind uses the default object text.
     */
    override fun toString(): String {
        return when (kind) {
            12 -> "ContentInfoCompat{" + (payload as ContentInfo) + "}"
            14 -> (payload as SortedNodeSet).toString()
            else -> super.toString()
        }
    }

    /**
     * Completes the wrapped task with the value; onError below completes it with a plain Exception
     * carrying the message.
     */
    override fun onSuccess(value: String?) {
        @Suppress("UNCHECKED_CAST")
        (payload as TaskCompletionSource<String?>).setResult(value)
    }

    /**
     * Status code 0 fetches the remote service with the client's scopes. Any other code goes to
     * the client's failed-connection listener if one is set; if none is set, the failure is not
     * reported.
     */
    override fun onReportServiceBinding(result: ConnectionOutcome) {
        val client: RemoteClient = payload as RemoteClient
        if (result.statusCode == 0) {
            client.getRemoteService(null, client.scopes)
            return
        }
        if (RemoteClient.getFailedListener(client) != null) {
            val listener = (RemoteClient.getFailedListener(client) as DelegateHolder).delegate as ConnectionFailedListener
            listener.onConnectionFailed(result)
        }
    }

    override fun onError(message: String?) {
        @Suppress("UNCHECKED_CAST")
        (payload as TaskCompletionSource<String?>).setException(
            Exception(message)
        )
    }

    /**
     * Kind 10 stores each node's value in a map keyed by its path. Pieces "a" and "b" give the key
     * "a/b" with no leading slash, and an empty path gives "/". Other kinds append each (path,
     * value) pair to a list. Both branches return null.
     */
    override fun visitNode(path: TreePath, value: Any?, accumulator: Any?): Any? {
        when (kind) {
            10 -> {
                val node = value as DataNode
                @Suppress("UNCHECKED_CAST")
                val map = payload as HashMap<String, Any?>
                val start = path.start
                var key = "/"
                if (!path.isEmpty) {
                    val builder = StringBuilder()
                    for (i in start until path.end) {
                        if (i > start) {
                            builder.append("/")
                        }
                        builder.append(path.pieces[i].name)
                    }
                    key = builder.toString()
                }
                map.put(key, node.getValue(true))
                return null
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (payload as ArrayList<Any?>).add(AbstractMap.SimpleImmutableEntry(path, value))
                return null
            }
        }
    }

    fun getStatus(): Status = (payload as StateCell).value as Status

    /**
     * Writes entries as key=value, with the joiner's separator only between entries. With a
     * separator of ", ", entries a→1 and b→2 give "a=1, b=2". An empty iterator appends nothing.
     */
    @Throws(IOException::class)
    fun appendTo(sb: StringBuilder, iterator: Iterator<*>) {
        val joiner = payload as TextJoiner
        if (iterator.hasNext()) {
            val entry = iterator.next() as Map.Entry<*, *>
            sb.append(TextJoiner.toText(entry.key)).append("=").append(TextJoiner.toText(entry.value))
            while (iterator.hasNext()) {
                sb.append(joiner.separator)
                val next = iterator.next() as Map.Entry<*, *>
                sb.append(TextJoiner.toText(next.key)).append("=")
                    .append(TextJoiner.toText(next.value))
            }
        }
    }

    /**
     * Both tags carry the same field number, and the schema writes the message body between them
     * through the writer set in the CodedOutput constructor.
     */
    @Throws(IOException::class)
    fun writeGroup(fieldNumber: Int, value: Any?, schema: MessageSchema) {
        val output = payload as CodedOutput
        val message = value as ProtoMessage
        output.writeTag(fieldNumber, 3)
        schema.writeTo(message, output.writer)
        output.writeTag(fieldNumber, 4)
    }

    fun isEnabled(): Boolean = (payload as Logger).isLoggable(Level.FINE)

    /**
     * Each log method builds its message only when FINE is loggable, so no strings are built while
     * that level is off.
     */
    fun logData(direction: Int, streamId: Int, buffer: DataBuffer, length: Int, endStream: Boolean) {
        val b: Logger = payload as Logger
        if (b.isLoggable(Level.FINE)) {
            b.log(
                Level.FINE, StringBuilder(FrameDirections.describe(direction)).append(" DATA: streamId=").append(streamId)
                    .append(" endStream=").append(endStream).append(" length=").append(length).append(" bytes=")
                    .append(bufferToString(buffer)).toString()
            )
        }
    }

    /**
     * The debug bytes are copied into a fresh DataBuffer, so bufferToString reads the copy and not
     * the chunk itself.
     */
    fun logGoAway(direction: Int, lastStreamId: Int, errorCode: Http2ErrorCode, debugData: ByteChunk) {
        val b = payload as Logger
        if (b.isLoggable(Level.FINE)) {
            b.log(
                Level.FINE, StringBuilder(FrameDirections.describe(direction)).append(" GO_AWAY: lastStreamId=")
                    .append(lastStreamId).append(" errorCode=").append(errorCode).append(" length=")
                    .append(debugData.size()).append(" bytes=")
                    .append(bufferToString(DataBuffer().apply { write(debugData) })).toString()
            )
        }
    }

    /**
     * The text always reports ack=false, whatever frame produced the call.
     */
    fun logPing(direction: Int, data: Long) {
        if ((payload as Logger).isLoggable(Level.FINE)) {
            (payload as Logger).log(Level.FINE, StringBuilder(FrameDirections.describe(direction)).append(" PING: ack=false bytes=").append(data).toString())
        }
    }

    fun logRstStream(direction: Int, streamId: Int, errorCode: Http2ErrorCode) {
        if ((payload as Logger).isLoggable(Level.FINE)) {
            (payload as Logger).log(Level.FINE, StringBuilder(FrameDirections.describe(direction)).append(" RST_STREAM: streamId=").append(streamId).append(" errorCode=").append(errorCode).toString())
        }
    }

    /**
     * A key is included when its bit is set in the mask. For example, a key with bit 1 and a mask
     * of 0b10 adds values[1] under that key. The EnumMap prints keys in enum declaration order,
     * whatever order the bits were set in.
     */
    fun logSettings(direction: Int, settings: Http2Settings) {
        if ((payload as Logger).isLoggable(Level.FINE)) {
            val b = payload as Logger
            val level = Level.FINE
            val builder = StringBuilder(FrameDirections.describe(direction)).append(" SETTINGS: ")
                .append("ack=").append(false)
                .append(" settings=")
            val map = EnumMap<SettingKey, Int>(SettingKey::class.java)
            for (key in SettingKey.values()) {
                val bit = key.bit
                if ((1 shl bit and settings.mask) != 0) {
                    map[key] = settings.values[bit]
                }
            }
            b.log(level, builder.append(map.toString()).toString())
        }
    }

    fun logWindowUpdate(direction: Int, streamId: Int, increment: Long) {
        val logger = payload as Logger
        if (logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE, StringBuilder(FrameDirections.describe(direction)).append(" WINDOW_UPDATE: streamId=").append(streamId).append(" windowSizeIncrement=").append(increment).toString())
        }
    }


    /**
     * Pairs each sample in the batch with that pointer's state from earlier batches to form a
     * change. A pointer with no stored state uses its current uptime and position as previous
     * values and counts as previously up. After each sample, the state is kept while the pointer
     * is down and removed once it is up, so a lifted pointer starts fresh next time.
     */
    fun produce(batch: InputEventBatch, calculator: PositionCalculator): ProducedInput {
        val previous = payload as LongKeyedMap
        val samples = batch.changes as ArrayList<*>
        val changes = LongKeyedMap(samples.size)
        for (i in 0 until samples.size) {
            val sample = samples[i] as PointerSample
            val id = sample.id
            val last = previous.get(id) as PreviousPointerState?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (last == null) {
                previousUptime = sample.uptime
                previousPosition = sample.position
                previousDown = false
            } else {
                previousUptime = last.uptime
                previousDown = last.down
                // Stored positions are in screen space and are converted with this batch's
                // calculator, so the previous position is local to the current layout.
                previousPosition = calculator.screenToLocal(last.screenPosition)
            }
            val changeId = sample.id
            changes.put(
                changeId,
                PointerChange(
                    changeId,
                    sample.uptime,
                    sample.position,
                    sample.down,
                    sample.pressure,
                    previousUptime,
                    previousPosition,
                    previousDown,
                    sample.type,
                    sample.historical,
                    sample.scrollDelta,
                    sample.originalPosition
                )
            )
            val down = sample.down
            if (down) {
                previous.put(
                    id, PreviousPointerState(
                        sample.uptime, sample.screenPosition, down
                    )
                )
            } else {
                previous.remove(id)
            }
        }
        return ProducedInput(changes, batch)
    }

    /**
     * Both add and remove reject a node that is not attached, through
     * StateChecks.throwIllegalState, before touching the set.
     */
    fun add(node: TreeNode) {
        if (!node.isAttached()) {
            StateChecks.throwIllegalState("DepthSortedSet.add called on an unattached node")
        }
        (payload as SortedNodeSet).add(node)
    }

    fun remove(node: TreeNode): Boolean {
        if (!node.isAttached()) {
            StateChecks.throwIllegalState("DepthSortedSet.remove called on an unattached node")
        }
        return (payload as SortedNodeSet).remove(node)
    }

    /**
     * The pivot packs x as float bits in its high 32 bits and y in its low 32 bits. The canvas
     * moves to the pivot, rotates, and moves back, so the rotation turns around the pivot and not
     * the origin.
     */
    fun rotate(pivot: Long, degrees: Float) {
        val canvas = (payload as DrawTarget).getCanvas()
        canvas.translate(
            Float.fromBits(
                (pivot shr 32).toInt()
            ),
            Float.fromBits(
                (pivot and 4294967295L).toInt()
            )
        )
        canvas.rotate(degrees)
        canvas.translate(
            -Float.fromBits(
                (pivot shr 32).toInt()
            ),
            -Float.fromBits(
                (pivot and 4294967295L).toInt()
            )
        )
    }

    /**
     * Scales around the pivot with the same translate, transform, translate-back pattern as
     * rotate.
     */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas: DrawCanvas = (payload as DrawTarget).getCanvas()
        canvas.translate(
            Float.fromBits(
                (pivot shr 32).toInt()
            ),
            Float.fromBits(
                (pivot and 4294967295L).toInt()
            )
        )
        canvas.scale(scaleX, scaleY)
        canvas.translate(
            -Float.fromBits(
                (pivot shr 32).toInt()
            ),
            -Float.fromBits(
                (pivot and 4294967295L).toInt()
            )
        )
    }

    fun translate(left: Float, top: Float) {
        (payload as DrawTarget).getCanvas().translate(left, top)
    }

    /**
     * Shrinks the stored size by the insets and shifts the origin by left and top. A 100×50 size
     * with left 10, right 5, top 4 and bottom 6 becomes 85×40. A negative width or height fails
     * the check before the size is changed, and so does NaN, since it is never at least zero.
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val target = payload as DrawTarget
        val canvas = target.getCanvas()
        val width = Float.fromBits((target.getSize() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((target.getSize() and 4294967295L).toInt()) - (bottom + top)
        // Width in the high 32 bits, height in the low 32 bits.
        val size = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 4294967295L)
        if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f)
            || !(Float.fromBits((size and 4294967295L).toInt()) >= 0.0f)
        ) {
            ArgumentChecks.throwIllegalArgument("Width and height must be greater than or equal to zero")
        }
        target.setSize(size)
        canvas.translate(left, top)
    }

    /**
     * A compare-and-set loop that retries if another thread changes the cell in between. Initial
     * or terminal status is always replaced by the new one. A progress status is replaced only by
     * a higher priority, and a locked status is never replaced. Any other status goes to
     * WhenErrors.noBranchMatched.
     */
    fun updateStatus(status: Status) {
        val cell = payload as StateCell
        var current: Any?
        var next: Status
        do {
            current = cell.value
            next = current as Status
            if (if (next is TerminalStatus) false else next != InitialStatus.INSTANCE) {
                if (next !is ProgressStatus) {
                    if (next is LockedStatus) {
                        // continue jumps to the loop condition with next still equal to current.
                        // The compare-and-set then stores the same value and ends the loop, or
                        // retries if the cell has changed meanwhile. For example, progress at
                        // priority 2 with a new priority of 1 stays unchanged.
                        continue
                    }
                    WhenErrors.noBranchMatched()
                    return
                }
                if (status.priority <= next.priority) {
                    continue
                }
            }
            next = status
        } while (!cell.compareAndSet(current, next))
    }

    fun unbindService(context: Context, serviceConnection: ServiceConnection) {
        @Suppress("UNCHECKED_CAST")
        val connections = payload as ConcurrentHashMap<ServiceConnection, ServiceConnection>
        // A tracked connection unbinds the instance stored in the map, and the finally block drops
        // the entry even if unbinding throws. A ManagedConnection or an untracked connection is
        // unbound directly. In both paths, argument, state and no-such-element exceptions from
        // unbinding are swallowed.
        if (serviceConnection !is ManagedConnection && connections.containsKey(serviceConnection)) {
            try {
                val tracked = connections[serviceConnection]
                try {
                    tracked?.let { context.unbindService(it) }
                } catch (e: IllegalArgumentException) {
                } catch (e: IllegalStateException) {
                } catch (e: NoSuchElementException) {
                }
            } finally {
                connections.remove(serviceConnection)
            }
            return
        }
        try {
            context.unbindService(serviceConnection)
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalStateException) {
        } catch (e: NoSuchElementException) {
        }
    }

    fun bindService(context: Context, str: String, intent: Intent, serviceConnection: ServiceConnection, bindFlags: Int, executor: Executor?): Boolean {
        @Suppress("UNCHECKED_CAST")
        val payload = (payload as ConcurrentHashMap<ServiceConnection, ServiceConnection>)
        intent.component?.packageName?.let { packageName ->

            "com.google.android.gms" == packageName
            try {
                // When the target package's application info has flag bit 0x200000 set, binding is
                // refused with a warning. If the package is not found, the bind proceeds.
                if ((PackageWrappers.of(context).context.packageManager.getApplicationInfo(packageName, 0).flags and 0x200000) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.")
                    return false
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }
        if (serviceConnection !is ManagedConnection) {
            // Only an equal but distinct connection counts as a duplicate, and it is only logged.
            // The map keeps the first instance.
            val existing = payload.putIfAbsent(serviceConnection, serviceConnection)
            if (existing != null && serviceConnection !== existing) {
                Log.w(
                    "ConnectionTracker",
                    java.lang.String.format(
                        "Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                        *arrayOf(
                            serviceConnection,
                            str,
                            intent.action
                        )
                    )
                )
            }

            return try {
                val bound = if (executor != null) context.bindService(intent, bindFlags, executor, serviceConnection) else context.bindService(intent, serviceConnection, bindFlags)
                if (!bound) {
                    // The conditional remove clears the entry only while it still maps to this
                    // exact instance, so a duplicate's failure leaves the first instance's entry
                    // in place. The same applies when binding throws.
                    payload.remove(serviceConnection, serviceConnection)
                }
                bound
            } catch (e: Throwable) {
                payload.remove(serviceConnection, serviceConnection)
                throw e
            }
        }

        // A ManagedConnection is bound without being recorded in the map.
        return if (executor != null) context.bindService(intent, bindFlags, executor, serviceConnection) else context.bindService(intent, serviceConnection, bindFlags)
    }
}

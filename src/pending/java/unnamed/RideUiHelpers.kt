/*
 * Compose building blocks and general utilities. The Compose part covers a screen that hosts
 * messages over its content, a gesture wrapper, a popup host and a full-screen popup built on it,
 * a plain box layout and a route option card, plus modifier builders for backgrounds, node
 * callbacks and selectable items. The composables use the restart-group protocol: startRestart, a
 * dirty mask with three bits per parameter from bit 1 (2 same, 4 different, 6 static),
 * shouldCompose to choose between drawing and skipGroup, and an updateBlock set on the restart
 * scope for later redraws. The other members are a suspend search for the nearest bring-into-view
 * ancestor of a modifier node, a recursive symlink-aware file walk that yields into a sequence,
 * and reflection, sorted-map, executor and text-range helpers.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import coil3.compose.SingletonAsyncImageKt
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.BookingStatus
import com.beldania.laynfleet.core.model.TripSummary
import com.beldania.laynfleet.core.model.UserRole
import com.beldania.laynrider.R
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.sequences.SequenceScope

abstract class RideUiHelpers {

    /**
     * Per-character predicate whose rule each subclass decides.
     */
    abstract fun matches(c: Char): Boolean

    companion object {
        @Volatile
        @JvmField
        var cachedGraphic: VectorGraphic? = null

        @Volatile
        @JvmField
        var secondCachedGraphic: VectorGraphic? = null

        @Volatile
        @JvmField
        var thirdCachedGraphic: VectorGraphic? = null

        @Volatile
        @JvmField
        var fourthCachedGraphic: VectorGraphic? = null

        /**
         * Composable bodies built once when the companion is initialized. Each pairs a fixed key
         * with a SwitchedLambdaSet, SwitchedLambdaGroup or SwitchedLambdaTable chosen by index, so
         * callers share one instance rather than allocating one per pass.
         */
        @JvmField
        val setBody22: ComposableBody = ComposableBody(776217583, SwitchedLambdaSet(22), false)

        @JvmField
        val setBody23: ComposableBody = ComposableBody(1168331374, SwitchedLambdaSet(23), false)

        @JvmField
        val setBody24: ComposableBody = ComposableBody(283873573, SwitchedLambdaSet(24), false)

        @JvmField
        val setBody1: ComposableBody = ComposableBody(-2018907812, SwitchedLambdaSet(1), false)

        @JvmField
        val setBody25: ComposableBody = ComposableBody(-1087918288, SwitchedLambdaSet(25), false)

        @JvmField
        val groupBody11: ComposableBody = ComposableBody(-318873338, SwitchedLambdaGroup(11), false)

        @JvmField
        val groupBody12: ComposableBody = ComposableBody(-1008704828, SwitchedLambdaGroup(12), false)

        @JvmField
        val tableBody7: ComposableBody = ComposableBody(-1061360993, SwitchedLambdaTable(7), false)

        @JvmField
        val tableBody8: ComposableBody = ComposableBody(-1406276738, SwitchedLambdaTable(8), false)

        @JvmField
        val groupBody13: ComposableBody = ComposableBody(-1492459395, SwitchedLambdaGroup(13), false)

        @JvmField
        val groupBody14: ComposableBody = ComposableBody(1299409595, SwitchedLambdaGroup(14), false)

        @JvmField
        val tableBody9: ComposableBody = ComposableBody(-2058524714, SwitchedLambdaTable(9), false)

        @JvmField
        val tableBody10: ComposableBody = ComposableBody(1484893429, SwitchedLambdaTable(10), false)

        /**
         * Shared DensityScale(1.0f, 1.0f); defaultScale returns a new instance with the same
         * values on each call.
         */
        @JvmField
        val unitScale: DensityScale = DensityScale(1.0f, 1.0f)

        /**
         * Screen that collects the model's messages into a remembered MessageHostState and shows
         * them over the main content. A box node filling the space holds a surface with the
         * palette's background, drawn by IndexedScreenContent(2, model, onEvent), and the message
         * host aligned to the bottom center.
         */
        @JvmStatic
        fun messageHostScreen(model: ScreenModel, onEvent: (Any?) -> Unit, modifier: UiModifier?, composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(-399378237)
            val base = changed or (if (runtime.changedInstance(model)) 4 else 2)
            // onEvent is compared only when the caller left its slot at 0, and the modifier slot
            // is always static (0x180).
            val dirty = (if ((changed and 0x30) == 0) base or (if (runtime.changedInstance(onEvent)) 32 else 16) else base) or 0x180
            val resolvedModifier: UiModifier?
            if (runtime.shouldCompose(dirty and 1, (dirty and 0x93) != 146)) {
                // MessageHostState is created on the first pass only and reused for as long as
                // this group stays in the composition.
                var hostHolder = runtime.rememberedValue()
                val empty = RememberMarkers.empty
                if (hostHolder === empty) {
                    hostHolder = MessageHostState()
                    runtime.updateRemembered(hostHolder)
                }
                val hostState = hostHolder as MessageHostState
                val messages: MessageStream = model.messages
                // The callback IndexedCallback(24, onEvent) is rebuilt only when onEvent's slot
                // reads 'different' or on the first pass.
                val callbackChanged = (dirty and 0x70) == 32
                var callback = runtime.rememberedValue()
                if (callbackChanged || callback === empty) {
                    callback = IndexedCallback(24, onEvent)
                    runtime.updateRemembered(callback)
                }
                // collectMessages takes the model's message stream, the host state and the
                // remembered callback.
                @Suppress("UNCHECKED_CAST")
                ScreenParts.collectMessages(messages, hostState, callback as () -> Unit, runtime, 48)
                val fill = SizeModifiers.fillAll
                // Box measure policy with top-start alignment for the node emitted below.
                val policy = BoxPolicies.boxPolicy(Alignments.topStart, false)
                val keyHash = runtime.compoundKey.hashCode()
                val locals = runtime.localMap()
                val materialized = ModifierTools.materialize(runtime, fill)
                val factory = NodeSetters.factory
                // The node is emitted by hand: startNode, then createNode on insertion or
                // reuseNode on reuse, followed by the policy, locals, key hash, init and modifier
                // setters. endGroup(true) closes it after both children.
                runtime.startNode()
                if (runtime.isInserting) {
                    runtime.createNode(factory)
                } else {
                    runtime.reuseNode()
                }
                NodeUpdates.set(runtime, policy, NodeSetters.setPolicy)
                NodeUpdates.set(runtime, locals, NodeSetters.setLocals)
                NodeUpdates.setKey(runtime, keyHash, NodeSetters.setKeyHash)
                NodeUpdates.init(runtime, NodeSetters.initNode)
                NodeUpdates.set(runtime, materialized, NodeSetters.setModifier)
                val boxScope = BoxScopeInstance.shared
                SurfaceLayouts.surface(fill, null, (runtime.readLocal(PaletteLocals.localPalette) as ColorPalette).background, 0L, 0.0f, null,
                    ComposableLambdas.rememberLambda(-1237924956, IndexedScreenContent(2, model, onEvent), runtime), runtime, 12582918, 122)
                val bottomCenter = Alignments.bottomCenter
                val emptyModifier = EmptyModifier.instance
                // The message host is emitted after the surface and aligned to the bottom center
                // through the box scope, so it is drawn over the screen content.
                ScreenParts.messageHost(hostState, boxScope.align(emptyModifier, bottomCenter), runtime, 6)
                runtime.endGroup(true)
                resolvedModifier = emptyModifier
            } else {
                runtime.skipGroup()
                resolvedModifier = modifier
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                // The restart block is an IndexedHostRestart that holds the arguments and the
                // resolved modifier for the next run.
                scope.updateBlock = IndexedHostRestart(changed, 12, model, onEvent, resolvedModifier)
            }
        }

        @JvmStatic
        fun withBackground(modifier: UiModifier, color: Long, shape: ShapeSpec): UiModifier {
            // Appends a BackgroundElement with the given color and shape after everything already
            // in modifier.
            return modifier.then(BackgroundElement(color, shape))
        }

        /**
         * Suspends while asking the nearest BringIntoViewParent ancestor to bring the owner into
         * view. If the owner is detached, or no such ancestor exists, it returns without doing
         * anything.
         */
        @JvmStatic
        suspend fun visitAncestors(owner: ModifierNodeOwner, boundsProvider: () -> Any?) {
            if (owner.node.isAttached) {
                if (!owner.node.isAttached) {
                    Preconditions.reportError("visitAncestors called on an unattached node")
                }
                // The search starts at the owner's parent inside its own modifier chain, then
                // climbs layout node by layout node, entering each parent's chain from its tail.
                var ancestor: ModifierNode? = owner.node.`getParent$ui`()
                var layoutNode: TreeLayoutNode? = NodeTraversal.requireLayoutNode(owner)
                var target: ModifierNode? = null
                search@ while (layoutNode != null) {
                    // A layout node whose chain head has no 0x80000 kind bit in its aggregate
                    // child kind set holds no candidate, so its nodes are not visited.
                    if ((layoutNode.nodeChain.head.`getAggregateChildKindSet$ui`() and 0x80000) != 0) {
                        while (ancestor != null) {
                            if ((ancestor.`getKindSet$ui`() and 0x80000) != 0) {
                                var candidate: ModifierNode? = ancestor
                                var stack: NodeStack? = null
                                while (candidate != null) {
                                    // The first BringIntoViewParent found ends both loops through
                                    // the search label.
                                    if (candidate is BringIntoViewParent) {
                                        target = candidate
                                        break@search
                                    }
                                    // A delegating node that carries the kind bit is opened, and
                                    // every delegate with the bit becomes a candidate. The first
                                    // one is kept in candidate; from the second on, the held
                                    // candidate and each further match go on the stack, which is
                                    // created with capacity 16 only when needed.
                                    if ((candidate.`getKindSet$ui`() and 0x80000) != 0 && candidate is DelegatingNode) {
                                        var child: ModifierNode? = candidate.delegateHead
                                        var matching = 0
                                        while (child != null) {
                                            if ((child.`getKindSet$ui`() and 0x80000) != 0) {
                                                if (++matching == 1) {
                                                    candidate = child
                                                } else {
                                                    if (stack == null) {
                                                        stack = NodeStack(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (candidate != null) {
                                                        stack.push(candidate)
                                                        candidate = null
                                                    }
                                                    stack.push(child)
                                                }
                                            }
                                            child = child.`getChild$ui`()
                                        }
                                        // A single matching delegate is visited directly instead of going through the stack
                                        if (matching == 1) {
                                            continue
                                        }
                                    }
                                    // The node had either no matching delegates or several that
                                    // were pushed, so the next candidate comes from the stack.
                                    candidate = NodeTraversal.pop(stack)
                                }
                            }
                            ancestor = ancestor.`getParent$ui`()
                        }
                    }
                    layoutNode = layoutNode.parentNode()
                    ancestor = if (layoutNode != null) layoutNode.nodeChain?.tail else null
                }
                val parent = target as BringIntoViewParent?
                if (parent != null) {
                    val coordinates = NodeTraversal.requireCoordinates(owner)
                    // The parent is asked for the owner's coordinates, with bounds supplied
                    // through IndexedBoundsProvider wrapping boundsProvider; this call suspends.
                    parent.bringChildIntoView(coordinates, IndexedBoundsProvider(3, boundsProvider, coordinates))
                }
            }
        }

        /**
         * Yields path and every entry below it into scope, depth first. postorder chooses whether
         * a directory is yielded before or after its children. stack holds the resolved
         * directories currently being walked.
         */
        @JvmStatic
        suspend fun collectRecursively(scope: SequenceScope<FilePath>, fileStore: FileStore, stack: ArrayDeque<FilePath>, path: FilePath,
                                       followSymlinks: Boolean, postorder: Boolean) {
            if (!postorder) {
                scope.yield(path)
            }
            // A path that cannot be listed, where listOrNull returns null, is treated like an
            // empty directory.
            val children: List<FilePath> = fileStore.listOrNull(path) ?: emptyList()
            if (children.isNotEmpty()) {
                var symlinkPath = path
                var symlinkCount = 0
                // The loop follows path through its chain of symlinks. With followSymlinks, the
                // fully resolved directory is pushed on the stack while its children are walked,
                // so meeting it on the stack again means a cycle, and IoFailures.raise is called.
                while (true) {
                    if (followSymlinks && stack.contains(symlinkPath)) {
                        IoFailures.raise("symlink cycle at $path")
                        return
                    }
                    val target = fileStore.metadata(symlinkPath).symlinkTarget
                    val resolved: FilePath? = if (target == null) {
                        null
                    } else {
                        // A link target is resolved against the link's parent directory;
                        // parentPath()!! throws for a path that has no parent.
                        PathJoin.resolve(symlinkPath.parentPath()!!, target, false)
                    }
                    if (resolved == null) {
                        // Without followSymlinks, a path that turned out to be a symlink
                        // (symlinkCount above 0) is yielded but not descended into.
                        if (!followSymlinks && symlinkCount != 0) {
                            break
                        }
                        // The children listed from the original path are walked, while the
                        // resolved path is what sits on the stack. The finally block pops it even
                        // when a child throws or the sequence stops early. Example: a links to
                        // directory b; the first pass resolves b with symlinkCount 1, and the
                        // second finds no target and walks a's children with b on the stack.
                        stack.addLast(symlinkPath)
                        try {
                            for (child in children) {
                                collectRecursively(scope, fileStore, stack, child, followSymlinks, postorder)
                            }
                        } finally {
                            stack.removeLast()
                        }
                        break
                    }
                    symlinkCount++
                    symlinkPath = resolved
                }
            }
            if (postorder) {
                scope.yield(path)
            }
        }

        /**
         * Creates modelClass through its no-argument declared constructor and returns it as an
         * InstantiableModel.
         */
        @JvmStatic
        fun createInstance(modelClass: Class<*>): InstantiableModel? {
            val declaredConstructor: Constructor<*>
            try {
                declaredConstructor = modelClass.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                // return null is reached only if InstanceErrors.raise returns normally; the same
                // holds for the two catch blocks below.
                InstanceErrors.raise("Cannot create an instance of ", modelClass, e)
                return null
            }
            // A non-public no-argument constructor is rejected with a RuntimeException before any
            // instance is made.
            if (!Modifier.isPublic(declaredConstructor.modifiers)) {
                throw RuntimeException("Cannot create an instance of $modelClass")
            }
            try {
                // An exception thrown by the constructor itself arrives as
                // InvocationTargetException, which is not caught here. An instance that is not an
                // InstantiableModel fails the cast with ClassCastException.
                val instance = declaredConstructor.newInstance()
                return instance as InstantiableModel
            } catch (e: InstantiationException) {
                InstanceErrors.raise("Cannot create an instance of ", modelClass, e)
                return null
            } catch (e: IllegalAccessException) {
                InstanceErrors.raise("Cannot create an instance of ", modelClass, e)
                return null
            }
        }

        /**
         * Builds a sorted view of the map's entries using Orderings.natural, so the keys must be
         * comparable under that ordering.
         */
        @JvmStatic
        fun adaptMapSorted(mutableMap: HashMap<Any?, Any?>): SortedMapView {
            val size = mutableMap.size
            val comparator = Orderings.natural
            // Below 25 entries the keys are sorted and copied, with their values, into two
            // parallel arrays for an ArraySortedMap. Example: {b=2, a=1} gives keys [a, b] and
            // values [1, 2]. From 25 entries on, SortedMapBuilder.fromKeys does the work with the
            // same comparator.
            if (size < 25) {
                val keys = ArrayList<Any?>(mutableMap.keys)
                @Suppress("UNCHECKED_CAST")
                Collections.sort(keys, comparator as Comparator<Any?>)
                val count = keys.size
                val sortedKeys = arrayOfNulls<Any>(count)
                val values = arrayOfNulls<Any>(count)
                for (index in 0 until keys.size) {
                    val key = keys[index]
                    sortedKeys[index] = key
                    values[index] = mutableMap[key]
                }
                return ArraySortedMap(comparator, sortedKeys, values)
            }
            return SortedMapBuilder.fromKeys(ArrayList<Any?>(mutableMap.keys), mutableMap, comparator)
        }

        @JvmStatic
        fun toStringArray(source: StringSource): Array<String> {
            // Works only when source is a StringSetHolder whose values are strings; any other
            // StringSource fails the cast.
            @Suppress("UNCHECKED_CAST")
            return ((source as StringSetHolder).values as Collection<String>).toTypedArray()
        }

        /**
         * Calls method on any with the spread arguments. Access and target exceptions are passed
         * to ReflectionErrors.rethrow, and null is returned only if that call returns normally.
         */
        @JvmStatic
        fun invokeMethod(method: Method, any: Any?, vararg objArr: Any?): Any? {
            try {
                return method.invoke(any, *objArr)
            } catch (illegalAccessException: IllegalAccessException) {
                ReflectionErrors.rethrow(illegalAccessException)
                return null
            } catch (invocationTargetException: InvocationTargetException) {
                ReflectionErrors.rethrow(invocationTargetException)
                return null
            }
        }

        @JvmStatic
        fun createIidExecutor(): ThreadPoolExecutor {
            val queue = LinkedBlockingQueue<Runnable>()
            val threadFactory = LabeledThreadFactory("firebase-iid-executor")
            // With an unbounded queue this executor never grows past the single thread its maximum
            // allows, and with a core size of 0 the thread is started on demand. Tasks therefore
            // run one at a time in submission order, and the thread ends after 30 idle seconds.
            return ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, queue, threadFactory)
        }

        /**
         * Trims the text, splits it on runs of whitespace, drops empty pieces, keeps the first
         * three words and joins them with single spaces, passing each word through
         * IndexedTextTransform(13). Blank input gives an empty string.
         */
        @JvmStatic
        fun firstThreeWords(str: String): String {
            val trimmed = str.trim()
            val words = Regex("\\s+").split(trimmed).filter { !it.isBlank() }
            @Suppress("UNCHECKED_CAST")
            return words.take(3).joinToString(" ", transform = IndexedTextTransform(13) as (String) -> CharSequence)
        }

        @JvmStatic
        fun withNodeCallback(modifier: UiModifier, callback: (Any?) -> Unit): UiModifier {
            // Appends a CallbackElement that wraps callback after everything already in modifier.
            return modifier.then(CallbackElement(callback))
        }

        /**
         * Appends a selectable behavior to base; the indication decides the form. An
         * IndicationNodeFactory goes straight into SelectableElement, and a null indication gives
         * a SelectableElement without one. Any other indication is chained in front of the element
         * when interactionTracker is given, or otherwise built through ModifierTools.composedWith
         * with a SelectableIndicationFactory.
         */
        @JvmStatic
        fun withOptionalModifier(base: UiModifier, selected: Boolean, interactionTracker: InteractionTracker?, indication: IndicationSpec?,
                                 enabled: Boolean, onClick: () -> Unit): UiModifier {
            val element: UiModifier
            if (indication is IndicationNodeFactory) {
                element = SelectableElement(selected, interactionTracker, indication, enabled, onClick)
            } else if (indication == null) {
                element = SelectableElement(selected, interactionTracker, null, enabled, onClick)
            } else if (interactionTracker != null) {
                element = IndicationModifiers.indication(interactionTracker, indication)
                    .then(SelectableElement(selected, interactionTracker, null, enabled, onClick))
            } else {
                val factory = SelectableIndicationFactory(indication, selected, enabled, onClick)
                element = ModifierTools.composedWith(EmptyModifier.instance, factory)
            }
            return base.then(element)
        }

        // Moves a selection range so that it stays valid after the other range has been deleted
        @JvmStatic
        fun intersectRanges(range: Long, deleted: Long): Long {
            var start = TextRanges.start(range)
            var end = TextRanges.end(range)
            val deletedStart = TextRanges.start(deleted)
            val rangeEnd = TextRanges.end(range)
            // Ranges are half-open, so the overlap test is strict and ranges whose ends merely
            // touch are treated as not overlapping.
            if ((deletedStart < rangeEnd) and (TextRanges.start(range) < TextRanges.end(deleted))) {
                // The range lies inside the deleted span, so it collapses to the deleted start:
                // [4, 6) with [3, 8) deleted gives [3, 3).
                if ((TextRanges.start(deleted) <= TextRanges.start(range)) and (TextRanges.end(range) <= TextRanges.end(deleted))) {
                    start = TextRanges.start(deleted)
                    end = start
                } else if ((TextRanges.start(range) <= TextRanges.start(deleted)) and (TextRanges.end(deleted) <= TextRanges.end(range))) {
                    // The deleted span lies inside the range, so only the end moves back: [2, 8)
                    // with [3, 5) deleted gives [2, 6).
                    end -= TextRanges.length(deleted)
                } else {
                    // Partial overlap. A range that starts first is cut at the deleted start, so
                    // [2, 6) with [4, 8) gives [2, 4). Otherwise it begins at the deleted start
                    // and its end moves back by the deleted length, so [5, 10) with [3, 7) gives
                    // [3, 6).
                    val otherStart = TextRanges.start(deleted)
                    if (start >= TextRanges.end(deleted) || otherStart > start) {
                        end = TextRanges.start(deleted)
                    } else {
                        start = TextRanges.start(deleted)
                        end -= TextRanges.length(deleted)
                    }
                }
            } else if (end > TextRanges.start(deleted)) {
                // No overlap and the range lies after the deleted span, so both ends move back by
                // its length: [10, 12) with [2, 5) deleted gives [7, 9). A range wholly before the
                // span is returned unchanged.
                start -= TextRanges.length(deleted)
                end -= TextRanges.length(deleted)
            }
            // The adjusted start and end are packed back into one Long with RangePacking.pack, the
            // same form as the range and deleted arguments.
            return RangePacking.pack(start, end)
        }

        /**
         * Wraps content in gesture handling that exists only while state.isActive() is true.
         */
        @JvmStatic
        fun gestureContainer(state: GestureState, content: ComposableBody, composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(1533506138)
            var dirty: Int = if ((changed and 6) == 0) {
                (if (runtime.changedInstance(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (runtime.changedInstance(content)) 32 else 16)
            }
            // An inactive state gives EmptyModifier. An active one gives a pointerInput press
            // handler combined through GestureModifiers.detect with drag start, drag and state
            // callbacks keyed by state.interactionKey.
            if (runtime.shouldCompose(dirty and 1, (dirty and 0x13) != 18)) {
                runtime.startReplace(-885604480)
                // dirty and 0x70 forwards content's bits unchanged into slot 1 of
                // ContentWrappers.wrap.
                ContentWrappers.wrap(
                    if (!state.isActive()) EmptyModifier.instance
                    else GestureModifiers.detect(ModifierBuilders.pointerInput(PressHandler(state, null, 0)), state.interactionKey,
                        DragStartHandler(state, null, 2), DragHandler(state, null, 0), StateCallback(state, 2)),
                    content, runtime, dirty and 0x70)
                runtime.endGroup(false)
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateBlock = GestureRestart(state, content, changed, 0)
            }
        }

        @JvmStatic
        fun singletonSet(str: String?): StringSetHolder {
            // Wraps an immutable one-element set; a null str gives a set that holds null.
            return StringSetHolder(Objects.requireNonNull(Collections.singleton(str)))
        }

        @JvmStatic
        fun defaultScale(): DensityScale {
            return DensityScale(1.0f, 1.0f)
        }

        /**
         * Shows content in a popup window. The PopupHost is created when the view or density
         * changes and is otherwise reused; a disposable effect is tied to the host, and a side
         * effect pushes onDismiss, settings and layout direction into it after each composition.
         */
        @JvmStatic
        fun popupHost(onDismiss: () -> Unit, settings: PopupSettings?, content: ComposableBody, composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(826668973)
            var dirty: Int = if ((changed and 6) == 0) {
                (if (runtime.changedInstance(onDismiss)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (runtime.changed(settings)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (runtime.changedInstance(content)) 256 else 128)
            }
            if (runtime.shouldCompose(dirty and 1, (dirty and 0x93) != 146)) {
                val view = runtime.readLocal(LocalView) as View
                val density = runtime.readLocal(CompositionLocalKeys.density) as ScreenDensity
                val layoutDirection = runtime.readLocal(CompositionLocalKeys.layoutDirection) as LayoutDirectionKind
                // The parent composition context links the popup's own composition to this one.
                val parentContext: ParentContext = ParentContexts.rememberParent(runtime)
                // updatedState holds the newest content, so the popup's composition can read the
                // current lambda without the host being rebuilt.
                val currentContent: ValueState = ResourceText.updatedState(content, runtime)
                val keys = arrayOfNulls<Any>(0)
                val empty = RememberMarkers.empty
                // The UUID factory is remembered and handed to rememberSaveable with
                // CardLayouts.defaultSaver, so the popup id stays the same across passes and can
                // be restored through the saver.
                var idFactory = runtime.rememberedValue()
                if (idFactory === empty) {
                    idFactory = IdFactories.randomUuid
                    runtime.updateRemembered(idFactory)
                }
                @Suppress("UNCHECKED_CAST")
                val factory = idFactory as () -> Any?
                val id = SaveableState.rememberSaveable(Arrays.copyOf(keys, 0), CardLayouts.defaultSaver, null, factory, runtime, 3456, 0) as UUID
                // Both changed calls run on every pass so their slots stay aligned. Together with
                // the Empty check, a host is built on the first pass and whenever view or density
                // changes.
                val dependenciesChanged = runtime.changed(view) or runtime.changed(density)
                var hostHolder = runtime.rememberedValue()
                val direction: LayoutDirectionKind
                if (!dependenciesChanged && hostHolder !== empty) {
                    direction = layoutDirection
                } else {
                    direction = layoutDirection
                    val newHost = PopupHost(onDismiss, settings, view, direction, density, id)
                    val forwarder = ContentForwarder(currentContent, 2)
                    val wrapped = ComposableBody(346960332, forwarder, true)
                    val layout: PopupLayoutView = newHost.layout
                    layout.setParentCompositionContext(parentContext)
                    layout.contentState.setValue(wrapped)
                    layout.createOnAttach = true
                    // Without a parent composition context the layout view must already be
                    // attached to a window; otherwise StateErrors.fail is called and the function
                    // returns at once.
                    if (parentContext == null && !layout.isAttachedToWindow) {
                        StateErrors.fail("createComposition requires either a parent reference or the View to be attachedto a window. Attach the View or call setParentCompositionReference.")
                        return
                    }
                    // createComposition starts the popup's own composition, whose content is a
                    // ContentForwarder that reads currentContent.
                    layout.createComposition()
                    runtime.updateRemembered(newHost)
                    hostHolder = newHost
                }
                val host = hostHolder as PopupHost
                val hostChanged = runtime.changedInstance(host)
                var disposer = runtime.rememberedValue()
                // The disposer is rebuilt for each new host and registered through
                // disposableEffect keyed on that host.
                if (hostChanged || disposer === empty) {
                    disposer = HostDisposer(host, 0)
                    runtime.updateRemembered(disposer)
                }
                @Suppress("UNCHECKED_CAST")
                Effects.disposableEffect(host, disposer as (Any?) -> Any?, runtime)
                // The updater is rebuilt when the host, onDismiss (slot 0 reads 4, different),
                // settings (slot 1 reads 32, different) or the layout direction ordinal changes;
                // sideEffect runs it after each successful composition.
                val updateNeeded = runtime.changedInstance(host) or ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32) or
                    runtime.changedInt(direction.ordinal)
                var updater = runtime.rememberedValue()
                if (updateNeeded || updater === empty) {
                    updater = HostUpdater(host, onDismiss, settings, direction)
                    runtime.updateRemembered(updater)
                }
                @Suppress("UNCHECKED_CAST")
                Effects.sideEffect(updater as () -> Unit, runtime)
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateBlock = PopupRestart(onDismiss, settings, content, changed, 0)
            }
        }

        /**
         * Emits one layout node with a stack measure policy and the materialized modifier, and
         * calls content inside it.
         */
        @JvmStatic
        fun boxLayout(modifier: UiModifier?, content: (ComposerApi, Int) -> Unit, composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(1090521195)
            val dirty = (if (runtime.changed(modifier)) 4 else 2) or changed or (if (runtime.changedInstance(content)) 32 else 16)
            if (runtime.shouldCompose(dirty and 1, (dirty and 0x13) != 18)) {
                // StackPolicy.instance is stored on the first pass, and later passes read it back
                // from the same slot.
                var policyHolder = runtime.rememberedValue()
                if (policyHolder === RememberMarkers.empty) {
                    policyHolder = StackPolicy.instance
                    runtime.updateRemembered(policyHolder)
                }
                val policy = policyHolder as LayoutPolicy
                val keyHash = runtime.compoundKey.hashCode()
                val locals = runtime.localMap()
                val materialized = ModifierTools.materialize(runtime, modifier)
                val factory = NodeSetters.factory
                // This rearranges the bits so that content receives its own change state in slot
                // 0. Example: content differs, so dirty has 32; shr 3 gives 4, shl 6 gives 256,
                // which survives the 0x380 mask, and OR 6 gives 262. shr 6 and 0xe then yields 4,
                // meaning 'different', in the invoke below.
                val groupChanged = (((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6) and 0x380) or 6
                runtime.startNode()
                if (runtime.isInserting) {
                    runtime.createNode(factory)
                } else {
                    runtime.reuseNode()
                }
                NodeUpdates.set(runtime, policy, NodeSetters.setPolicy)
                NodeUpdates.set(runtime, locals, NodeSetters.setLocals)
                NodeUpdates.setKey(runtime, keyHash, NodeSetters.setKeyHash)
                NodeUpdates.init(runtime, NodeSetters.initNode)
                NodeUpdates.set(runtime, materialized, NodeSetters.setModifier)
                content.invoke(runtime, (groupChanged shr 6) and 0xe)
                runtime.endGroup(true)
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateBlock = BoxRestart(modifier, changed, 2, content)
            }
        }

        /**
         * Card filling the width with corners rounded by 16.0f, whose body is
         * SummaryCardContent(option, onSelect, onDetails, 0). option is compared with equals and
         * both callbacks by identity.
         */
        @JvmStatic
        fun routeOptionCard(option: RouteOption?, onSelect: () -> Unit, onDetails: () -> Unit, composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(694602739)
            val dirty = (if (runtime.changed(option)) 4 else 2) or changed or (if (runtime.changedInstance(onSelect)) 32 else 16) or
                (if (runtime.changedInstance(onDetails)) 256 else 128)
            if (runtime.shouldCompose(dirty and 1, (dirty and 0x93) != 146)) {
                CardLayouts.card(SizeModifiers.fillWidth, CornerShapes.rounded(16.0f), null, null,
                    ComposableLambdas.rememberLambda(-1905971026, SummaryCardContent(option, onSelect, onDetails, 0), runtime), runtime, 24582, 12)
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateBlock = IndexedTripleRestart(changed, 2, option, onSelect, onDetails)
            }
        }

        /**
         * Full-screen popup built on popupHost with PopupSettings(3) and a MessageLambda content
         * that shows message and can call onDismiss.
         */
        @JvmStatic
        fun fullscreenPopup(message: String, onDismiss: () -> Unit, composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(1468004178)
            val dirty = (if (runtime.changed(message)) 4 else 2) or changed or (if (runtime.changedInstance(onDismiss)) 32 else 16)
            if (runtime.shouldCompose(dirty and 1, (dirty and 0x13) != 18)) {
                // 432 marks popupHost's settings and content slots static (48 + 384), and (dirty
                // shr 3) and 0xe moves onDismiss's bits from slot 1 here to slot 0 there.
                popupHost(onDismiss, PopupSettings(3),
                    ComposableLambdas.rememberLambda(1692889627, MessageLambda(onDismiss, message, 0), runtime), runtime,
                    432 or ((dirty shr 3) and 0xe))
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateBlock = MessageLambda(message, onDismiss, changed, 3)
            }
        }

    }
}

/*
 * Gathers Compose, accessibility, input-method and Firebase Database helpers in the companion of
 * an abstract class, which also declares three cas and two put operations on futures, waiters and
 * listeners. The semantics pair walks the node tree from the root, clipping each node's bounds
 * against a shrinking Region of uncovered space and recording the nodes that remain visible by id.
 * setInitialSurroundingText trims long editor text around the selection before setSurroundingText
 * stores it in the EditorInfo extras. The composables follow the restart-group protocol but store
 * restart objects in scope.block.
 */
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Region
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Trace
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.InputConnection
import android.widget.TextView
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.BookingAuditEvent
import com.beldania.laynfleet.core.model.BookingAuditEventType
import com.beldania.laynfleet.core.model.BookingStatus
import com.beldania.laynfleet.core.model.BookingType
import com.beldania.laynfleet.core.model.LocationPoint
import com.beldania.laynfleet.core.model.OnlineDriver
import com.beldania.laynfleet.core.model.VehicleType
import com.beldania.laynrider.R
import com.huawei.agconnect.config.AGConnectServicesConfig
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlin.text.Charsets
import org.json.JSONObject

/**
 * Subclasses supply the five operations. The three cas methods take a future, an expected value
 * and a replacement, and return a Boolean. The put methods take a waiter plus either its next
 * waiter or a thread.
 */
abstract class AppHelpers {

    abstract fun casWaiters(future: ResolvableFuture?, expect: FutureWaiter?, update: FutureWaiter?): Boolean

    abstract fun putNext(waiter: FutureWaiter?, next: FutureWaiter?)

    abstract fun putThread(waiter: FutureWaiter?, thread: Thread?)

    abstract fun casListeners(future: ResolvableFuture?, expect: FutureListener?, update: FutureListener?): Boolean

    abstract fun casValue(future: ResolvableFuture?, expect: Any?, update: Any?): Boolean

    companion object {

        /**
         * Throws through Preconditions.throwIllegalState when the maximum along the scroll axis is
         * Int.MAX_VALUE, the value unbounded constraints carry. Only that axis is checked, so a
         * vertical scroller may still receive an unbounded width.
         */
        @JvmStatic
        fun checkScrollableContainerConstraints(constraints: Long, orientation: Orientation) {
            if (orientation == Orientation.Vertical) {
                if (Constraints.maxHeight(constraints) == Int.MAX_VALUE) {
                    Preconditions.throwIllegalState("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                }
            } else if (Constraints.maxWidth(constraints) == Int.MAX_VALUE) {
                Preconditions.throwIllegalState("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
            }
        }

        /**
         * Each of these three helpers appends one element wrapping the callback after everything
         * already in modifier, so it is placed after the earlier elements in the chain.
         */
        @JvmStatic
        fun onChanged(modifier: Modifier, callback: Function1<Any?, Unit>): Modifier =
            modifier.then(ChangeCallbackElement(callback))

        @JvmStatic
        fun onEvent(modifier: Modifier, callback: Function1<Any?, Unit>): Modifier =
            modifier.then(EventCallbackElement(callback))

        @JvmStatic
        fun withProperties(modifier: Modifier, callback: Function1<Any?, Unit>): Modifier =
            modifier.then(PropertiesCallbackElement(callback))

        /**
         * Returns the element alone rather than chaining it onto an existing modifier.
         */
        @JvmStatic
        fun requesterModifier(requester: Requester): Modifier = RequesterElement(requester)

        /**
         * Maps semantics ids to nodes with their visible bounds. The unaccounted space starts as
         * the root's rounded bounds, and each important node subtracts its area, so nodes covered
         * by nodes visited earlier are left out. A root that is not both placed and attached
         * yields the shared empty map. The trace section closes in finally, on early return and on
         * exceptions alike.
         */
        @JvmStatic
        fun uncoveredSemanticsNodes(owner: SemanticsOwner, skipChild: (SemanticsNode) -> Boolean): MutableIntMap {
            Trace.beginSection("getAllUncoveredSemanticsNodesToIntObjectMap")
            try {
                val root = owner.rootNode()
                val layoutNode = root.layoutNode
                if (layoutNode.isPlaced() && layoutNode.isAttached()) {
                    val nodes = MutableIntMap(48)
                    val unaccountedSpace = IndexedHolder(27)
                    val rootBounds = ComposeUtils.roundToIntRect(root.boundsInRoot())
                    (unaccountedSpace.value as Region).set(rootBounds.left, rootBounds.top, rootBounds.right, rootBounds.bottom)
                    // The second holder is a scratch Region shared by every recursive call, so no
                    // Region is allocated per node.
                    collectSemanticsNodes(unaccountedSpace, root, nodes, skipChild, root, IndexedHolder(27))
                    return nodes
                }
                return EmptyIntMaps.empty
            } finally {
                Trace.endSection()
            }
        }

        /**
         * A node is visited only if uncovered space remains or it is the root, and only if its
         * layout node is placed and attached or the node is fake.
         */
        @JvmStatic
        fun collectSemanticsNodes(
            unaccounted: IndexedHolder,
            root: SemanticsNode,
            nodes: MutableIntMap,
            skipChild: (SemanticsNode) -> Boolean,
            current: SemanticsNode,
            regionHolder: IndexedHolder
        ) {
            val rootId = root.id
            val region = regionHolder.value as Region
            val layoutNode = current.layoutNode
            var virtualId = current.id
            val notAttachedOrPlaced = !(layoutNode.isPlaced() && layoutNode.isAttached())
            val unaccountedSpace = unaccounted.value as Region
            if ((!unaccountedSpace.isEmpty || virtualId == rootId) && (!notAttachedOrPlaced || current.isFake)) {
                val semanticsNode = current.semanticsModifierNode()
                val touchBounds: GeometryRect
                // Without a semantics modifier node, the outer coordinator's touch bounds are
                // used.
                if (semanticsNode == null) {
                    touchBounds = layoutNode.nodes.outerCoordinator.touchBoundsInRoot()
                } else {
                    val node = semanticsNode.node
                    // Clickable nodes use their touch bounds in root; other nodes use their
                    // bounding box in root coordinates. A detached modifier node gets a zero
                    // rectangle.
                    val useMinimumTouchTarget = current.config.props.get(SemanticsActions.onClick) != null
                    touchBounds = if (!node.node.isAttached) {
                        GeometryRect.zero
                    } else if (!useMinimumTouchTarget) {
                        val coordinator = DelegatableNodes.requireCoordinator(node, 8)
                        ComposeUtils.findRootCoordinates(coordinator).localBoundingBoxOf(coordinator, true)
                    } else {
                        DelegatableNodes.requireCoordinator(node, 8).touchBoundsInRoot()
                    }
                }
                val bounds = ComposeUtils.roundToIntRect(touchBounds)
                region.set(bounds.left, bounds.top, bounds.right, bounds.bottom)
                // the root node is reported under id -1
                if (virtualId == rootId) {
                    virtualId = -1
                }
                // op returns true when the intersection is not empty, and region then holds only
                // the part of the node that is still uncovered.
                if (region.op(unaccountedSpace, Region.Op.INTERSECT)) {
                    // The bounds are read before the recursion because the children overwrite the
                    // shared scratch region.
                    val regionBounds = region.bounds
                    nodes.set(virtualId, AdjustedSemanticsNode(current, IntRect(regionBounds.left, regionBounds.top, regionBounds.right, regionBounds.bottom)))
                    val children = SemanticsNode.childrenOf(4, current)
                    // Children are visited last to first, so later siblings claim overlapping
                    // space before earlier ones.
                    for (index in children.size - 1 downTo 0) {
                        if (!skipChild(children[index] as SemanticsNode)) {
                            collectSemanticsNodes(unaccounted, root, nodes, skipChild, children[index] as SemanticsNode, regionHolder)
                        }
                    }
                    // Only nodes important for accessibility remove their area, so a plain
                    // container leaves the space of its siblings behind it open. The full bounds
                    // are subtracted, not just the visible part.
                    if (isImportantForAccessibility(current)) {
                        unaccountedSpace.op(bounds.left, bounds.top, bounds.right, bounds.bottom, Region.Op.DIFFERENCE)
                    }
                } else if (current.isFake) {
                    val parent = current.parent()
                    val parentLayout = parent?.layoutNode
                    val parentBounds = if (parent != null && parentLayout != null && parentLayout.isPlaced()) {
                        parent.boundsInRoot()
                    } else {
                        defaultBounds
                    }
                    nodes.set(virtualId, AdjustedSemanticsNode(current, ComposeUtils.roundToIntRect(parentBounds)))
                } else if (virtualId == -1) {
                    val regionBounds = region.bounds
                    nodes.set(virtualId, AdjustedSemanticsNode(current, IntRect(regionBounds.left, regionBounds.top, regionBounds.right, regionBounds.bottom)))
                }
            }
        }

        /**
         * From API 34 the compat helper reads the result. Earlier versions read the RESULT_DATA
         * parcelable and return it only when it is an Intent, otherwise null.
         */
        @JvmStatic
        fun getResultIntent(bundle: Bundle): Any? {
            if (Build.VERSION.SDK_INT >= 34) {
                return BundleCompatApi.getResultData(bundle)
            }
            val parcelable = bundle.getParcelable<Parcelable>("RESULT_DATA")
            return if (Intent::class.java.isInstance(parcelable)) parcelable else null
        }

        /**
         * A node counts as hidden when its coordinator is transparent or either of the two hiding
         * properties is present. A missing coordinator alone does not hide it.
         */
        @JvmStatic
        fun isHidden(node: SemanticsNode): Boolean {
            val coordinator = node.coordinatorForBounds()
            val props = node.config.props
            return (coordinator?.isTransparent() ?: false) ||
                props.containsKey(SemanticsProperties.hideFromAccessibility) ||
                props.containsKey(SemanticsProperties.invisibleToUser)
        }

        /**
         * Hidden nodes are never important, and a node that merges descendants always is.
         * Otherwise the answer is whether any key in its property map is flagged
         * importantForAccessibility.
         */
        @JvmStatic
        fun isImportantForAccessibility(node: SemanticsNode): Boolean {
            if (!isHidden(node)) {
                val config = node.config
                if (!config.isMergingDescendants) {
                    val props = config.props
                    val keys = props.keys
                    val metadata = props.metadata
                    // metadata packs eight control bytes per Long. lastIndex is size - 2, so a
                    // three-Long array scans groups 0 and 1.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slot = metadata[group]
                            // -0x7f7f7f7f7f7f7f80L is 0x8080808080808080: a group holding no full slot
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // For groups before lastIndex the shift yields 0 and count is 8.
                                // At lastIndex it yields 1 and count is 7, and the search ends
                                // after that group.
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slotIndex in 0 until count) {
                                    // A control byte below 128 marks an occupied slot, and its
                                    // position gives the key index group * 8 + slotIndex. Shifting
                                    // by 8 brings the next byte down.
                                    if ((slot and 0xffL) < 128L) {
                                        val index = (group shl 3) + slotIndex
                                        if ((keys[index] as SemanticsKey).importantForAccessibility) {
                                            return true
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    return false
                                }
                            }
                            if (group == lastIndex) {
                                return false
                            }
                            group++
                        }
                    }
                    return false
                }
                return true
            }
            return false
        }

        /**
         * Acts only when an input connection exists and the editor has no hint text. The loop
         * climbs until the parent is no longer a View.
         */
        @JvmStatic
        fun commitHintLabel(
            editorInfo: EditorInfo,
            connection: InputConnection?,
            hintAnchor: TextView
        ) {
            if (connection != null && editorInfo.hintText == null) {
                var parent: ViewParent? = hintAnchor.parent
                while (parent is View) parent = parent.parent
            }
        }

        /**
         * Every failure, including the IllegalArgumentExceptions for a missing scheme or host, is
         * rethrown as a DatabaseException naming the URL, so callers need to catch only that type.
         */
        @JvmStatic
        fun parseDatabaseUrl(url: String): ParsedUrl {
            try {
                val uri = Uri.parse(url)
                val scheme = uri.scheme
                    ?: throw IllegalArgumentException("Database URL does not specify a URL scheme")
                val host = uri.host
                    ?: throw IllegalArgumentException("Database URL does not specify a valid host")
                var namespace = uri.getQueryParameter("ns")
                // Without an ns query parameter, the namespace is the first dot-separated label of
                // the host, lowercased: host A.b.c gives a.
                if (namespace == null) {
                    namespace = host.split(".")[0].lowercase(Locale.US)
                }
                val repoInfo = RepoInfo()
                repoInfo.host = host.lowercase(Locale.US)
                val port = uri.port
                // With an explicit port, secure is true only for https or wss, and the port is
                // appended to the host. With no port, secure is always true whatever the scheme.
                if (port != -1) {
                    repoInfo.secure = scheme == "https" || scheme == "wss"
                    repoInfo.host = repoInfo.host + ":" + port
                } else {
                    repoInfo.secure = true
                }
                repoInfo.namespace = namespace
                var index = url.indexOf("//")
                if (index == -1) {
                    throw DatabaseException("Firebase Database URL is missing URL scheme")
                }
                index += 2
                // The path is the text after the first '/' that follows "//", up to any '?'. With
                // no slash, it is empty.
                val rest = url.substring(index)
                val slashIndex = rest.indexOf("/")
                val pathString = if (slashIndex != -1) {
                    val queryIndex = rest.indexOf("?")
                    if (queryIndex != -1) rest.substring(slashIndex + 1, queryIndex) else rest.substring(slashIndex + 1)
                } else {
                    ""
                }
                // Plus signs become spaces here; no other decoding is applied before validation.
                val decodedPath = pathString.replace("+", " ")
                PathValidation.validateRootPath(decodedPath)
                val parsed = ParsedUrl()
                parsed.path = DatabasePath(decodedPath)
                parsed.repoInfo = repoInfo
                return parsed
            } catch (e: Exception) {
                throw DatabaseException("Invalid Firebase Database url specified: $url", e)
            }
        }

        /**
         * Below API 30 the text is stored by hand. An inverted selection is reordered so that
         * selectionStart <= selectionEnd, and a selection outside the text stores null with zero
         * offsets.
         */
        @JvmStatic
        fun setInitialSurroundingText(info: EditorInfo, text: CharSequence) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 30) {
                EditorInfoApi30.setInitialSurroundingText(info, text)
                return
            }
            if (sdk >= 30) {
                EditorInfoApi30.setInitialSurroundingText(info, text)
                return
            }
            var selectionEnd = info.initialSelStart
            val initialSelEnd = info.initialSelEnd
            val selectionStart = if (selectionEnd > initialSelEnd) initialSelEnd else selectionEnd
            if (selectionEnd <= initialSelEnd) {
                selectionEnd = initialSelEnd
            }
            val length = text.length
            if (selectionStart >= 0 && selectionEnd <= length) {
                val inputClass = info.inputType and 0xfff
                // password variations never expose surrounding text
                if (inputClass != 129 && inputClass != 225 && inputClass != 18) {
                    // Text of up to 2048 characters is stored whole.
                    if (length <= 2048) {
                        setSurroundingText(info, text, selectionStart, selectionEnd)
                        return
                    }
                    // Longer text is cut to 2048 characters around the selection. A selection over
                    // 1024 characters is dropped and the text on either side is joined. Otherwise
                    // the text after the selection gets whatever budget remains once up to 80
                    // percent is reserved for text before. Traced: length 5000 with selection 3000
                    // to 3010 gives kept 10, available 2038, after 408, before 1630 and start
                    // 1370, so the stored text is 1370 until 3418 with selection 1630 to 1640.
                    val selectionLength = selectionEnd - selectionStart
                    val keptSelectionLength = if (selectionLength > 1024) 0 else selectionLength
                    val textAfterLength = text.length - selectionEnd
                    val available = 2048 - keptSelectionLength
                    var after = Math.min(textAfterLength, available - Math.min(selectionStart, (available * 0.8).toInt()))
                    var before = Math.min(selectionStart, available - after)
                    var start = selectionStart - before
                    // Skipping a leading low surrogate and dropping a trailing high surrogate
                    // keeps surrogate pairs whole at both cuts.
                    if (Character.isLowSurrogate(text[start])) {
                        start++
                        before--
                    }
                    if (Character.isHighSurrogate(text[selectionEnd + after - 1])) {
                        after--
                    }
                    val newSelectionEnd = before + keptSelectionLength
                    val total = newSelectionEnd + after
                    setSurroundingText(
                        info,
                        if (keptSelectionLength != selectionLength) {
                            TextUtils.concat(text.subSequence(start, start + before), text.subSequence(selectionEnd, after + selectionEnd))
                        } else {
                            text.subSequence(start, total + start)
                        },
                        before,
                        newSelectionEnd
                    )
                    return
                }
                setSurroundingText(info, null, 0, 0)
                return
            }
            setSurroundingText(info, null, 0, 0)
        }

        /**
         * Creates the extras bundle if it is absent, then stores a SpannableStringBuilder copy of
         * the text (or null) with the selection head and end under the EditorInfoCompat keys, so
         * spans travel with the text.
         */
        @JvmStatic
        fun setSurroundingText(info: EditorInfo, text: CharSequence?, selectionHead: Int, selectionEnd: Int) {
            if (info.extras == null) {
                info.extras = Bundle()
            }
            val builder = if (text != null) SpannableStringBuilder(text) else null
            info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", builder)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
        }

        /**
         * Hashes the UTF-8 bytes with SHA-1 and encodes the 20-byte digest as 28 Base64 characters
         * without line breaks. If either exception occurs, it is passed to ThrowHelper.runtime or
         * AssertHelper.fail, and null is returned if that call comes back.
         */
        @JvmStatic
        fun sha1Base64(input: String): String? = try {
            val digest = MessageDigest.getInstance("SHA-1")
            digest.update(input.toByteArray(charset("UTF-8")))
            Base64.encodeToString(digest.digest(), Base64.NO_WRAP)
        } catch (e: NoSuchAlgorithmException) {
            ThrowHelper.runtime("Missing SHA-1 MessageDigest provider.", e)
            null
        } catch (e: UnsupportedEncodingException) {
            AssertHelper.fail("UTF-8 encoding is required for Firebase Database to run!")
            null
        }

        /**
         * Draws a default-sized circle surface in the scheme's secondary colour. Having no
         * parameters, it is run or skipped on changed alone, and the restart is stored as an
         * IndexedRestart object.
         */
        @JvmStatic
        fun circleSurface(composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1363973941)
            if (composerImpl.shouldExecute(changed and 1, changed != 0)) {
                Surfaces.surface(null, Shapes.circle, (composerImpl.consume(ColorSchemes.localColorScheme) as ColorScheme).secondary, 0L, 0.0f, null,
                    ComposeUtils.surfaceContent, composerImpl, 12582912, 121)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = IndexedRestart(changed, 7)
            }
        }

        /**
         * Reports the whole text: startOffset 0 and partialStartOffset -1 tell the input method
         * this is the full text, not a changed range. TextRanges.min and max order the selection,
         * so a reversed selection still gives start <= end.
         */
        @JvmStatic
        fun toExtractedText(value: TextFieldValue): ExtractedText {
            val extracted = ExtractedText()
            val text = value.annotatedString.text
            extracted.text = text
            extracted.startOffset = 0
            extracted.partialEndOffset = text.length
            extracted.partialStartOffset = -1
            val selection = value.selection
            extracted.selectionStart = TextRanges.min(selection)
            extracted.selectionEnd = TextRanges.max(selection)
            // 1 marks single-line text
            extracted.flags = if (!value.annotatedString.text.contains('\n')) 1 else 0
            return extracted
        }

        /**
         * Draws a full-width card with 20-unit corners in surfaceVariant. The click callback is
         * compared by identity and captured by the card content.
         */
        @JvmStatic
        fun actionCard(onClick: () -> Unit, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1506666903)
            val dirty = (if (composerImpl.changedInstance(onClick)) 4 else 2) or changed
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                UiComponents.plainCard(Sizes.fillMaxWidth, Shapes.rounded(20.0f),
                    CardDefaults.containerColors((composerImpl.consume(ColorSchemes.localColorScheme) as ColorScheme).surfaceVariant, composerImpl), null,
                    ComposableLambdas.rememberLambda(-252189020, ActionCardContent(onClick, 0), composerImpl), composerImpl, 24582, 8)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ActionCardRestart(onClick, changed, 8)
            }
        }

        /**
         * Takes modifier last and marks its slot static with 0x30. After a run the restart
         * receives ModifierRoot.instance; otherwise it receives the caller's modifier. The surface
         * uses surfaceVariant at 0.55 alpha with a 1-unit outlineVariant border at 0.5 alpha.
         */
        @JvmStatic
        fun infoChip(value: Int, changed: Int, composer: Composer, modifier: Modifier?) {
            var usedModifier = modifier
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1213376955)
            val dirty = (if (composerImpl.changed(value)) 4 else 2) or changed or 0x30
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val fillWidth = Sizes.fillMaxWidth
                val shape = Shapes.rounded(14.0f)
                val localColorScheme = ColorSchemes.localColorScheme
                Surfaces.surface(fillWidth, shape,
                    ColorUtils.withAlpha((composerImpl.consume(localColorScheme) as ColorScheme).surfaceVariant, 0.55f), 0L, 0.0f,
                    Paddings.border(ColorUtils.withAlpha((composerImpl.consume(localColorScheme) as ColorScheme).outlineVariant, 0.5f), 1.0f),
                    ComposableLambdas.rememberLambda(549456982, ChipContent(value, 0, 0.toByte()), composerImpl), composerImpl, 12582912, 56)
                usedModifier = ModifierRoot.instance
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ChipRestart(value, usedModifier, changed)
            }
        }

        /**
         * Built like actionCard, differing only in the group key and the integers passed to
         * ActionCardContent and ActionCardRestart.
         */
        @JvmStatic
        fun secondaryActionCard(onClick: () -> Unit, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1853671508)
            val dirty = (if (composerImpl.changedInstance(onClick)) 4 else 2) or changed
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                UiComponents.plainCard(Sizes.fillMaxWidth, Shapes.rounded(20.0f),
                    CardDefaults.containerColors((composerImpl.consume(ColorSchemes.localColorScheme) as ColorScheme).surfaceVariant, composerImpl), null,
                    ComposableLambdas.rememberLambda(901558183, ActionCardContent(onClick, 1), composerImpl), composerImpl, 24582, 8)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ActionCardRestart(onClick, changed, 9)
            }
        }

        /**
         * Remembers one MutableState for this position and builds a lambda holder for the default
         * content, which it provides through local. It then renders content with the modifier, the
         * state and the holder.
         */
        @JvmStatic
        fun provideLocalContent(modifier: Modifier, local: ProvidableLocal, content: ComposableLambda, composer: Composer, changed: Int) {
            val defaultContent = ProviderLambdas.defaultContent
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-714464401)
            var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(local)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(defaultContent)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(content)) 2048 else 1024)
            }
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                var remembered = composerImpl.rememberedValue()
                // The state is created only on the first composition, with the structural policy,
                // so later recompositions read the same instance.
                if (remembered === ComposerCompanion.empty) {
                    val policy = SnapshotPolicies.structural
                    val state = SnapshotState(null, policy)
                    composerImpl.updateRememberedValue(state)
                    remembered = state
                }
                val mutableState = remembered as MutableState
                // (dirty shr 6) and 0xe moves the default content's slot from bits 7-9 to the
                // holder function's first slot.
                val holder = rememberLambdaHolder(defaultContent, composerImpl, (dirty shr 6) and 0xe)
                UiComponents.provideValue(local.provides(holder),
                    ComposableLambdas.rememberLambda(274270255, ProvidedContent(modifier, mutableState, content, holder), composerImpl), composerImpl, 56)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ProviderRestart(changed, 1, modifier, local, content)
            }
        }

        /**
         * Uses the same default-modifier handling as scaffoldWithBack: bit 2 of defaults
         * substitutes ModifierRoot.instance, which then fills the maximum size on a
         * background-coloured surface. A null modifier with that bit clear throws at the !!.
         */
        @JvmStatic
        fun stateScreen(state: ScreenState, onEvent: Function1<Any?, Unit>, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-766973456)
            var dirty = if ((changed and 6) == 0) (if (composerImpl.changedInstance(state)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onEvent)) 32 else 16)
            }
            val defaultModifier = defaults and 4
            var usedModifier = modifier
            if (defaultModifier != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
            }
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                if (defaultModifier != 0) {
                    usedModifier = ModifierRoot.instance
                }
                Surfaces.surface(usedModifier!!.then(Sizes.fillMaxSize), null,
                    (composerImpl.consume(ColorSchemes.localColorScheme) as ColorScheme).background, 0L, 0.0f, null,
                    ComposableLambdas.rememberLambda(-52508427, MultiLambdas(3, state, onEvent), composerImpl), composerImpl, 12582912, 122)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ScreenRestart(state, onEvent, usedModifier, changed, defaults, 3)
            }
        }

        /**
         * Anything other than an AndroidImageBitmap, null included, goes to ImageErrors.fail, and
         * null is returned if that call returns.
         */
        @JvmStatic
        fun asAndroidBitmap(image: AndroidImageBitmap?): Bitmap? {
            if (image is AndroidImageBitmap) {
                return image.bitmap
            }
            ImageErrors.fail("Unable to obtain android.graphics.Bitmap")
            return null
        }

        // Suspends until no pointer of the current event is pressed any more.
        @JvmStatic
        suspend fun awaitAllPointersUp(scope: PointerScope, pass: PointerPass) {
            var changes = scope.node.currentEvent.changes
            while (true) {
                var anyPressed = false
                for (index in 0 until changes.size) {
                    if ((changes[index] as PointerChange).pressed) {
                        anyPressed = true
                        break
                    }
                }
                if (!anyPressed) {
                    return
                }
                // The current event is checked first, so the function returns at once when nothing
                // is pressed. Otherwise it suspends for the next event on the given pass and
                // checks again.
                changes = (scope.awaitPointerEvent(pass) as PointerEvent).changes
            }
        }

        /**
         * The calling coroutine's context travels with block inside ScopedBlock. A scope that is
         * not a PointerInputNode throws ClassCastException at the cast.
         */
        @JvmStatic
        suspend fun awaitInEventScope(scope: PointerInputScope, block: Function2<Any?, Any?, Any?>) {
            val context = coroutineContext
            val scopedBlock = ScopedBlock(context, block, null, 1)
            (scope as PointerInputNode).awaitEventScope(scopedBlock)
        }

        /**
         * The holder is rebuilt when the content slot reads changed (4), or when the slot is
         * uncertain and the composer finds content different. ((changed and 0xe) xor 6) > 4 is
         * true for an uncertain slot (0) and false for unchanged (2), changed (4) and static (6).
         * A new holder also gets a new dispose action, and the effect keyed on the holder restarts
         * when the holder changes.
         */
        @JvmStatic
        fun rememberLambdaHolder(content: ComposableLambda, composer: Composer, changed: Int): LambdaHolder {
            val invalid = (((changed and 0xe) xor 6) > 4 && (composer as ComposerImpl).changed(content)) || (changed and 6) == 4
            val composerImpl = composer as ComposerImpl
            var remembered = composerImpl.rememberedValue()
            val empty = ComposerCompanion.empty
            if (invalid || remembered === empty) {
                remembered = LambdaHolder(content)
                composerImpl.updateRememberedValue(remembered)
            }
            val holder = remembered as LambdaHolder
            val holderChanged = composerImpl.changed(holder)
            var disposeAction = composerImpl.rememberedValue()
            if (holderChanged || disposeAction === empty) {
                disposeAction = DisposeAction(holder, 5)
                composerImpl.updateRememberedValue(disposeAction)
            }
            Effects.disposableEffect(holder, disposeAction as Function1<Any?, Any?>, composerImpl)
            return holder
        }

        /**
         * One mutable slot, shared by the whole process.
         */
        @JvmField
        var currentHolder: ValueHolder? = null

        /**
         * These lambdas are created once when the companion initialises and are shared by every
         * caller. Each integer is the lambda's key and must stay stable.
         */
        @JvmField
        val sharedContent22: ComposableLambda = ComposableLambda(1080087654, SharedLambdas(22), false)

        @JvmField
        val sharedContent23: ComposableLambda = ComposableLambda(-2062894389, SharedLambdas(23), false)

        @JvmField
        val sharedContent24: ComposableLambda = ComposableLambda(-327691128, SharedLambdas(24), false)

        @JvmField
        val content15: ComposableLambda = ComposableLambda(-1087472721, ContentLambdas(15), false)

        @JvmField
        val content16: ComposableLambda = ComposableLambda(-1026075791, ContentLambdas(16), false)

        @JvmField
        val screenContent11: ComposableLambda = ComposableLambda(456704279, ScreenLambdas(11), false)

        @JvmField
        val screenContent12: ComposableLambda = ComposableLambda(-1400994673, ScreenLambdas(12), false)

        @JvmField
        val screenContent13: ComposableLambda = ComposableLambda(869088902, ScreenLambdas(13), false)

        @JvmField
        val content17: ComposableLambda = ComposableLambda(-2141836477, ContentLambdas(17), false)

        @JvmField
        val emptyHolder: ValueHolder = ValueHolder(null, null, null, 25)

        /**
         * Fallback bounds for fake nodes in collectSemanticsNodes: a 10 by 10 square at the
         * origin.
         */
        @JvmField
        val defaultBounds: GeometryRect = GeometryRect(0.0f, 0.0f, 10.0f, 10.0f)

        @JvmField
        val defaultConfig: DefaultConfig = DefaultConfig()
    }
}

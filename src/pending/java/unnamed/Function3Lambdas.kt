// Pieces of Function3Lambdas (src/main/java/unnamed/Function3Lambdas.kt) kept out of the build, as they were.
// Library internals that nothing calls: the mutex constructor, textFieldMinSize and the invoke kinds under libraryKinds.
// App kinds that wait for what they call (see README, "Not in the build"): 0, 3 and 4 under appKinds.
package unnamed

import com.beldania.laynfleet.core.model.DriverReview
import com.beldania.laynfleet.core.model.OnlineDriver
import com.beldania.laynfleet.core.model.Vehicle
import com.beldania.laynrider.R
import java.util.Locale


/**
 * Holds a captured value and a kind as Function3Lambdas does, but its bodies sit in private
 * methods. textFieldMinSize builds one text-field modifier, and appKinds handles kinds 3 and 4.
 * libraryKinds names kinds 1, 2, 5, 6, 7, 10, 13, 14, 16, 17 and 18, and sends every other kind to
 * its else branch.
 */
private class Function3LambdasPieces(val captured: Any?, val kind: Int) {
    /**
     * Stores the mutex as the captured value with kind 10, which libraryKinds answers by clearing
     * the mutex owner and unlocking it; waiter is not kept.
     */
    constructor(mutex: SuspendMutex, waiter: MutexWaiter) : this(mutex, 10)

    /** Keeps a text field at least as large as one line of text in the field's resolved style. */
    private fun textFieldMinSize(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Style captured when the lambda was built; the group opened next is closed by end(false)
        // just before returning.
        val style = captured as TextStyleValue
        val dd = p2 as UiComposerImpl
        dd.startReplaceGroup(1582736677)
        val density = dd.consume(CompositionLocals.DENSITY) as ScreenDensity
        val fontResolver = dd.consume(CompositionLocals.FONT_RESOLVER) as FontResolver
        val layoutDirection = dd.consume(CompositionLocals.LAYOUT_DIRECTION) as LayoutDir
        // Uses or, not ||, so both changed calls always run: each one reads and updates a composer
        // slot, and skipping one would shift every remembered value that follows.
        val styleChanged = dd.changed(style) or dd.changedInt(layoutDirection.ordinal)
        // Remembered slots are read in a fixed order: resolved style, typeface state, size state,
        // then measure lambda. Adding or reordering a rememberedValue call would hand each block
        // another block's value.
        var resolvedSlot = dd.rememberedValue()
        val empty = ComposerDefaults.EMPTY
        // EMPTY marks a slot that was never written, as on first composition, so the style is
        // resolved on first use and again whenever the style or the layout direction changes.
        if (styleChanged || resolvedSlot === empty) {
            resolvedSlot = StyleDefaults.resolveDefaults(style, layoutDirection)
            dd.updateRememberedValue(resolvedSlot)
        }
        val resolvedStyle = resolvedSlot as TextStyleValue
        // The typeface is resolved again only when the font resolver or the resolved style
        // changes.
        val resolverChanged = dd.changed(fontResolver) or dd.changed(resolvedStyle)
        var typefaceSlot = dd.rememberedValue()
        if (resolverChanged || typefaceSlot === empty) {
            val spanStyle = resolvedStyle.spanStyle
            val fontFamily = spanStyle.fontFamily
            // A missing weight falls back to NORMAL and a missing font style to 0 before
            // resolving.
            val fontWeight = spanStyle.fontWeight ?: FontWeightValue.NORMAL
            val fontStyle = spanStyle.fontStyle?.value ?: 0
            // 65535 when no synthesis is set
            val fontSynthesis = spanStyle.fontSynthesis?.value ?: 65535
            // The resolver must be a FontResolverImpl or this cast throws; its result is kept as a
            // StateValue and read through .value each time this body runs.
            typefaceSlot = (fontResolver as FontResolverImpl).resolve(fontFamily, fontWeight, fontStyle, fontSynthesis)
            dd.updateRememberedValue(typefaceSlot)
        }
        val typefaceState = typefaceSlot as StateValue
        var sizeSlot = dd.rememberedValue()
        // The size state is created only on first composition and is later updated in place, so
        // the same instance stays in the slot across recompositions.
        if (sizeSlot === empty) {
            val typeface = typefaceState.value
            val created = TextMinSizeState()
            sizeSlot = created
            created.layoutDirection = layoutDirection
            created.density = density
            created.fontResolver = fontResolver
            // The first pass stores the unresolved style and measures minSize with it. When
            // resolving changed the style, the comparison below sees resolvedStyle != style and
            // measures again with the resolved one in the same run.
            created.style = style
            created.typeface = typeface
            created.minSize = TextMeasureUtil.defaultTextSize(style, density, fontResolver)
            dd.updateRememberedValue(sizeSlot)
        }
        val sizeState = sizeSlot as TextMinSizeState
        val typeface = typefaceState.value
        // Layout direction is compared by identity and the rest by equality; any difference
        // refreshes all five inputs and recomputes minSize through defaultTextSize.
        if (layoutDirection !== sizeState.layoutDirection || density != sizeState.density
            || fontResolver != sizeState.fontResolver || resolvedStyle != sizeState.style
            || typeface != sizeState.typeface
        ) {
            sizeState.layoutDirection = layoutDirection
            sizeState.density = density
            sizeState.fontResolver = fontResolver
            sizeState.style = resolvedStyle
            sizeState.typeface = typeface
            sizeState.minSize = TextMeasureUtil.defaultTextSize(resolvedStyle, density, fontResolver)
        }
        // Because sizeState keeps its identity, the measure lambda is normally built once and
        // kept; a new one is made only when a different instance sits in the slot or the slot is
        // empty.
        val stateChanged = dd.changedInstance(sizeState)
        var measureSlot = dd.rememberedValue()
        if (stateChanged || measureSlot === empty) {
            // Kind 19 has no case of its own in libraryKinds, so in that method it reaches the
            // else branch, which reads this captured TextMinSizeState as a packed width and
            // height.
            measureSlot = Function3Lambdas(sizeState, 19)
            dd.updateRememberedValue(measureSlot)
        }
        val measure = measureSlot as Function3<*, *, *, *>
        // The result is a layout modifier on the bare root; p1 and p3 are not read here.
        val result = LayoutModifiers.layout(ModifierRoot.INSTANCE, measure)
        dd.end(false)
        return result
    }
    /**
     * Kinds 3 and 4, both composable bodies that take p2 as the composer and p3 as the changed
     * flags; any other kind returns Unit.
     */
    private fun appKinds(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = ComposerDefaults.EMPTY
        val topArrangement = Arrangements.TOP
        val startArrangement = Arrangements.START
        val root = ModifierRoot.INSTANCE
        // In the composable bodies below, bit 0 of the changed flags forces execution and the
        // other bits tell whether the arguments changed.
        when (kind) {
            // Kind 0 (the arrived card) is in src/main/java/unnamed/Function3Lambdas.kt.
            3 -> {
                // Vehicle line inside the row scope passed as p1, followed by a surface whose
                // content is Function2Lambdas kind 2 over the same panel.
                val panel = captured as DriverPanelState
                val scope = p1 as VehicleRowScope
                val dd = p2 as UiComposerImpl
                var changed = p3 as Int
                // When neither bit 1 nor bit 2 is set, the scope's change status is folded in: 4
                // if dd.changed(scope) reports a change, 2 if not.
                if ((changed and 6) == 0) {
                    changed = changed or if (dd.changed(scope)) 4 else 2
                }
                // Example: changed 16 with an unchanged scope becomes 18, and 18 and 0x13 is 18,
                // so mustRun is false. With a changed scope it becomes 20, which masks to 16, so
                // mustRun is true.
                val mustRun = (changed and 0x13) != 18
                val forced = changed and 1
                if (dd.shouldExecute(forced, mustRun)) {
                    val vehicle: Vehicle = panel.vehicle
                    // Capitalise the first letter of each vehicle field
                    var make = vehicle.make
                    // The length check keeps make[0] from throwing on an empty string. "blue"
                    // becomes "Blue", and Locale.ROOT makes the uppercasing independent of the
                    // device locale; model and colour follow the same steps.
                    if (make.length > 0) {
                        make = make[0].toString().uppercase(Locale.ROOT) + make.substring(1)
                    }
                    var model = vehicle.model
                    if (model.length > 0) {
                        model = model[0].toString().uppercase(Locale.ROOT) + model.substring(1)
                    }
                    var colour = vehicle.colour
                    if (colour.length > 0) {
                        colour = colour[0].toString().uppercase(Locale.ROOT) + colour.substring(1)
                    }
                    // The three capitalised values fill active_booking_driver_vehicle in the order
                    // make, model, colour.
                    val label = UiRuntime.formattedString(
                        R.string.active_booking_driver_vehicle, arrayOf<Any>(make, model, colour), dd,
                    )
                    val bodyStyle = (dd.consume(TypographyLocals.TYPOGRAPHY) as TypeScale).bodyMedium
                    // The text's modifier comes from scope.rowModifier applied to root with false.
                    TextViews.text(
                        label, scope.rowModifier(root, false), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle,
                        dd, 0, 0, 131068,
                    )
                    // Surface with a rounded(6.0f) shape in secondaryContainer; its content lambda
                    // is remembered under a fixed key and captures panel.
                    Surfaces.surface(
                        null, Shapes.rounded(6.0f), (dd.consume(ColorLocals.COLORS) as ColorPalette).secondaryContainer,
                        0L, 0.0f, null, LambdaMemo.rememberLambda(1958598271, Function2Lambdas(panel, 2), dd), dd,
                        12582912, 121,
                    )
                } else {
                    dd.skipToGroupEnd()
                }
                return Unit
            }
            // Online driver row padded with PaddingModifiers.all at 16: an avatar given 48.0f,
            // then a column holding the full name and a vehicle line.
            4 -> {
                val driver = captured as OnlineDriver
                val dd = p2 as UiComposerImpl
                val changed = p3 as Int
                val mustRun = (changed and 0x11) != 16
                val forced = changed and 1
                if (dd.shouldExecute(forced, mustRun)) {
                    val padded = PaddingModifiers.all(root, 16.0f)
                    val rowPolicy = RowLayout.measurePolicy(startArrangement, Alignments.CENTER_VERTICALLY, dd, 48)
                    val hash = dd.compoundKeyHash.hashCode()
                    val localMap = dd.currentLocalMap()
                    val materialized = ModifierOps.materialize(dd, padded)
                    val constructor = NodeSetters.CONSTRUCTOR
                    dd.startReusableNode()
                    if (dd.inserting) {
                        dd.createNode(constructor)
                    } else {
                        dd.useNode()
                    }
                    val setPolicy = NodeSetters.SET_MEASURE_POLICY
                    NodeUpdates.set(dd, rowPolicy, setPolicy)
                    val setLocalMap = NodeSetters.SET_LOCAL_MAP
                    NodeUpdates.set(dd, localMap, setLocalMap)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    NodeUpdates.setKeyHash(dd, hash, setKeyHash)
                    val applyKeyHash = NodeSetters.APPLY_KEY_HASH
                    NodeUpdates.applyKeyHash(dd, applyKeyHash)
                    val setModifier = NodeSetters.SET_MODIFIER
                    NodeUpdates.set(dd, materialized, setModifier)
                    val photoUrl = driver.photoUrl
                    // The click handler captures nothing, so it is stored only when the slot is
                    // empty and never rebuilt afterwards.
                    var onClick = dd.rememberedValue()
                    if (onClick === empty) {
                        onClick = Function0Lambdas(7)
                        dd.updateRememberedValue(onClick)
                    }
                    Avatars.avatar(photoUrl, onClick as Function0<*>, null, false, 48.0f, dd, 24624, 12)
                    val textPadding = PaddingModifiers.only(root, 14.0f, 0.0f, 0.0f, 0.0f, 14)
                    val columnPolicy = ColumnLayout.measurePolicy(topArrangement, Alignments.START, dd, 0)
                    val columnHash = dd.compoundKeyHash.hashCode()
                    val columnLocalMap = dd.currentLocalMap()
                    val columnModifier = ModifierOps.materialize(dd, textPadding)
                    dd.startReusableNode()
                    if (dd.inserting) {
                        dd.createNode(constructor)
                    } else {
                        dd.useNode()
                    }
                    NodeUpdates.set(dd, columnPolicy, setPolicy)
                    NodeUpdates.set(dd, columnLocalMap, setLocalMap)
                    // The column passes both key-hash setters to updateKeyHash in one call, where
                    // the outer row used setKeyHash followed by applyKeyHash.
                    ComposeHelpers.updateKeyHash(columnHash, dd, setKeyHash, dd, applyKeyHash)
                    NodeUpdates.set(dd, columnModifier, setModifier)
                    val fullName = driver.fullName
                    val typography = TypographyLocals.TYPOGRAPHY
                    TextViews.text(
                        fullName, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (dd.consume(typography) as TypeScale).titleMedium, dd, 0, 0, 131070,
                    )
                    val make = driver.vehicle.make
                    val model = driver.vehicle.model
                    val colour = driver.vehicle.colour
                    val plate = driver.vehicle.plate
                    // With colour "blue" and plate "K12", the builder holds make, a space, model,
                    // " (" and "blue", and appendAndBuild receives ") · " and "K12" to finish the
                    // line.
                    val vehicleLine = ComposeHelpers.appendAndBuild(
                        StringBuilder().append(make).append(" ").append(model).append(" (").append(colour),
                        ") \u00b7 ", plate,
                    )
                    val bodySmall = (dd.consume(typography) as TypeScale).bodySmall
                    TextViews.text(
                        vehicleLine, null, (dd.consume(ColorLocals.COLORS) as ColorPalette).onSurfaceVariant, 0L,
                        null, 0L, null, 0L, 0, false, 0, 0, bodySmall, dd, 0, 0, 131066,
                    )
                    // The first end(true) closes the text column and the second closes the outer
                    // row.
                    dd.end(true)
                    dd.end(true)
                } else {
                    dd.skipToGroupEnd()
                }
                return Unit
            }
        }
        return Unit
    }

    /**
     * Its when has an else branch, so any kind without a case of its own here is handled as the
     * text-field measure body.
     */
    private fun libraryKinds(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = ComposerDefaults.EMPTY
        val topArrangement = Arrangements.TOP
        val startArrangement = Arrangements.START
        val root = ModifierRoot.INSTANCE
        // In the composable bodies below, bit 0 of the changed flags forces execution and the
        // other bits tell whether the arguments changed.
        when (kind) {
            1 -> {
                // Scrollable list screen: p1 is the padding applied inside the full-size,
                // vertically scrolling column.
                val entries = captured as List<*>
                val padding = p1 as InnerPadding
                val dd = p2 as UiComposerImpl
                var changed = p3 as Int
                // As in kind 3, the padding's change status is folded into bits 1 and 2 before the
                // 0x13 test.
                if ((changed and 6) == 0) {
                    changed = changed or if (dd.changed(padding)) 4 else 2
                }
                val mustRun = (changed and 0x13) != 18
                val forced = changed and 1
                if (dd.shouldExecute(forced, mustRun)) {
                    // Modifiers apply in chaining order: fill max size, then the inner padding,
                    // then vertical scroll with a remembered scroll state, then the symmetric
                    // 20.0f padding.
                    val content = PaddingModifiers.symmetric(
                        UiUtils.verticalScroll(
                            PaddingModifiers.withValues(SizeModifiers.FILL_MAX_SIZE, padding),
                            UiUtils.rememberScrollState(dd),
                        ),
                        20.0f, 0.0f, 2,
                    )
                    // SpacedArrangement places the entry cards 12 apart.
                    val columnPolicy = ColumnLayout.measurePolicy(
                        SpacedArrangement(12.0f, SpacingAnchor(0)), Alignments.START, dd, 6,
                    )
                    val hash = dd.compoundKeyHash.hashCode()
                    val localMap = dd.currentLocalMap()
                    val materialized = ModifierOps.materialize(dd, content)
                    val constructor = NodeSetters.CONSTRUCTOR
                    dd.startReusableNode()
                    if (dd.inserting) {
                        dd.createNode(constructor)
                    } else {
                        dd.useNode()
                    }
                    NodeUpdates.set(dd, columnPolicy, NodeSetters.SET_MEASURE_POLICY)
                    NodeUpdates.set(dd, localMap, NodeSetters.SET_LOCAL_MAP)
                    NodeUpdates.setKeyHash(dd, hash, NodeSetters.SET_KEY_HASH)
                    NodeUpdates.applyKeyHash(dd, NodeSetters.APPLY_KEY_HASH)
                    NodeUpdates.set(dd, materialized, NodeSetters.SET_MODIFIER)
                    // An empty list leaves this group empty; each element must be an InfoEntry or
                    // the cast inside the loop throws.
                    dd.startReplaceGroup(-2101637937)
                    for (entry in entries) {
                        InfoEntryViews.entryCard(entry as InfoEntry, dd, 0)
                    }
                    dd.end(false)
                    // A 32 spacer follows the last card, and end(true) then closes the column
                    // node.
                    Spacers.spacer(dd, SizeModifiers.height(root, 32.0f))
                    dd.end(true)
                } else {
                    dd.skipToGroupEnd()
                }
                return Unit
            }
            // Entry card row: a weighted text column with title, subtitle and optional note, then
            // a small circle when a note exists.
            2 -> {
                val entry = captured as InfoEntry
                val dd = p2 as UiComposerImpl
                val changed = p3 as Int
                val mustRun = (changed and 0x11) != 16
                val forced = changed and 1
                if (dd.shouldExecute(forced, mustRun)) {
                    val padded = PaddingModifiers.all(SizeModifiers.FILL_MAX_WIDTH, 16.0f)
                    val rowPolicy = RowLayout.measurePolicy(startArrangement, Alignments.CENTER_VERTICALLY, dd, 48)
                    val hash = dd.compoundKeyHash.hashCode()
                    val localMap = dd.currentLocalMap()
                    val materialized = ModifierOps.materialize(dd, padded)
                    val constructor = NodeSetters.CONSTRUCTOR
                    dd.startReusableNode()
                    if (dd.inserting) {
                        dd.createNode(constructor)
                    } else {
                        dd.useNode()
                    }
                    val setPolicy = NodeSetters.SET_MEASURE_POLICY
                    NodeUpdates.set(dd, rowPolicy, setPolicy)
                    val setLocalMap = NodeSetters.SET_LOCAL_MAP
                    NodeUpdates.set(dd, localMap, setLocalMap)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    NodeUpdates.setKeyHash(dd, hash, setKeyHash)
                    val applyKeyHash = NodeSetters.APPLY_KEY_HASH
                    NodeUpdates.applyKeyHash(dd, applyKeyHash)
                    val setModifier = NodeSetters.SET_MODIFIER
                    NodeUpdates.set(dd, materialized, setModifier)
                    // Weight 1.0f with fill set to true lets the text column take the row width
                    // left over after the circle.
                    val weight = WeightModifier(1.0f, true)
                    val columnPolicy = ColumnLayout.measurePolicy(topArrangement, Alignments.START, dd, 0)
                    val columnHash = dd.compoundKeyHash.hashCode()
                    val columnLocalMap = dd.currentLocalMap()
                    val columnModifier = ModifierOps.materialize(dd, weight)
                    dd.startReusableNode()
                    if (dd.inserting) {
                        dd.createNode(constructor)
                    } else {
                        dd.useNode()
                    }
                    NodeUpdates.set(dd, columnPolicy, setPolicy)
                    NodeUpdates.set(dd, columnLocalMap, setLocalMap)
                    ComposeHelpers.updateKeyHash(columnHash, dd, setKeyHash, dd, applyKeyHash)
                    NodeUpdates.set(dd, columnModifier, setModifier)
                    val title = entry.title
                    val note = entry.note
                    val typography = TypographyLocals.TYPOGRAPHY
                    TextViews.text(
                        title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (dd.consume(typography) as TypeScale).titleMedium, dd, 0, 0, 131070,
                    )
                    val subtitle = entry.subtitle
                    val bodySmall = (dd.consume(typography) as TypeScale).bodySmall
                    val colors = ColorLocals.COLORS
                    val secondaryText = (dd.consume(colors) as ColorPalette).onSurfaceVariant
                    TextViews.text(
                        subtitle, PaddingModifiers.only(root, 0.0f, 2.0f, 0.0f, 0.0f, 13), secondaryText, 0L, null,
                        0L, null, 0L, 0, false, 0, 0, bodySmall, dd, 48, 0, 131064,
                    )
                    // The note is tested twice, with separate replace groups: once inside the
                    // column for the note text and once after the column closes for the 10 circle.
                    // Each else branch opens an empty group, so end(false) always has a group to
                    // close.
                    if (note != null) {
                        dd.startReplaceGroup(2142754640)
                        val noteText = entry.note
                        val labelStyle = (dd.consume(typography) as TypeScale).labelMedium
                        val accent = (dd.consume(colors) as ColorPalette).tertiary
                        TextViews.text(
                            noteText, PaddingModifiers.only(root, 0.0f, 6.0f, 0.0f, 0.0f, 13), accent, 0L, null, 0L,
                            null, 0L, 0, false, 0, 0, labelStyle, dd, 48, 0, 131064,
                        )
                    } else {
                        dd.startReplaceGroup(2139694413)
                    }
                    dd.end(false)
                    // Closes the text column, which makes the circle below the row's second child.
                    dd.end(true)
                    if (note != null) {
                        dd.startReplaceGroup(-1937590025)
                        Surfaces.surface(
                            SizeModifiers.size(root, 10.0f), Shapes.CIRCLE, (dd.consume(colors) as ColorPalette).tertiary,
                            0L, 0.0f, null, InfoEntryViews.NOTE_BADGE_CONTENT, dd, 12582918, 120,
                        )
                    } else {
                        dd.startReplaceGroup(-1941013789)
                    }
                    dd.end(false)
                    // Closes the entry row.
                    dd.end(true)
                } else {
                    dd.skipToGroupEnd()
                }
                return Unit
            }
            // Error forwarder: p1 must be a non-null Throwable or the cast throws; p2 and p3 are
            // ignored.
            5 -> {
                val callback = captured as ThrowableCallback
                callback.invoke(p1 as Throwable)
                return Unit
            }
            // Selection change request: p1 and p2 are offsets, and p3 says whether they already
            // refer to the original text. The result is a Boolean rather than Unit.
            6 -> {
                val controller = captured as SelectionController
                var start = p1 as Int
                var end = p2 as Int
                val relativeToOriginal = p3 as Boolean
                // Offsets given against the transformed text are mapped back through offsetMapping
                // before any comparison or range check.
                if (!relativeToOriginal) {
                    start = controller.offsetMapping.transformedToOriginal(start)
                }
                if (!relativeToOriginal) {
                    end = controller.offsetMapping.transformedToOriginal(end)
                }
                // handled stays true only when a new value is sent; a disabled controller, an
                // unchanged range or an out-of-bounds range each give false. Example: a selection
                // packed as (2 shl 32) or 5 with a request for 2 and 5 returns false and changes
                // nothing.
                var handled = true
                if (controller.enabled) {
                    val selection = controller.value.selection
                    // The selection packs its start in the high 32 bits and its end in the low 32 bits
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        val min = Math.min(start, end)
                        val noHandle = SelectionHandleMode.None
                        // Both ends must lie within 0 and the text length. With text length 10, a
                        // request for 3 and 12 fails: the toolbar is hidden, the handle state is
                        // cleared and false is returned.
                        if (min >= 0 && Math.max(start, end) <= controller.value.annotatedText.text.length) {
                            // A non-empty range given against the transformed text enters
                            // selection mode. A collapsed range, or any range already against the
                            // original, hides the toolbar and clears the handles instead.
                            if (!relativeToOriginal && start != end) {
                                controller.manager.enterSelectionMode(true)
                            } else {
                                val manager = controller.manager
                                manager.setShowToolbar(false)
                                manager.setHandleState(noHandle)
                            }
                            // The new value keeps the current text and replaces only the
                            // selection, passing null as the third argument.
                            controller.state.onValueChange.invoke(
                                TextFieldValueData(controller.value.annotatedText, TextRanges.range(start, end), null),
                            )
                        } else {
                            val manager = controller.manager
                            manager.setShowToolbar(false)
                            manager.setHandleState(noHandle)
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                return handled
            }
            // Drag start: only p2 is read, and its position starts the handler at HANDLE_ANCHOR.
            7 -> {
                val tracker = captured as DragTracker
                val change = p2 as PointerChange
                val position = change.position
                tracker.handler.onStart(position, Alignments.HANDLE_ANCHOR)
                return Unit
            }
            10 -> {
                // Clears the OWNER entry for this mutex and then unlocks it with a null owner; no
                // argument of invoke is read.
                val mutex = captured as SuspendMutex
                SuspendMutex.OWNER.set(mutex, null)
                mutex.unlock(null)
                return Unit
            }
            13 -> {
                // Releases the captured pool; no argument is read.
                val pool = captured as PermitPool
                pool.release()
                return Unit
            }
            14 -> {
                // Measures p2 with p3's packed constraints and reports the measured size with
                // CENTER_LINE set to lineOffset; PlacementLambdas kind 6 places the measured item.
                val node = captured as AlignedMeasureNode
                val scope = p1 as MeasureContext
                val placed = (p2 as MeasurableItem).measure((p3 as ConstraintsValue).packed)
                val lineOffset = if (DpUtil.dpEquals(Float.NaN, Float.NaN)) {
                    // In this branch the offset is half a side, by integer division: a Vertical
                    // node 41 wide gives 20, any other orientation takes half the height.
                    if (node.orientation == AxisOrientation.Vertical) placed.width / 2 else placed.height / 2
                } else {
                    scope.roundToPx(Float.NaN)
                }
                val width = placed.width
                val height = placed.height
                val line = AlignmentLines.CENTER_LINE
                return scope.layout(width, height, MapUtil.mapOfPair(Pair(line, lineOffset)), PlacementLambdas(placed, 6))
            }
            // Label body: the captured String drawn in FontWeightValue.STRONG with the default
            // text style.
            16 -> {
                val label = captured as String
                val dd = p2 as UiComposerImpl
                val changed = p3 as Int
                val mustRun = (changed and 0x11) != 16
                val forced = changed and 1
                if (dd.shouldExecute(forced, mustRun)) {
                    TextViews.text(
                        label, null, 0L, 0L, FontWeightValue.STRONG, 0L, null, 0L, 0, false, 0, 0, null, dd, 1572864,
                        0, 262078,
                    )
                } else {
                    dd.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val manager = captured as TextFieldManager
                val modifier = p1 as UiModifier
                val dd = p2 as UiComposerImpl
                // This group is closed by end(false) before return, and the three remembered slots
                // below must keep this reading order.
                dd.startReplaceGroup(1980580247)
                val density = dd.consume(CompositionLocals.DENSITY) as ScreenDensity
                var sizeSlot = dd.rememberedValue()
                if (sizeSlot === empty) {
                    // The size state starts at PackedSize(0L) and is kept across recompositions;
                    // only the provider and the callback built around it are replaced.
                    sizeSlot = UiRuntime.mutableState(PackedSize(0L))
                    dd.updateRememberedValue(sizeSlot)
                }
                val sizeState = sizeSlot as MutableStateValue
                val managerChanged = dd.changedInstance(manager)
                var providerSlot = dd.rememberedValue()
                // The provider is rebuilt when a different manager instance arrives, since
                // StateLambdas kind 11 captures both manager and sizeState.
                if (managerChanged || providerSlot === empty) {
                    providerSlot = StateLambdas(11, manager, sizeState)
                    dd.updateRememberedValue(providerSlot)
                }
                val provider = providerSlot as Function0<*>
                val densityChanged = dd.changed(density)
                var sizeCallbackSlot = dd.rememberedValue()
                // The size callback depends on density, so a density change replaces it while
                // sizeState stays the same.
                if (densityChanged || sizeCallbackSlot === empty) {
                    sizeCallbackSlot = SizeLambdas(density, sizeState, 0)
                    dd.updateRememberedValue(sizeCallbackSlot)
                }
                val sizeCallback = sizeCallbackSlot as Function1<*, *>
                // Both lambdas go into ElementLambdas kind 18, which is then applied to the
                // incoming modifier p1.
                val result = ModifierOps.applyElement(modifier, ElementLambdas(18, provider, sizeCallback))
                dd.end(false)
                return result
            }
            // Kind 18 runs the text-field minimum-size modifier body.
            18 -> return textFieldMinSize(p1, p2, p3)
            else -> {
                // Every kind without a case above lands here and needs a captured
                // TextMinSizeState, or this cast throws.
                val sizeState = captured as TextMinSizeState
                val scope = p1 as MeasureContext
                val measurable = p2 as MeasurableItem
                val constraints = p3 as ConstraintsValue
                // minSize packs the width in the high 32 bits and the height in the low 32 bits
                val minSize = sizeState.minSize
                val packed = constraints.packed
                val minWidth = ConstraintsValue.minWidth(packed)
                val current = constraints.packed
                // Example: minSize (120 shl 32) or 40 under widths 0..300 and heights 0..30 gives
                // 120 and 30, since each value is clamped into its incoming range. coerceIn throws
                // if a lower bound exceeds its upper bound.
                val placed = measurable.measure(
                    ConstraintsValue.copy(
                        packed,
                        (minSize shr 32).toInt().coerceIn(minWidth, ConstraintsValue.maxWidth(current)),
                        0,
                        (minSize and 0xffffffffL).toInt().coerceIn(
                            ConstraintsValue.minHeight(current),
                            ConstraintsValue.maxHeight(current),
                        ),
                        0,
                        10,
                    ),
                )
                val width = placed.width
                val height = placed.height
                // The reported size is whatever the measured item chose, with no alignment lines;
                // PlacementLambdas kind 8 places it.
                val placement = PlacementLambdas(placed, 8)
                return scope.layout(width, height, EmptyAlignmentMap.INSTANCE, placement)
            }
        }
    }
}

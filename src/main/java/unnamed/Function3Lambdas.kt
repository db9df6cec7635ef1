/*
 * Runs one of several three-argument composable bodies, picked by kind, each reading its own
 * captured value. Kind 0 draws a padded column card with a title row, a description and, when a
 * fare is captured, a fare row. Kind 8 draws a like count, and kinds 9, 11, 12 and 15 draw either
 * a 20 dp spinner or a button label. Each body takes p2 as the Composer and p3 as the changed
 * flags, and skips to its group end when shouldExecute refuses. Node bodies open a reusable node,
 * then pass measure policy, local map, key hash and modifier to the setters before emitting
 * children and closing with end(true).
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Typography
import androidx.compose.ui.Alignment
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.beldania.laynfleet.core.model.DriverReview
import com.beldania.laynrider.R

/**
 * Several three-argument lambdas packed into one class: [kind] picks the body that
 * [invoke] runs and [captured] is the value that body closes over.
 */
class Function3Lambdas(@JvmField val captured: Any?, @JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {


    /**
     * Dispatches on kind; the composable bodies return Unit. The other kinds wait in
     * src/pending/java/unnamed/Function3Lambdas.kt.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Unpadded base modifier from which every modifier in these bodies is built; the inner row
        // of kind 0 is materialized from it bare.
        val root = EmptyModifier
        // In the composable bodies below, bit 0 of the changed flags forces execution and the
        // other bits tell whether the arguments changed.
        when (kind) {
            // Arrived card, the only kind here that nests layout nodes: a padded column holding a
            // title row and a description, then an optional fare row, then a bottom spacer. p1 is
            // not read.
            0 -> {
                // A null fare is allowed and only drops the fare row with its 10 dp spacer; a
                // captured value that is not a Double makes this cast throw.
                val fare = captured as Double?
                val dd = p2 as Composer
                val changed = p3 as Int
                // mustRun is false only when bit 4 is set and bit 0 is clear: changed 16 or 18
                // masks to 16 and gives false, while 17 masks to 17 and 0 to 0, both giving true.
                val mustRun = (changed and 0x11) != 16
                val forced = changed and 1
                // When this returns false nothing below is emitted, and skipToGroupEnd keeps the
                // output of the previous composition in place.
                if (dd.shouldExecute(mustRun, forced)) {
                    val padded = root.padding(20.dp)
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, Alignments.START, dd, 0)
                    // Key hash and local map are read before startReusableNode, at the position
                    // where the column node is about to open.
                    val hash = dd.compoundKeyHash.hashCode()
                    val localMap = dd.currentCompositionLocalMap
                    val materialized = ModifierMaterializer.materialize(dd, padded)
                    val constructor = ComposeUiNodeSetters.CONSTRUCTOR
                    // On first composition inserting is true and a node is built with the
                    // constructor; on recomposition the node already in this slot is reused, so
                    // the setter calls below run against either one.
                    dd.startReusableNode()
                    if (dd.inserting) {
                        dd.createNode(constructor)
                    } else {
                        dd.useNode()
                    }
                    // The four setters fetched here are reused for the inner row and the fare row,
                    // which are built with the same constructor.
                    val setPolicy = ComposeUiNodeSetters.SET_MEASURE_POLICY
                    PolylineDecoder.set(dd, columnPolicy, setPolicy)
                    val setLocalMap = ComposeUiNodeSetters.SET_LOCAL_MAP
                    PolylineDecoder.set(dd, localMap, setLocalMap)
                    val setKeyHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH
                    // The column applies the key hash as two calls, setHash and then reset,
                    // whereas the rows further down pass both setters to updateKeyHash at once.
                    PolylineDecoder.setHash(dd, hash, setKeyHash)
                    val applyKeyHash = ComposeUiNodeSetters.SET_RESET
                    PolylineDecoder.reset(dd, applyKeyHash)
                    val setModifier = ComposeUiNodeSetters.SET_MODIFIER
                    PolylineDecoder.set(dd, materialized, setModifier)
                    // Row laid out from the start with children centred vertically; it holds the
                    // 12 dp circle and the title.
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.START, Alignments.CENTER_VERTICALLY, dd, 48)
                    val rowHash = dd.compoundKeyHash.hashCode()
                    val rowLocalMap = dd.currentCompositionLocalMap
                    // The row gets the bare root modifier, so only the column's 20 dp padding
                    // surrounds it.
                    val rowModifier = ModifierMaterializer.materialize(dd, root)
                    dd.startReusableNode()
                    if (dd.inserting) {
                        dd.createNode(constructor)
                    } else {
                        dd.useNode()
                    }
                    PolylineDecoder.set(dd, rowPolicy, setPolicy)
                    PolylineDecoder.set(dd, rowLocalMap, setLocalMap)
                    PolylineDecoder.updateKeyHash(rowHash, dd, setKeyHash, dd, applyKeyHash)
                    PolylineDecoder.set(dd, rowModifier, setModifier)
                    // 12 dp circle drawn ahead of the title; what it contains comes from
                    // ArrivedBadge.content.
                    Surfaces.surface(
                        SizeModifiers.size(root, 12.0f), Shapes.CIRCLE, ColorValues.fromLong(4280391411L), 0L, 0.0f, null,
                        ArrivedBadge.content, dd, 12583302, 120,
                    )
                    val title = StringResources.get(dd, R.string.active_booking_driver_arrived)
                    val typography = TypographyLocals.TYPOGRAPHY
                    // Typography is looked up through dd.consume at each use rather than once, and
                    // cast to the Material 3 Typography type.
                    val titleStyle = (dd.consume(typography) as Typography).titleMedium
                    val strong = FontWeight.SemiBold
                    // Title in semibold with 8 dp start padding, which separates it from the
                    // circle.
                    TextViews.text(
                        title, root.padding(start = 8.dp), 0L, 0L, strong, 0L, null,
                        0L, 0, false, 0, 0, titleStyle, dd, 1572912, 0, 131004,
                    )
                    // Closes the row node, so the description below becomes the column's second
                    // child rather than the row's third.
                    dd.end(true)
                    val description = StringResources.get(dd, R.string.active_booking_arrived_desc)
                    val bodyStyle = (dd.consume(typography) as Typography).bodyMedium
                    // Secondary text colour for the description, taken from the current
                    // ColorScheme and converted to a Long for the text call.
                    val secondaryText = (dd.consume(ColorLocals.COLORS) as ColorScheme).onSurfaceVariant.value.toLong()
                    TextViews.text(
                        description, root.padding(top = 4.dp), secondaryText, 0L,
                        null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, dd, 48, 0, 131064,
                    )
                    // The fare branch and the empty else branch open replace groups with different
                    // keys, and the shared end(false) below closes whichever one was opened, so
                    // the group structure stays balanced when the fare appears or disappears.
                    if (fare != null) {
                        dd.startReplaceGroup(-1692247458)
                        Spacers.spacer(dd, SizeModifiers.height(root, 10.0f))
                        val fillWidth = SizeModifiers.FILL_MAX_WIDTH
                        // Full-width row with SpaceBetween puts the fare label at the start and
                        // the price at the end.
                        val fareRowPolicy = RowLayout.measurePolicy(Arrangement.SpaceBetween, Alignment.Top, dd, 6)
                        val fareRowHash = dd.compoundKeyHash.hashCode()
                        val fareRowLocalMap = dd.currentCompositionLocalMap
                        val fareRowModifier = ModifierMaterializer.materialize(dd, fillWidth)
                        dd.startReusableNode()
                        if (dd.inserting) {
                            dd.createNode(constructor)
                        } else {
                            dd.useNode()
                        }
                        PolylineDecoder.set(dd, fareRowPolicy, setPolicy)
                        PolylineDecoder.set(dd, fareRowLocalMap, setLocalMap)
                        PolylineDecoder.updateKeyHash(fareRowHash, dd, setKeyHash, dd, applyKeyHash)
                        PolylineDecoder.set(dd, fareRowModifier, setModifier)
                        TextViews.text(
                            StringResources.get(dd, R.string.active_booking_fare_due_label), null, 0L, 0L, null, 0L,
                            null, 0L, 0, false, 0, 0, (dd.consume(typography) as Typography).bodySmall, dd, 0, 0,
                            131070,
                        )
                        // The captured Double is the only format argument of
                        // active_booking_price_display, so how the price reads depends on that
                        // string's pattern.
                        TextViews.text(
                            StringResources.formatted(R.string.active_booking_price_display, arrayOf<Any?>(fare), dd),
                            null, 0L, 0L, strong, 0L, null, 0L, 0, false, 0, 0,
                            (dd.consume(typography) as Typography).bodySmall, dd, 1572864, 0, 131006,
                        )
                        // Closes the fare row; the following end(false) then closes the replace
                        // group.
                        dd.end(true)
                    } else {
                        dd.startReplaceGroup(-1729046907)
                    }
                    dd.end(false)
                    // A 16 dp spacer ends the card after the optional fare row, and end(true) then
                    // closes the column opened at the top.
                    Spacers.spacer(dd, SizeModifiers.height(root, 16.0f))
                    dd.end(true)
                } else {
                    dd.skipToGroupEnd()
                }
                return Unit
            }
            // Like count: p1 is not read, no layout node is opened and a single text is emitted.
            8 -> {
                val review = captured as DriverReview
                val dd = p2 as Composer
                val changed = p3 as Int
                val mustRun = (changed and 0x11) != 16
                val forced = changed and 1
                if (dd.shouldExecute(mustRun, forced)) {
                    // Filled heart for a review the current user liked, outline heart otherwise;
                    // with 3 likes and liked, the label is "♥ 3".
                    val prefix = if (review.likedByCurrentUser) "\u2665 " else "\u2661 "
                    val label = prefix + review.likes
                    val color: Long
                    if (review.likedByCurrentUser) {
                        // Each colour lookup sits in a replace group with its own key, and the
                        // single endReplaceGroup after the if closes whichever one was opened.
                        dd.startReplaceGroup(1536852945)
                        color = (dd.consume(ColorLocals.COLORS) as ColorScheme).primary.value.toLong()
                    } else {
                        dd.startReplaceGroup(1536854202)
                        color = (dd.consume(ColorLocals.COLORS) as ColorScheme).onSurfaceVariant.value.toLong()
                    }
                    dd.endReplaceGroup()
                    // Both states share this call; only the colour differs.
                    TextViews.text(label, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, dd, 0, 0, 262138)
                } else {
                    dd.skipToGroupEnd()
                }
                return Unit
            }
            // Sign-in button content: a spinner while state.isLoading is true, the login_signin
            // label otherwise.
            9 -> {
                val state = captured as LoginUiState
                val dd = p2 as Composer
                val changed = p3 as Int
                val mustRun = (changed and 0x11) != 16
                val forced = changed and 1
                if (dd.shouldExecute(mustRun, forced)) {
                    if (state.isLoading) {
                        dd.startReplaceGroup(-1416339093)
                        // 20 dp spinner drawn in the scheme's onPrimary colour.
                        ProgressIndicators.circular(
                            root.size(20.dp), (dd.consume(ColorLocals.COLORS) as ColorScheme).onPrimary.value.toLong(),
                            2.0f, 0L, 0, 0.0f, dd, 390, 56,
                        )
                        dd.endReplaceGroup()
                    } else {
                        dd.startReplaceGroup(-1416035076)
                        TextViews.text(
                            StringResources.get(dd, R.string.login_signin), null, 0L, 0L, FontWeight.SemiBold, 0L,
                            null, 0L, 0, false, 0, 0, null, dd, 1572864, 0, 262078,
                        )
                        dd.endReplaceGroup()
                    }
                } else {
                    dd.skipToGroupEnd()
                }
                return Unit
            }
            // Register button content; when not submitting, state.isDriver picks between
            // register_submit_driver and register_submit_rider for the label.
            11 -> {
                val state = captured as RegisterUiState
                val dd = p2 as Composer
                val changed = p3 as Int
                val mustRun = (changed and 0x11) != 16
                val forced = changed and 1
                if (dd.shouldExecute(mustRun, forced)) {
                    if (state.isSubmitting) {
                        dd.startReplaceGroup(-1794586422)
                        ProgressIndicators.circular(
                            root.size(20.dp), (dd.consume(ColorLocals.COLORS) as ColorScheme).onPrimary.value.toLong(),
                            2.0f, 0L, 0, 0.0f, dd, 390, 56,
                        )
                        dd.endReplaceGroup()
                    } else {
                        dd.startReplaceGroup(-1794299145)
                        TextViews.text(
                            StringResources.get(
                                dd,
                                if (state.isDriver) R.string.register_submit_driver else R.string.register_submit_rider,
                            ),
                            null, 0L, 0L, FontWeight.SemiBold, 0L, null, 0L, 0, false, 0, 0, null, dd, 1572864, 0,
                            262078,
                        )
                        dd.endReplaceGroup()
                    }
                } else {
                    dd.skipToGroupEnd()
                }
                return Unit
            }
            // Profile save button content: a spinner while saving, the profile_save label
            // otherwise.
            12 -> {
                val state = captured as ProfileUiState
                val dd = p2 as Composer
                val changed = p3 as Int
                val mustRun = (changed and 0x11) != 16
                val forced = changed and 1
                if (dd.shouldExecute(mustRun, forced)) {
                    if (state.isSaving) {
                        dd.startReplaceGroup(1406680879)
                        ProgressIndicators.circular(
                            root.size(20.dp), (dd.consume(ColorLocals.COLORS) as ColorScheme).onPrimary.value.toLong(),
                            2.0f, 0L, 0, 0.0f, dd, 390, 56,
                        )
                        dd.endReplaceGroup()
                    } else {
                        dd.startReplaceGroup(1406854913)
                        TextViews.text(
                            StringResources.get(dd, R.string.profile_save), null, 0L, 0L, FontWeight.SemiBold, 0L,
                            null, 0L, 0, false, 0, 0, null, dd, 1572864, 0, 262078,
                        )
                        dd.endReplaceGroup()
                    }
                } else {
                    dd.skipToGroupEnd()
                }
                return Unit
            }
            // Crop confirm content driven by a captured MutableState, whose value must be a
            // non-null Boolean or the cast in the if below throws.
            15 -> {
                val state: State<*> = captured as MutableState<*>
                val dd = p2 as Composer
                val changed = p3 as Int
                val mustRun = (changed and 0x11) != 16
                val forced = changed and 1
                if (dd.shouldExecute(mustRun, forced)) {
                    // True shows the spinner. False shows the crop_use label in default weight,
                    // unlike the semibold labels of kinds 9, 11 and 12.
                    if (state.value as Boolean) {
                        dd.startReplaceGroup(-2095905357)
                        ProgressIndicators.circular(
                            root.size(20.dp), (dd.consume(ColorLocals.COLORS) as ColorScheme).onPrimary.value.toLong(),
                            2.0f, 0L, 0, 0.0f, dd, 390, 56,
                        )
                        dd.endReplaceGroup()
                    } else {
                        dd.startReplaceGroup(-2095602394)
                        TextViews.text(
                            StringResources.get(dd, R.string.crop_use), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, dd, 0, 0, 262142,
                        )
                        dd.endReplaceGroup()
                    }
                } else {
                    dd.skipToGroupEnd()
                }
                return Unit
            }
        }
        // Kinds without a case above fall through and return Unit without emitting anything.
        return Unit
    }
}

package unnamed

import com.google.android.gms.maps.MapView
import com.google.maps.android.compose.MapClickListeners
import com.google.maps.android.compose.MapUpdaterState
import com.google.maps.android.compose.f
import kotlin.jvm.internal.Ref

/**
 * One-argument callback whose work is picked by [kind]: 0 registers the start-up destinations,
 * 1 places the measured children, 2 sets up the map view and any other value registers the
 * signed-in destinations.
 */
class MapClickSetup(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Slots are filled in a different order than the parameters. The state holders go to third and
     * fourth, content to fifth and clicks to sixth, which is where kind 2 reads them back.
     */
    constructor(
        scope: ParentScope,
        updater: MapUpdaterState,
        content: MapContent,
        clicks: MapClickListeners,
        first: StateHolder,
        second: StateHolder
    ) : this(scope, updater, first, second, content, clicks, 2)

    /**
     * Each branch casts slots to the types its kind expects. Values passed to the primary
     * constructor that don't match kind fail with ClassCastException here, not at construction.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Item i is placed with child i, so children must have at least as many entries as items,
        // or indexing throws.
        1 -> {
            val items = first as Array<LayoutItem>
            val children = second as List<*>
            val scope = third as ChildMeasureScope
            val width = fourth as Ref.IntRef
            val height = fifth as Ref.IntRef
            val spec = sixth as BoxSpec
            val placement = arg as PlacementContext
            var childIndex = 0
            for (item in items) {
                // Width and height are read from the refs on each call, so values written after
                // construction are used.
                BoxPlacement.placeItem(placement, item, children[childIndex] as MeasuredChild,
                    scope.layoutDirection, width.element, height.element, spec.alignment)
                childIndex++
            }
            Unit
        }
        2 -> f(
            first as ParentScope,
            second as MapUpdaterState,
            fifth as MapContent,
            sixth as MapClickListeners,
            third as StateHolder,
            fourth as StateHolder,
            arg as MapView
        )
        // Kind 0 and the other kinds (the destinations) are in src/main/java/unnamed/MapClickSetup.kt.
        else -> Unit
    }
}

/*
 * Each function passes its parameters on positionally to the maps-compose overlay of the same
 * kind. The defaults are declared here, so a Java caller that sets a bit in the default mask gets
 * the value written in this list. Because several neighbouring parameters share a type, the order
 * is the only thing that ties each value to its library slot.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.ButtCap
import com.google.android.gms.maps.model.Cap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker as GmsMarker
import com.google.android.gms.maps.model.PatternItem
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline

/**
 * maps-compose's Circle, Marker and Polyline under names Java can call (their JVM names are mangled),
 * in the library's parameter order so the callers' default masks keep their meaning.
 */
object MapOverlays {
    /**
     * fillColor and strokeColor are both Color, so a swap in either list would still compile and
     * would draw the colours the wrong way round. Radius is in metres on the map, and 0.0 draws
     * nothing visible.
     */
    @Composable
    @JvmStatic
    @JvmName("circle")
    fun circle(
        center: LatLng,
        clickable: Boolean = false,
        fillColor: Color = Color.Transparent,
        radius: Double = 0.0,
        strokeColor: Color = Color.Black,
        strokePattern: List<PatternItem>? = null,
        strokeWidth: Float = 10f,
        tag: Any? = null,
        visible: Boolean = true,
        zIndex: Float = 0f,
        onClick: (com.google.android.gms.maps.model.Circle) -> Unit = {},
    ) = Circle(center, clickable, fillColor, radius, strokeColor, strokePattern, strokeWidth, tag, visible, zIndex, onClick)

    /**
     * The onClick default returns false, so the map keeps its usual marker-click handling. The
     * anchor (0.5, 1) pins the icon's bottom-centre to the position.
     */
    @Composable
    @JvmStatic
    @JvmName("marker")
    fun marker(
        state: MarkerState,
        contentDescription: String? = "",
        alpha: Float = 1f,
        anchor: Offset = Offset(0.5f, 1f),
        draggable: Boolean = false,
        flat: Boolean = false,
        icon: BitmapDescriptor? = null,
        infoWindowAnchor: Offset = Offset(0.5f, 0f),
        rotation: Float = 0f,
        snippet: String? = null,
        tag: Any? = null,
        title: String? = null,
        visible: Boolean = true,
        zIndex: Float = 0f,
        onClick: (GmsMarker) -> Boolean = { false },
        onInfoWindowClick: (GmsMarker) -> Unit = {},
        onInfoWindowClose: (GmsMarker) -> Unit = {},
        onInfoWindowLongClick: (GmsMarker) -> Unit = {},
    ) = Marker(
        state, contentDescription, alpha, anchor, draggable, flat, icon, infoWindowAnchor, rotation, snippet, tag, title,
        visible, zIndex, onClick, onInfoWindowClick, onInfoWindowClose, onInfoWindowLongClick,
    )

    /**
     * The jointType default is an Int constant from JointType, not an enum. The width is in screen
     * pixels, so 10f stays the same thickness at any zoom.
     */
    @Composable
    @JvmStatic
    @JvmName("polyline")
    fun polyline(
        points: List<LatLng>,
        clickable: Boolean = false,
        color: Color = Color.Black,
        endCap: Cap = ButtCap(),
        geodesic: Boolean = false,
        jointType: Int = JointType.DEFAULT,
        pattern: List<PatternItem>? = null,
        startCap: Cap = ButtCap(),
        tag: Any? = null,
        visible: Boolean = true,
        width: Float = 10f,
        zIndex: Float = 0f,
        onClick: (com.google.android.gms.maps.model.Polyline) -> Unit = {},
    ) = Polyline(points, clickable, color, endCap, geodesic, jointType, pattern, startCap, tag, visible, width, zIndex, onClick)
}

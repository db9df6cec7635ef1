/*
 * Attaches the given click callback to the map currently held in the state flow, or removes the
 * listener when the callback is null.
 */
package unnamed

import android.content.Context
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow

suspend fun mapClickListenerCoroutine(
  onClick: ((LatLng) -> Unit)?,
  mapState: MutableStateFlow<HuaweiMap?>,
  context: Context,
) {
  // While the flow holds no map yet, the call returns without setting or clearing any listener.
  val map = mapState.value ?: return
  if (onClick != null) {
    map.setOnMapClickListener { onClick(it) }
  } else {
    map.setOnMapClickListener(null)
  }
}

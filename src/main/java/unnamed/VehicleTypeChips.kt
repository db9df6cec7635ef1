/*
 * Builds a FlowRow's chips, each reporting its choice through onSelect; the caller keeps the
 * selection and passes it back in, which decides which chip shows selected.
 */
package unnamed

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import com.beldania.laynfleet.core.model.VehicleType
import com.beldania.laynrider.R

/** AppHelpers.vehicleTypeSelector's chips: all types (null), then each vehicle type; the chosen one is selected. */
fun VehicleTypeChips(selected: VehicleType?, onSelect: (VehicleType?) -> Unit): @Composable FlowRowScope.() -> Unit = {
    FilterChip(selected == null, { onSelect(null) }, { Text(stringResource(R.string.rider_dash_filter_all)) })
    for (type in VehicleType.entries) {
        // Chips follow VehicleType's declaration order, with labels from
        // AppHelpers.vehicleTypeLabel.
        FilterChip(selected == type, { onSelect(type) }, { Text(AppHelpers.vehicleTypeLabel(type, currentComposer)) })
    }
}

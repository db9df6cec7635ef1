package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beldania.laynfleet.core.model.OnlineDriver
import com.beldania.laynrider.R

/** Home's driver list: the approved drivers (online or offline), a quick ride, or the no-drivers text. */
object DriverHomeContent {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun content(
        model: DriverHomeModel, modifier: Modifier?, onQuick: Any, onDriver: Any,
        onProfile: Any, onDetails: Any, composer: Composer, changed: Int,
    ) {
        val body: @Composable () -> Unit = { Drivers(model, modifier ?: Modifier, onQuick as Function0<*>, onDriver as (String) -> Any?) }
        (body as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }

    @Composable
    private fun Drivers(model: DriverHomeModel, modifier: Modifier, onQuick: Function0<*>, onDriver: (String) -> Any?) {
        val drivers by remember(model) { model.drivers }.collectAsState(emptyList<OnlineDriver>())
        Column(modifier.padding(16.dp)) {
            Button(onClick = { onQuick() }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.rider_dash_hero_eyebrow)) }
            if (drivers.isEmpty()) {
                AppHelpers.noDriversText(null, currentComposer, 0)
            } else {
                Text(stringResource(R.string.rider_dash_choose), Modifier.padding(vertical = 8.dp))
                LazyColumn {
                    items(drivers, key = { it.uid }) { driver ->
                        val status = stringResource(if (driver.online) R.string.rider_dash_section_available else R.string.rider_dash_offline_badge)
                        Text("${driver.fullName} · $status", Modifier.fillMaxWidth().clickable { onDriver(driver.uid) }.padding(vertical = 12.dp))
                    }
                }
            }
        }
    }
}

/** Home's prompt to complete the profile (name, phone, photo). */
object ProfileComponents {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun profilePrompt(onClick: Any, modifier: Modifier?, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Button(onClick = { (onClick as Function0<*>)() }, modifier = (modifier ?: Modifier).fillMaxWidth().padding(16.dp)) {
                Text(stringResource(R.string.home_complete_profile))
            }
        }
        (body as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }
}

/*
 * Builds the rider's home list in Compose, along with the card and button it reuses. content is
 * the entry point for Java: it casts the untyped callbacks and hands them to Dashboard. Dashboard
 * collects the drivers and bookings flows, loads the rider's name once, filters by the chosen
 * vehicle type and lays out one LazyColumn. driverSection adds a group of driver cards with an
 * optional header. Callbacks arrive as Any and are cast to function types, so a callback with the
 * wrong arity fails at runtime with ClassCastException.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.BookingStatus
import com.beldania.laynfleet.core.model.BookingType
import com.beldania.laynfleet.core.model.OnlineDriver
import com.beldania.laynfleet.core.model.VehicleType
import com.beldania.laynrider.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/**
 * Home's rider dashboard: the greeting, the offline banner, a quick ride, the rider's upcoming scheduled trips, the
 * vehicle-type filter and the approved drivers in their sections (available, busy, then the offline ones), or the
 * empty text.
 */
object DriverHomeContent {
    /**
     * A null modifier becomes the plain Modifier. The changed flags are not passed on.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun content(
        model: DriverHomeModel, modifier: Modifier?, onQuick: Any, onDriver: Any,
        onProfile: Any, onDetails: Any, composer: Composer, changed: Int,
    ) {
        showContent(composer) {
            // onQuick is cast to a function with no arguments and the other three to one-argument
            // functions. The casts run inside the block, so a wrong type fails on composition and
            // not on the call.
            Dashboard(model, modifier ?: Modifier, onQuick as Function0<*>, onDriver as (Any?) -> Any?, onProfile as (Any?) -> Any?,
                onDetails as (Any?) -> Any?)
        }
    }

    /**
     * Lets an untyped (composer, flags) function be called as composable content, passing the
     * current composer and zero flags.
     */
    @Suppress("UNCHECKED_CAST")
    private fun piece(content: Any): @Composable () -> Unit = { (content as Function2<Composer, Int, Unit>)(currentComposer, 0) }

    /**
     * Builds SwitchableComposableLambda for the given case and calls it as a three-argument
     * composable with a null first argument.
     */
    @Suppress("UNCHECKED_CAST")
    private fun section(case: Int): @Composable () -> Unit =
        { (SwitchableComposableLambda(case) as Function3<Any?, Composer, Int, Unit>)(null, currentComposer, 0) }

    @Composable
    private fun Dashboard(
        model: DriverHomeModel, modifier: Modifier, onQuick: Function0<*>, onDriver: (Any?) -> Any?,
        onProfile: (Any?) -> Any?, onDetails: (Any?) -> Any?,
    ) {
        // With no signed-in user the uid is empty, and that empty uid still keys both the bookings
        // query and the users lookup.
        val uid = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
        // remember keeps one flow per model, so recomposition does not restart collection. The
        // null initial value lets the code tell "not yet loaded" apart from an empty list.
        val drivers by remember(model) { model.drivers }.collectAsState(null as List<OnlineDriver>?)
        // bookingSource is typed Any and cast here, so a model built with anything other than a
        // BookingRepository fails on first composition. A new uid subscribes again.
        val bookings by remember(model, uid) { (model.bookingSource as BookingRepository).observeBookings(uid) }
            .collectAsState(emptyList<Booking>())
        // Runs once per uid. Any exception while reading users/{uid} or mapping it leaves the
        // empty string in place.
        val name by produceState("", uid) {
            value = runCatching { toUser(FirebaseFirestore.getInstance().collection("users").document(uid).get().await())?.fullName }
                .getOrNull().orEmpty()
        }
        val context = LocalContext.current
        // Connectivity is checked once per context, so the offline banner does not follow later
        // network changes while this stays composed.
        val online = remember(context) { Connectivity(context).isOnline() }
        // null means all vehicle types. The choice survives recomposition but is lost when this
        // leaves the composition.
        var type by remember { mutableStateOf<VehicleType?>(null) }
        val finished = setOf(BookingStatus.COMPLETED, BookingStatus.CANCELLED, BookingStatus.CANCELLED_NO_DRIVER, BookingStatus.CANCELLED_EXPIRED)
        // For example, a SCHEDULED booking in COMPLETED is hidden, while one in any status outside
        // finished is listed.
        val upcoming = bookings.filter { it.type == BookingType.SCHEDULED && it.status !in finished }
        // A null type keeps every driver. Otherwise only drivers whose vehicle has exactly that
        // type remain.
        val shown = drivers.orEmpty().filter { type == null || it.vehicle.type == type }
        LazyColumn(modifier.padding(horizontal = 16.dp)) {
            item { piece(ComposeLambda3(name, null))() }
            if (!online) item { piece(AuthFormContent(5))() }
            item {
                // The eyebrow is drawn in the primary colour, so the quick ride is an outlined button.
                OutlinedButton(onClick = { onQuick() }, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) { piece(ComposeContentLambda(0))() }
            }
            if (upcoming.isNotEmpty()) item { AppHelpers.upcomingScheduledList(upcoming, { onDetails(it) }, null, currentComposer, 0) }
            item { section(23)() }
            item { AppHelpers.vehicleTypeSelector(type, { type = it }, currentComposer, 0) }
            when {
                // A null value means the flow has not emitted yet. An empty emission and a filter
                // that removes every driver each get their own item.
                drivers == null -> item { section(24)() }
                drivers.orEmpty().isEmpty() -> item { section(26)() }
                shown.isEmpty() -> item { AppHelpers.noDriversText(type, currentComposer, 0) }
                else -> {
                    // Online drivers who are free come first, then online drivers who are busy.
                    // Each group passes its section case as the header.
                    driverSection(shown.filter { it.online && !it.busy }, 27, onDriver, onProfile)
                    driverSection(shown.filter { it.online && it.busy }, 29, onDriver, onProfile)
                    // Offline drivers come last with no header, whatever their busy flag.
                    driverSection(shown.filter { !it.online }, null, onDriver, onProfile)
                }
            }
        }
    }

    /**
     * Adds nothing for an empty list. Otherwise it adds an optional header, then one card per
     * driver keyed by uid. Lazy list keys must be unique, so the same uid twice in shown makes the
     * list throw.
     */
    private fun LazyListScope.driverSection(list: List<OnlineDriver>, title: Int?, onDriver: (Any?) -> Any?, onProfile: (Any?) -> Any?) {
        if (list.isEmpty()) return
        if (title != null) item { section(title)() }
        items(list, key = { it.uid }) { driver ->
            AppHelpers.driverCard(driver, false, { onDriver(driver.uid) }, { onProfile(driver.uid) },
                Modifier.padding(vertical = 6.dp), currentComposer, 0)
        }
    }
}

/** A driver card's content: name, vehicle and rating, the busy or offline badge (a tap chooses the driver), and the driver's profile. */
class DriverCardContent(
    private val driver: OnlineDriver, private val selected: Boolean, private val onAction: () -> Unit, private val onClick: () -> Unit,
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        showContent(composer) {
            // Tapping the whole row runs onClick, while the text button at the end runs onAction.
            Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
                Column(Modifier.weight(1f)) {
                    Text(driver.fullName, fontWeight = FontWeight.Bold)
                    val v = driver.vehicle
                    // Blank make or model parts are dropped, so a vehicle with only a make shows
                    // "label · make" with no trailing space.
                    Text(AppHelpers.vehicleTypeLabel(v.type, currentComposer) + " · " + listOf(v.make, v.model).filter { it.isNotBlank() }.joinToString(" "))
                    // The average is rounded half-up to one decimal using the default locale, so
                    // 4.25 with 12 ratings gives "★ 4.3 (12)".
                    Text("★ %.1f (%d)".format(driver.ratingAvg, driver.ratingCount))
                    // Offline is checked first, so an offline driver shows only the offline badge
                    // even if busy is set.
                    when {
                        !driver.online -> (AuthFormContent(0) as Function2<Composer, Int, Unit>)(currentComposer, 0)
                        driver.busy -> (ComposeContentLambda(2) as Function2<Composer, Int, Unit>)(currentComposer, 0)
                    }
                }
                TextButton(onClick = onAction) { Text(stringResource(R.string.driver_card_profile)) }
            }
        }
        return Unit
    }
}

/** Home's prompt to complete the profile (name, phone, photo). */
object ProfileComponents {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun profilePrompt(onClick: Any, modifier: Modifier?, composer: Composer, changed: Int) {
        // The button is built as a composable lambda, then run through its Function2 form with the
        // caller's composer. The changed value is replaced by 0.
        val body: @Composable () -> Unit = {
            Button(onClick = { (onClick as Function0<*>)() }, modifier = (modifier ?: Modifier).fillMaxWidth().padding(16.dp)) {
                Text(stringResource(R.string.home_complete_profile))
            }
        }
        (body as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }
}

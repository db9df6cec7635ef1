package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.BookingStatus
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/**
 * One Function2 whose behaviour is picked by caseIndex. arg1 to arg3 mean something different in
 * each case, and each case casts them back, so a constructor call must put values in the slots its
 * case reads or invoke throws ClassCastException.
 */
class BookingScreenLambda2 : Function2<Any?, Any?, Any?> {
    @JvmField
    val caseIndex: Int

    @JvmField
    val arg1: Any?

    @JvmField
    val arg2: Any?

    @JvmField
    val arg3: Any?

    constructor(
        authProfile: NavController,
        activeBooking: Booking?,
        loadingProfile: State<*>,
    ) {
        // Case 13 reads authProfile from arg3, the booking from arg1 and the state from arg2, so
        // this slot order must match that branch.
        this.caseIndex = 13
        this.arg3 = authProfile
        this.arg1 = activeBooking
        this.arg2 = loadingProfile
    }

    // the first argument is ignored; the second one selects the case
    constructor(
        marker: Int,
        caseIndex: Int,
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
    ) {
        this.caseIndex = caseIndex
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Same as the five-argument constructor, with caseIndex last and no marker.
     */
    constructor(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        caseIndex: Int,
    ) {
        this.caseIndex = caseIndex
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Composable cases take p1 as the composer and p2 as the changed flags. Case 13 takes the
     * driver uid and the quick flag.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Remembered slots still hold this sentinel before their first write, so each remember
        // check compares against it by identity.
        val emptySlot = Composer.Empty
        return when (caseIndex) {
            13 -> {
                val authProfile = this.arg3 as NavController
                val activeBooking = this.arg1 as Booking?
                val loadingProfile = this.arg2 as State<*>
                val driverUid = p1 as String?
                val isQuick = p2 as Boolean
                // Priority is profile first, then the open booking, then a new booking. With
                // loadingProfile true the route is "myProfile" even if a booking is open. A
                // booking with id 42 gives "activeBooking/42".
                if (loadingProfile.value as Boolean) {
                    authProfile.navigate("myProfile")
                } else if (activeBooking != null) {
                    authProfile.navigate("activeBooking/${activeBooking.id}")
                } else {
                    // A null uid gives "booking?driverUid=&isQuick=false" when isQuick is false.
                    authProfile.navigate("booking?driverUid=${driverUid ?: ""}&isQuick=$isQuick")
                }
                Unit
            }

            // The other cases wait in src/pending/java/unnamed/BookingScreenLambda2.kt.
            else -> Unit
        }
    }
}

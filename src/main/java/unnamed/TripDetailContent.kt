/*
 * Defines the events the trip detail sends up and the lowered composable sections of its booking
 * card. Each section class is a Function3 taking a scope or padding, the composer and a changed
 * mask. It draws through showContent with that composer, reads from the booking or
 * BookingDetailCardData it was built with, and returns Unit. User input leaves only through
 * onEvent as RatingEvent values, so the sections hold no state of their own.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynrider.R

/** The trip detail's events (the rating screen's, reduced by ClickLambda's final branch): back, book again, the stars, the comment, send. */
sealed interface RatingEvent

object RatingBack : RatingEvent

object BookAgain : RatingEvent

/**
 * RatingChanged and CommentChanged carry the value just entered, so every star tap or text edit
 * sends a new event.
 */
data class RatingChanged(val rating: Int) : RatingEvent

data class CommentChanged(val comment: String) : RatingEvent

object SubmitRating : RatingEvent

data class FeedbackSubmitted(val text: String) : RatingEvent

/** The state holder the reducer reads the rating screen's state from. */
typealias MutableText = androidx.compose.runtime.State<*>

/** The booking card's first section (21): where from and to, and the price. */
class BookingCardSections(private val kind: Int, private val booking: Booking, private val data: BookingDetailCardData) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        showContent(composer) {
            Column(Modifier.padding(16.dp)) {
                LabelWithValue(stringResource(R.string.booking_pickup_marker), booking.pickup.address, currentComposer, 0)
                LabelWithValue(stringResource(R.string.booking_dropoff_marker), booking.dropoff.address, currentComposer, 0)
                // The fare line appears only when the booking has a quoted price, formatted
                // through the same price string as the scheduled card.
                booking.quotedPrice?.let {
                    LabelWithValue(stringResource(R.string.active_booking_fare_due_label),
                        stringResource(R.string.active_booking_price_display, it), currentComposer, 0)
                }
            }
        }
        return Unit
    }
}

/** The booking card's other sections: 3 the vehicle and when, 4 the booking's events in order. */
class BookingEventSections(private val booking: Booking, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        showContent(composer) {
            Column(Modifier.padding(16.dp)) {
                if (kind == 3) {
                    Text(AppHelpers.vehicleTypeLabel(booking.vehicleType, currentComposer), fontWeight = FontWeight.Bold)
                    // A scheduled booking shows its scheduled time and any other booking its
                    // creation time. A time of 0 or less shows no date line.
                    val time = booking.scheduledTime ?: booking.createdAt
                    if (time > 0L) Text(UiHelpers.formatDateTime(time))
                } else {
                    // Draws one AuditEventRow per event in list order. An empty list leaves the
                    // column empty.
                    booking.events.forEach { AuditEventRow(it, currentComposer, 0) }
                }
            }
        }
        return Unit
    }
}

/** 0 the trip detail's body under its top bar (the booking card); 1 the completed trip's rating from RatingData: stars, comment, send, or rated. */
class BookingFeedbackSections(private val data: BookingDetailCardData, private val onEvent: (Any?) -> Unit, private val kind: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(arg: Any?, composer: Any?, changed: Any?): Any? {
        if (kind == 0) {
            // For kind 0, arg is the scaffold content's PaddingValues, so the card is inset below
            // the top bar. Any other type there fails the cast.
            BookingDetailCard(data, onEvent, Modifier.padding(arg as PaddingValues), composer as Composer, 0)
            return Unit
        }
        showContent(composer) {
            val rating = data.rating
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(if (rating.submitted) R.string.trip_history_rated else R.string.active_booking_rate_driver),
                    fontWeight = FontWeight.Bold)
                // Once the rating is submitted, only the rated title remains; the stars, the field
                // and the button are hidden.
                if (!rating.submitted) {
                    StarRating({ onEvent(RatingChanged(it as Int)) }, rating.rating, currentComposer, 0)
                    OutlinedTextField(rating.comment, { onEvent(CommentChanged(it)) },
                        label = { (ComposeContentLambda(18) as Function2<Composer, Int, Unit>)(currentComposer, 0) })
                    // The send button is disabled while rating.submitting is true, so it can't
                    // send again until that flag clears.
                    Button(onClick = { onEvent(SubmitRating) }, enabled = !rating.submitting) { Text(stringResource(R.string.trip_history_rate)) }
                }
            }
        }
        return Unit
    }
}

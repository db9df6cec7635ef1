package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynrider.R

// The parts ActiveBookingRenderer's cards call.

object BookingCardParts {
    @JvmStatic
    fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

    /** Centred text (the rating card's offline note). */
    @JvmStatic
    fun centerAlign(): Any = TextAlign.Center

    /** The rating comment field's label (ComposeContentLambda 18). */
    @JvmField
    val commentLabel = composableLambdaInstance(-1, false, ComposeContentLambda(18))

    /** The rating card's submit button label. */
    @JvmField
    val submitLabel = composableLambdaInstance(-2, false, { _: Any?, c: Composer, _: Int ->
        TextViews.text(StringResources.get(c, R.string.active_booking_submit_rating), null, 0L, 0L, null, 0L, null, 0L, 0, false,
            0, 0, null, c, 0, 0, 262142)
    })
}

/** The booking card's status chip in the chosen colours. */
@Composable
fun StatusChip(onClick: () -> Unit, label: @Composable () -> Unit, background: Long, content: Long) {
    AssistChip(onClick, label, colors = AssistChipDefaults.assistChipColors(containerColor = Color(background.toULong()),
        labelColor = Color(content.toULong())))
}

/** The review card's pieces: the reviewer's initial in a circle and the review's stars. */
object ReviewWidgets {
    @Composable
    @JvmStatic
    fun ReviewerAvatar(name: String) {
        Surface(Modifier.size(40.dp), shape = CircleShape, color = MaterialTheme.colorScheme.secondaryContainer) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                Text(name.take(1).uppercase())
            }
        }
    }

    @Composable
    @JvmStatic
    fun StarRating(stars: Int) {
        Text((1..5).joinToString("") { if (it <= stars) "\u2605" else "\u2606" }, color = Color(AppTheme.colors(currentComposer).starFilled.toULong()))
    }
}

object ReviewComposableSingletons {
    /** The review card's secondary button: editing one's own review (SwitchableComposableLambda 8). */
    @JvmField
    val secondaryButtonLabel = composableLambdaInstance(-3, false, SwitchableComposableLambda(8))
}

/** A star of the rating card: the rating becomes its position. */
class StarClickAction(private val star: Int, private val rating: MutableIntState) : () -> Unit {
    override fun invoke() {
        rating.intValue = star
    }
}

/** The rating card's comment field: its text goes into the state. */
class TextStateSetter(private val state: MutableState<String>, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}

/** The rating card's submit: the stars and the comment go to onSubmit, then the card is finished. */
class SubmitReviewAction(
    private val onSubmit: (Any?, Any?) -> Any?,
    private val onFinished: () -> Any?,
    private val rating: IntState,
    private val comment: MutableState<String>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        onSubmit(rating.intValue, comment.value)
        onFinished()
    }
}

/** The booking card's chip: opens the booking. */
class BookingSelectAction(private val onOpen: (Any?) -> Any?, private val booking: Booking, private val kind: Int) : () -> Unit {
    override fun invoke() {
        onOpen(booking)
    }
}

/** The booking card's chip label: confirmed or awaiting the driver. */
class ScheduleStatusLabel(private val confirmed: Boolean, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, changed: Int) {
        TextViews.text(StringResources.get(c, if (confirmed) R.string.active_booking_chip_confirmed else R.string.active_booking_chip_pending),
            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
    }
}

/** The scheduled card's actions: the driver's WhatsApp and phone. */
class ScheduledBookingActions(private val first: () -> Any?, private val second: () -> Any?, private val kind: Int) :
    (FlowRowScope, Composer, Int) -> Unit {
    override fun invoke(scope: FlowRowScope, c: Composer, changed: Int) {
        val buttons: @Composable () -> Unit = {
            OutlinedButton(onClick = { second() }) { Text(stringResource(R.string.active_booking_whatsapp)) }
            OutlinedButton(onClick = { first() }) { Text(stringResource(R.string.active_booking_call)) }
        }
        @Suppress("UNCHECKED_CAST")
        (buttons as (Composer, Int) -> Unit).invoke(c, 0)
    }
}

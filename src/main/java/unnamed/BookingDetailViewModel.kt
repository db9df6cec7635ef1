package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beldania.laynfleet.core.model.Booking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The trip detail screen's view model: follows one booking into its state (BookingDispatchCollector kind 6). */
class BookingDetailViewModel(repository: BookingRepository, bookingId: String) : ViewModel() {
    @JvmField
    val state = MutableStateFlow(BookingDetailCardData())

    init {
        viewModelScope.launch {
            repository.observeBooking(bookingId).collect(BookingDispatchCollector(this@BookingDetailViewModel, 6))
        }
    }
}

/** What the trip detail screen shows: the booking with its events, or an error; the bottom button waits while it loads; the rating's state. */
data class BookingDetailCardData(val booking: Booking? = null, val error: String? = null, val isLoading: Boolean = false,
    val rating: RatingData = RatingData())

package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beldania.laynfleet.core.model.Booking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The trip detail screen's view model: follows one booking (BookingDispatchCollector kind 6 does the same update). */
class BookingDetailViewModel(repository: BookingRepository, bookingId: String) : ViewModel() {
    @JvmField
    val state = MutableStateFlow(BookingDetailCardData())

    init {
        viewModelScope.launch {
            repository.observeBooking(bookingId).collect { booking -> state.update { it.copy(booking = booking, error = null) } }
        }
    }
}

/** What the trip detail screen shows: the booking with its events, or an error. */
data class BookingDetailCardData(val booking: Booking? = null, val error: String? = null)

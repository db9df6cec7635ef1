/*
 * Routes each flow emission to a handler chosen by kind, casting target and value to the types
 * that handler expects; a mismatched pair fails with ClassCastException. Kind 0 is the largest.
 * For each booking it derives a decline reason, starts a driver-profile load and one driver
 * listener, and fetches a route for in-trip or return-trip legs. It then publishes offer countdown
 * and accept gating into TripViewModel.state. Holder fields driverId, driverJob, routeKey and
 * offerExpiresAt persist between emissions as markers, so repeated emissions don't relaunch the
 * same work. The other kinds update session lists, a profile-completeness flag, the profile edit
 * form and booking detail state.
 */
package unnamed

import android.os.Build
import android.util.Log
import android.view.View
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.BookingAuditEventType
import com.beldania.laynfleet.core.model.BookingStatus
import com.beldania.laynfleet.core.model.BookingType
import com.beldania.laynfleet.core.model.DeviceSession
import com.beldania.laynfleet.core.model.User
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Flow collector shared by several observers; [kind] selects which emission handler
 * runs against [target].
 */
class BookingDispatchCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A null value is a valid emission meaning there is no booking; the decline reason
                // then evaluates to null and the state is cleared below.
                val b = value as Booking?
                val holder = target as TripViewModel
                // Compute best-effort decline reason from booking audit events
                val lastDeclineReason: String? = if (b == null) null else {
                    // Sources are tried in order and the first hit wins. First comes the latest
                    // DRIVER_DECLINED event with non-blank detail, then a timeout event whose
                    // detail starts with "declined", then a non-generic cancelReason. After that
                    // comes the text inside the parentheses of dispatchMessage, and last the
                    // cancelReason when the driver or status implies cancellation. The first three
                    // strip a leading "Declined:" or "declined:", so "Declined: too far" becomes
                    // "too far".
                    val se = b.events.findLast { it.event == BookingAuditEventType.DRIVER_DECLINED }
                    if (se != null && !se.detail.isBlank()) se.detail.removePrefix("Declined:").removePrefix("declined:").trim() else {
                        val t = b.events.findLast { it.event == BookingAuditEventType.DRIVER_TIMEOUT }
                        // findLast picks only the newest timeout event; if its detail doesn't
                        // start with "declined" in any case, older timeout events are not
                        // examined.
                        if (t != null && !t.detail.isBlank() && t.detail.startsWith("declined", ignoreCase = true)) t.detail.removePrefix("Declined:").removePrefix("declined:").trim() else run {
                            val cr = b.cancelReason
                            if (!cr.isBlank()) {
                                // Matching uses the uppercased, trimmed text, so " no_drivers "
                                // counts as generic; a non-generic value is returned from the
                                // original cr, prefix-stripped and trimmed.
                                val normalized = cr.uppercase().trim()
                                val isNoDrivers = normalized in listOf("NO DRIVERS AVAILABLE", "NO_DRIVERS_AVAILABLE", "NO_DRIVERS", "NO DRIVER AVAILABLE")
                                val isGenericCancelled = normalized in listOf("CANCELLED", "CANCELLED_NO_DRIVER", "CANCELLED_EXPIRED")
                                if (!isNoDrivers && !isGenericCancelled) {
                                    return@run cr.removePrefix("Declined:").removePrefix("declined:").trim()
                                }
                            }
                            // do NOT surface generic cancelled / no-driver reasons as a "Driver declined" message
                            // fall through to other inference logic (dispatchMessage / alternate fields)
                            if (b.dispatchMessage.startsWith("Driver unavailable (", ignoreCase = true)) {
                                // start is one past the first "(" and end is the first ")", so
                                // "Driver unavailable (off shift)" yields "off shift"; "Driver
                                // unavailable ()" gives start equal to end and is skipped.
                                val start = b.dispatchMessage.indexOf("(") + 1
                                val end = b.dispatchMessage.indexOf(")")
                                if (start in 1..<end) return@run b.dispatchMessage.substring(start, end).trim()
                            }
                            // The last resort returns cancelReason unstripped, including values
                            // the generic lists above rejected, when the driver cancelled or the
                            // status is one of the three listed; otherwise the reason is null.
                            if (!b.cancelReason.isBlank() && (b.cancelledByDriver || b.status in listOf(BookingStatus.DRIVER_UNAVAILABLE, BookingStatus.CANCELLED, BookingStatus.CANCELLED_NO_DRIVER))) b.cancelReason else null
                        }
                    }
                }

                // Only booking, dispatchMessage and lastDeclineReason are reset here; every other
                // state field keeps its value.
                if (b == null) {
                    holder.state.update { it.copy(booking = null, dispatchMessage = "", lastDeclineReason = null) }
                    return
                }

                // holder.driverId records the last driver whose profile load was started, so each
                // new non-blank id triggers one fetch rather than one per emission.
                if (b.driverId != null && b.status in TripViewModel.driverAssignedStatuses) {
                    val did = b.driverId
                    if (did != null && !did.isBlank() && did != holder.driverId) {
                        holder.driverId = did
                        holder.scopeOf().launch { holder.loadDriverProfile(did) }
                    }
                }

                if (b.driverId != null && b.status in TripViewModel.tripStatuses) {
                    val uid = b.driverId
                    val svc = holder.routeService

                    // The listener is launched only while driverJob is null, so later emissions
                    // keep the one already running instead of starting another.
                    if (holder.driverJob == null) {
                        holder.driverJob = holder.scopeOf().launch {
                            holder.listenToDriver(uid, b)
                        }
                    }

                    // This uses the status of the booking in this emission.
                    val effectiveStatus = b.status
                    if (effectiveStatus == com.beldania.laynfleet.core.model.BookingStatus.IN_TRIP) {
                        val pickup = b.pickup
                        val dropoff = b.dropoff
                        val driverPos = holder.state.value.driverLocation
                        // Origin falls back to the pickup when no driver location is known or its
                        // coordinate is exactly 0.0; latitude and longitude fall back
                        // independently.
                        val originLat = driverPos?.lat?.takeIf { it != 0.0 } ?: pickup.lat
                        val originLng = driverPos?.lng?.takeIf { it != 0.0 } ?: pickup.lng
                        // Origin coordinates are cut to six characters of their string form, so
                        // small driver movements reuse the key: 45.123456 gives "45.123" and
                        // -122.41 gives "-122.4". Dropoff coordinates are used in full.
                        val key = "intrip_${originLat.toString().take(6)}_${originLng.toString().take(6)}_dropoff_${dropoff.lat}_${dropoff.lng}"
                        // A request is sent only when the key differs from the last one, a route
                        // service exists, and neither the origin nor the dropoff latitude is 0.0.
                        if (holder.routeKey != key && svc != null && originLat != 0.0 && dropoff.lat != 0.0) {
                            // The key is stored before the request, so repeat emissions never send
                            // a duplicate; a failed request clears it so a later emission retries.
                            holder.routeKey = key
                            holder.scopeOf().launch {
                                try {
                                    val res = svc.fetchRoute(originLat, originLng, dropoff.lat, dropoff.lng)
                                    val coords = res?.points
                                    // The route string is space-separated "lat,lng" pairs.
                                    // routePoints is replaced only when the result has points, and
                                    // a null or empty result clears the key so a later emission
                                    // retries.
                                    val poly = coords?.joinToString(" ") { "${it.latitude},${it.longitude}" }
                                    if (!coords.isNullOrEmpty()) holder.state.update { s -> s.copy(routePoints = coords, route = if (!poly.isNullOrBlank()) poly else s.route) }
                                    else if (holder.routeKey == key) holder.routeKey = ""
                                } catch (t: Throwable) {
                                    // The key is cleared only if it is still this request's key,
                                    // so a key set meanwhile by a newer request is not wiped.
                                    if (holder.routeKey == key) holder.routeKey = ""
                                    // Cancellation is rethrown after the key reset so the
                                    // coroutine still ends as cancelled.
                                    if (t is CancellationException) throw t
                                }
                            }
                        }
                    } else if (effectiveStatus == com.beldania.laynfleet.core.model.BookingStatus.RETURN_TRIP) {
                        // The return leg mirrors the in-trip leg in reverse: origin is the driver
                        // or else the dropoff, and the destination is the pickup. Because the key
                        // prefixes differ, switching legs always changes routeKey and triggers a
                        // new fetch.
                        val pickup = b.pickup
                        val dropoff = b.dropoff
                        val driverPos = holder.state.value.driverLocation
                        val originLat = driverPos?.lat?.takeIf { it != 0.0 } ?: dropoff.lat
                        val originLng = driverPos?.lng?.takeIf { it != 0.0 } ?: dropoff.lng
                        val key = "returntrip_${originLat.toString().take(6)}_${originLng.toString().take(6)}_pickup_${pickup.lat}_${pickup.lng}"
                        if (holder.routeKey != key && svc != null && originLat != 0.0 && pickup.lat != 0.0) {
                            holder.routeKey = key
                            holder.scopeOf().launch {
                                try {
                                    val res = svc.fetchRoute(originLat, originLng, pickup.lat, pickup.lng)
                                    val coords = res?.points
                                    val poly = coords?.joinToString(" ") { "${it.latitude},${it.longitude}" }
                                    if (!coords.isNullOrEmpty()) holder.state.update { s -> s.copy(routePoints = coords, route = if (!poly.isNullOrBlank()) poly else s.route) }
                                    else if (holder.routeKey == key) holder.routeKey = ""
                                } catch (t: Throwable) {
                                    if (holder.routeKey == key) holder.routeKey = ""
                                    if (t is CancellationException) throw t
                                }
                            }
                        }
                    }
                }

                // offer handling for this booking
                Log.d("CabDispatch", "observeBooking: id=${b.id}, status=${b.status}, currentDriver=${b.currentDriverId}, offerExpiresAt=${b.offerExpiresAt}")
                val offerExpiresAtValue = b.offerExpiresAt
                // An offer is shown only for a status in offerStatuses with a positive expiry
                // timestamp; anything else takes the clearing branch at the end.
                if (b.status in TripViewModel.offerStatuses && offerExpiresAtValue != null && offerExpiresAtValue > 0L) {
                    // compute seconds remaining
                    val expiresAt = offerExpiresAtValue
                    // Whole seconds left, truncated toward zero and floored at 0, so an expired
                    // offer reads 0.
                    var remaining = ((expiresAt - System.currentTimeMillis()) / 1000).toInt()
                    if (remaining < 0) remaining = 0

                    // compute grace and offer window
                    val offerWindowSec = if (b.type == com.beldania.laynfleet.core.model.BookingType.SCHEDULED) 10 * 60 else 60
                    // The offer window is 600 s for SCHEDULED bookings and 60 s otherwise;
                    // graceSec is the wait before a booking that still has a current driver can be
                    // accepted.
                    val graceSec = 60
                    // The larger of two estimates wins: window time used (offerWindowSec minus
                    // remaining) and time since createdAt, both floored at 0. An immediate booking
                    // 45 s from expiry and created 20 s ago gives max(15, 20) = 20.
                    val elapsedNoDriver = if (b.createdAt > 0L) {
                        val valA = offerWindowSec - remaining
                        val elapsedByRemaining = if (valA < 0) 0 else valA
                        val elapsedByCreated = ((System.currentTimeMillis() - b.createdAt) / 1000).toInt()
                        val elapsedByCreatedClamped = if (elapsedByCreated < 0) 0 else elapsedByCreated
                        maxOf(elapsedByRemaining, elapsedByCreatedClamped)
                    } else {
                        val v = offerWindowSec - remaining
                        if (v < 0) 0 else v
                    }

                    // Both branches allow acceptance when no driver currently holds the offer or
                    // the grace period has passed; with the 20 s example and a current driver set,
                    // acceptance stays blocked.
                    val canAcceptNow = if (b.type == com.beldania.laynfleet.core.model.BookingType.SCHEDULED) {
                        elapsedNoDriver >= graceSec || b.currentDriverId == null
                    } else {
                        b.currentDriverId == null || elapsedNoDriver >= graceSec
                    }

                    // compute seconds until accept button enabled (if applicable)
                    val secsTo = if (b.type == com.beldania.laynfleet.core.model.BookingType.SCHEDULED && elapsedNoDriver < graceSec) {
                        // Only SCHEDULED bookings inside the grace period get a wait countdown. A
                        // scheduled booking 590 s from expiry and created 30 s ago has
                        // elapsedNoDriver max(10, 30) = 30 and waits 30 s more; other types show
                        // 0.
                        graceSec - elapsedNoDriver
                    } else {
                        0
                    }

                    // expose booking + countdown/gating/visibility in the state immediately
                    // use the persisted dispatchMessage for immediate UI feedback
                    val dispatchMsg = b.dispatchMessage
                    // State is published on every offer emission, before the countdown check, so
                    // booking changes appear at once even while the same countdown keeps running.
                    holder.state.update { it.copy(booking = b, ticksLeft = remaining, dispatchMessage = dispatchMsg, stateDriverWait = canAcceptNow, waitRemaining = secsTo, lastDeclineReason = lastDeclineReason) }

                    // only start a new countdown job when the offerExpiresAt changed
                    if (holder.offerExpiresAt != offerExpiresAtValue) {
                        // Storing the expiry first makes later emissions with the same
                        // offerExpiresAt skip this block, so one countdown job runs per offer.
                        holder.offerExpiresAt = offerExpiresAtValue
                        val expiresAtLocal = offerExpiresAtValue

                        // cancel old job
                        holder.offerCountdownJob?.cancel()

                        // seconds left when the countdown starts
                        var initialRemaining = ((expiresAtLocal - System.currentTimeMillis()) / 1000).toInt()
                        // Remaining time is read again from the clock, since time may have passed
                        // since remaining was computed.
                        if (initialRemaining < 0) initialRemaining = 0

                        // compute secsToAccept again with a fresh tick to set accurate UI values
                        val bLocal = holder.state.value.booking
                        // The gating math is repeated against the booking now in state, normally b
                        // from the update above, with the fresh initialRemaining; its results
                        // overwrite ticksLeft, stateDriverWait and waitRemaining below.
                        val offerWindowSecLocal = if (bLocal?.type == com.beldania.laynfleet.core.model.BookingType.SCHEDULED) 10 * 60 else 60
                        val graceSecLocal = 60
                        val elapsedNoDriverLocal = if (bLocal != null && bLocal.createdAt > 0L) {
                            val valALocal = offerWindowSecLocal - initialRemaining
                            val elapsedByRemainingLocal = if (valALocal < 0) 0 else valALocal
                            val elapsedByCreatedLocal = ((System.currentTimeMillis() - bLocal.createdAt) / 1000).toInt()
                            val elapsedByCreatedClampedLocal = if (elapsedByCreatedLocal < 0) 0 else elapsedByCreatedLocal
                            maxOf(elapsedByRemainingLocal, elapsedByCreatedClampedLocal)
                        } else {
                            val vLocal = offerWindowSecLocal - initialRemaining
                            if (vLocal < 0) 0 else vLocal
                        }

                        val canAcceptNowLocal = if (bLocal?.type == com.beldania.laynfleet.core.model.BookingType.SCHEDULED) {
                            elapsedNoDriverLocal >= graceSecLocal || bLocal?.currentDriverId == null
                        } else {
                            bLocal?.currentDriverId == null || elapsedNoDriverLocal >= graceSecLocal
                        }

                        val secsToLocal = if (bLocal?.type == com.beldania.laynfleet.core.model.BookingType.SCHEDULED && elapsedNoDriverLocal < graceSecLocal) {
                            graceSecLocal - elapsedNoDriverLocal
                        } else {
                            0
                        }

                        holder.state.update { it.copy(ticksLeft = initialRemaining, stateDriverWait = canAcceptNowLocal, waitRemaining = secsToLocal) }

                        // No countdown job starts for an offer that has already expired, so
                        // ticksLeft stays 0.
                        if (initialRemaining > 0) {
                            holder.offerCountdownJob = holder.scopeOf().launch {
                                holder.runOfferCountdown(initialRemaining, expiresAtLocal)
                            }
                        }
                    }
                } else {
                    // no offer: clear offer-related state and cancel local countdown if any
                    holder.offerCountdownJob?.cancel()
                    // Clearing offerExpiresAt lets the next offer start a new countdown, whatever
                    // expiry value it carries.
                    holder.offerExpiresAt = null
                    // The booking and decline reason are still published; only the countdown and
                    // gating fields drop to 0 or false.
                    holder.state.update { it.copy(booking = b, ticksLeft = 0, dispatchMessage = b.dispatchMessage, stateDriverWait = false, waitRemaining = 0, lastDeclineReason = lastDeclineReason) }
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val sessions = value as List<DeviceSession>
                // true when sessions were listed but none of them is this device
                val currentMissing = sessions.isNotEmpty() && sessions.none { it.isCurrent }
                (target as DeviceSessionsViewModel).state.update {
                    // Loading ends on each list. currentSessionMissing is sticky, staying true
                    // once any list lacked the current device, and an empty list never sets it.
                    DeviceSessionsState(sessions, false, it.currentSessionMissing || currentMissing)
                }
            }
            4 -> {
                // A null user counts as complete, so the flag is false until a user loads; any
                // blank name, phone or photo URL marks the profile incomplete.
                val user = value as User?
                (target as ProfileGateViewModel).profileIncomplete.value =
                    user != null && (user.fullName.isBlank() || user.phone.isBlank() || user.photoUrl.isBlank())
            }
            5 -> {
                val user = value as User?
                val profile = target as ProfileViewModel
                // currentUser is overwritten on every emission, null included.
                profile.currentUser = user
                if (user == null) {
                    profile.state.update { it.copy(isLoading = false) }
                } else {
                    val name = normalizeName(user.fullName)
                    val phone = normalizePhone(user.phone)
                    // remember the first loaded values to detect unsaved edits later
                    if (!profile.initialized) {
                        // Baselines come from the first non-null user only, so hasChanges always
                        // measures edits against that first load.
                        profile.initialName = name
                        profile.initialPhone = phone
                    }
                    // On the first emission hasChanges is false and name and phone are filled from
                    // the user. After that the form keeps the user's edits rather than emitted
                    // values, and hasChanges compares them with the baselines. Email, photo and
                    // ratings always follow the emission.
                    profile.state.update {
                        val initialized = profile.initialized
                        it.copy(
                            isLoading = false,
                            hasChanges = initialized && (it.fullName != profile.initialName || it.phone != profile.initialPhone),
                            email = user.email,
                            fullName = if (initialized) it.fullName else name,
                            phone = if (initialized) it.phone else phone,
                            photoUrl = user.photoUrl,
                            ratingAvg = user.ratingAvg,
                            ratingCount = user.ratingCount
                        )
                    }
                    // This is set after the update so the first emission's update still sees
                    // false.
                    profile.initialized = true
                }
            }
            6 -> {
                // Each emission, null included, replaces the booking and clears any error.
                val booking = value as Booking?
                (target as BookingDetailViewModel).state.update { it.copy(booking = booking, error = null) }
            }
            // The other kinds wait in src/pending/java/unnamed/BookingDispatchCollector.kt.
        }
    }
}

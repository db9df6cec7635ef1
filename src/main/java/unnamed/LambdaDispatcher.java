/*
 * Turns screen events into state changes and callbacks by picking one of four behaviours from a
 * case number fixed at construction: trip-screen actions on a TripViewModel, login actions on an
 * AuthStore, a map click turned into a labelled LocationPoint, and booking-form intents on a
 * BookingEditor. Each branch casts the two captured arguments and the invoke argument to the types
 * it needs, so a wrong pairing fails with ClassCastException. Most writes re-read the
 * MutableStateFlow and retry compareAndSet until it succeeds, so a concurrent change between read
 * and write is never overwritten. Any case number other than 2, 3, 6 or 9 throws
 * IllegalArgumentException.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import androidx.navigation.NavHostController;

import com.beldania.laynfleet.core.model.Booking;
import com.beldania.laynfleet.core.model.BookingStatus;
import com.beldania.laynfleet.core.model.BookingType;
import com.beldania.laynfleet.core.model.GeoPoint;
import com.beldania.laynfleet.core.model.LocationPoint;
import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Result;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One Function1 serves several call sites, each told apart by $case; the captured pair only has
 * meaning together with that case.
 */
public final class LambdaDispatcher implements Function1 {
    /**
     * Chooses the switch branch in invoke; it never changes after construction.
     */
    public final int $case;
    /**
     * First captured value, cast per case: a close or dismiss callback, a NavHostController, or a
     * Context.
     */
    public final Object arg$1;
    /**
     * Second captured value, cast per case: the view model or store that owns the state, or the
     * location callback in case 6.
     */
    public final Object arg$2;

    /**
     * Nothing is checked here; an unsupported case id only fails when invoke runs.
     */
    public LambdaDispatcher(int caseId, Object first, Object second) {
        this.$case = caseId;
        this.arg$1 = first;
        this.arg$2 = second;
    }

    /**
     * Every shown branch returns Unit or throws, so callers can treat this as a unit-returning
     * callback.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        int i = this.$case;
        // Only case 6 uses this, holding the geocoded label or a Result.Failure when the lookup
        // throws.
        Object result = null;
        Unit unit = Unit.INSTANCE;
        Object second = this.arg$2;
        Object first = this.arg$1;
        switch (i) {
            // Trip screen actions: first is the close callback, second the TripViewModel, and the
            // argument a DispatchAction.
            case 2: {
                Function0 onClose2 = (Function0) first;
                TripViewModel this_DispatchAction = (TripViewModel) second;
                DispatchAction action = (DispatchAction) it;
                // A dismiss calls onClose but does not return, so it still reaches the dismiss
                // branch at the end of this chain.
                if (action instanceof DismissAction) {
                    onClose2.invoke();
                }
                MutableStateFlow uiState = this_DispatchAction.uiState;
                // Back runs ModeAction with mode 0 and no reason.
                if (action.equals(BackAction.INSTANCE)) {
                    this_DispatchAction.execute(new ModeAction(this_DispatchAction, null, 0));
                    return unit;
                } else if (action instanceof ContactAdminAction) {
                    String reason = ((ContactAdminAction) action).reason;
                    Booking booking = ((BookingState) uiState.getValue()).getBooking();
                    // Only a pending booking with a current driver is gated; any other booking, or
                    // none, goes straight to the cancel below.
                    if (booking != null && booking.getStatus() == BookingStatus.PENDING && booking.getCurrentDriverId() != null) {
                        // For a non-scheduled booking under review the cancel is dropped with only
                        // a log line.
                        if (booking.getType() != BookingType.SCHEDULED) {
                            Log.d("LaynFleetDispatch", "cancelRequest ignored: a driver is reviewing (currentDriverId=" + booking.getCurrentDriverId() + ")");
                            return unit;
                        }
                        // a scheduled booking under review can only be cancelled after its first minute
                        long reviewSeconds = 0;
                        long now = System.currentTimeMillis();
                        // A createdAt of 0 or less counts as no age rather than the time since the
                        // epoch.
                        long sinceCreated = booking.getCreatedAt() > 0 ? (now - booking.getCreatedAt()) / 1000 : 0L;
                        Long offerExpiresAt = booking.getOfferExpiresAt();
                        // While the offer is still open, review time is the 600-second window
                        // minus what remains: an offer with 570 s left gives 600 - 570 = 30 s.
                        if (offerExpiresAt != null && offerExpiresAt.longValue() > now) {
                            reviewSeconds = 600 - ((offerExpiresAt.longValue() - now) / 1000);
                            // More than 600 s remaining would give a negative value, so it is
                            // clamped to 0.
                            if (reviewSeconds < 0) {
                                reviewSeconds = 0;
                            }
                        } else if (offerExpiresAt != null && offerExpiresAt.longValue() > 0) {
                            reviewSeconds = 600;
                        }
                        // The larger of age and review time decides: created 20 s ago with 30 s of
                        // review gives 30 s, below 60, so the cancel is ignored.
                        long elapsedSeconds = Math.max(sinceCreated, reviewSeconds);
                        if (elapsedSeconds < 60) {
                            Log.d("LaynFleetDispatch", "cancelRequest ignored: scheduled review under 1 minute (elapsed=" + elapsedSeconds + "s)");
                            return unit;
                        }
                    }
                    // The reason travels into ModeAction mode 3 only once the checks above pass.
                    this_DispatchAction.execute(new ModeAction(this_DispatchAction, reason, 3));
                    return unit;
                } else if (action.equals(ModeOneAction.INSTANCE)) {
                    // Mode 1, with no reason.
                    this_DispatchAction.execute(new ModeAction(this_DispatchAction, null, 1));
                    return unit;
                } else if (action.equals(ModeTwoAction.INSTANCE)) {
                    // Mode 2, with no reason.
                    this_DispatchAction.execute(new ModeAction(this_DispatchAction, null, 2));
                    return unit;
                } else if (action instanceof AssignDriverAction) {
                    AssignDriverAction assignDriverAction = (AssignDriverAction) action;
                    int rating = assignDriverAction.rating;
                    String comment = assignDriverAction.comment;
                    Booking booking = ((BookingState) uiState.getValue()).getBooking();
                    if (booking == null) {
                        return unit;
                    }
                    String driverId = booking.getDriverId();
                    if (driverId == null) {
                        return unit;
                    }
                    Object value;
                    // The state is set to rating-submitting before the coroutine starts, so the
                    // screen shows the pending submit at once.
                    do {
                        value = uiState.getValue();
                    } while (!uiState.compareAndSet(value, TripStates.ratingSubmitting((BookingState) value)));
                    // The submit runs in the view model's scope, so it ends with that scope; the
                    // driver id, rating and comment are passed in as read above.
                    Launcher.launch(ViewModelScopes.of(this_DispatchAction), null, new AssignDriverCoroutine(this_DispatchAction, driverId, rating, comment, null), 3);
                    return unit;
                } else {
                    // Any DispatchAction subtype not handled above throws
                    // NoWhenBranchMatchedException.
                    if (!action.equals(DismissAction.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Booking booking = ((BookingState) uiState.getValue()).getBooking();
                    // Closing the screen only launches ModeAction mode 1 for a pending booking
                    // that no driver is reviewing; it goes through Launcher.launch here, not
                    // execute.
                    if (booking != null && booking.getStatus() == BookingStatus.PENDING && booking.getCurrentDriverId() == null) {
                        Launcher.launch(ViewModelScopes.of(this_DispatchAction), null, new ModeAction(this_DispatchAction, null, 1), 3);
                    }
                    return unit;
                }
            }
            // Login screen actions: first is the NavHostController, second the AuthStore, and the
            // argument an AuthAction.
            case 3: {
                NavHostController nav = (NavHostController) first;
                AuthStore this_HandleEvent = (AuthStore) second;
                AuthAction action2 = (AuthAction) it;
                AuthIdleState idleState = AuthIdleState.INSTANCE;
                // The idle action goes to the register screen and leaves the login state untouched.
                if (action2.equals(idleState)) {
                    nav.navigate("register");
                    return unit;
                }
                MutableStateFlow loginState = this_HandleEvent.uiState;
                // Error text is cut to its first 64 characters before it goes into the login
                // state.
                if (action2 instanceof AuthErrorAction) {
                    Object value;
                    do {
                        value = loginState.getValue();
                    } while (!loginState.compareAndSet(value, LoginUiState.copy$default((LoginUiState) value, StringsKt.take(((AuthErrorAction) action2).value, 64), null, false, false, null, 502)));
                    return unit;
                } else if (action2 instanceof AuthMessageAction) {
                    Object value;
                    do {
                        value = loginState.getValue();
                    } while (!loginState.compareAndSet(value, LoginUiState.copy$default((LoginUiState) value, null, StringsKt.take(((AuthMessageAction) action2).value, 64), false, false, null, 501)));
                    return unit;
                } else if (action2.equals(AuthSignInAction.INSTANCE)) {
                    // Sign-in and sign-out share AuthCoroutine and differ only by mode, 0 here and
                    // 1 below.
                    this_HandleEvent.execute(new AuthCoroutine(this_HandleEvent, null, 0));
                    return unit;
                } else if (action2.equals(AuthSignOutAction.INSTANCE)) {
                    this_HandleEvent.execute(new AuthCoroutine(this_HandleEvent, null, 1));
                    return unit;
                } else if (action2.equals(AuthResetAction.INSTANCE)) {
                    // Reset and clear both copy the state with nulls and false flags; the
                    // copy$default mask decides which fields keep their old values.
                    Object value;
                    do {
                        value = loginState.getValue();
                    } while (!loginState.compareAndSet(value, LoginUiState.copy$default((LoginUiState) value, null, null, false, false, null, 255)));
                    return unit;
                } else if (action2.equals(AuthClearAction.INSTANCE)) {
                    Object value;
                    do {
                        value = loginState.getValue();
                    } while (!loginState.compareAndSet(value, LoginUiState.copy$default((LoginUiState) value, null, null, false, false, null, 495)));
                    return unit;
                } else if (!action2.equals(idleState)) {
                    throw new NoWhenBranchMatchedException();
                }
                return unit;
            }
            // Map click: first is a Context for the Geocoder, second the callback that receives
            // the LocationPoint, and the argument the clicked LatLng.
            case 6: {
                Context context = (Context) first;
                Function1 onLocationSelected = (Function1) second;
                LatLng latLng = (LatLng) it;
                Log.d("laynlogs - BookingMapPreview", "🗺️ [GMS MAP CLICK] LatLng=(" + latLng.latitude + ", " + latLng.longitude + ")");
                double latitude = latLng.latitude;
                double longitude = latLng.longitude;
                try {
                    // Without a geocoder backend the label is just the coordinates.
                    if (Geocoder.isPresent()) {
                        // Only the first of at most one result is used; the call blocks and can
                        // throw, which the catch below turns into a failure.
                        List<Address> fromLocation = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                        Address address = fromLocation != null ? (Address) CollectionsKt.firstOrNull(fromLocation) : null;
                        if (address != null) {
                            // The street part falls back from thoroughfare to sub-locality to
                            // feature name.
                            String thoroughfare = address.getThoroughfare();
                            if (thoroughfare == null) {
                                thoroughfare = address.getSubLocality();
                                if (thoroughfare == null) {
                                    thoroughfare = address.getFeatureName();
                                }
                            }
                            // The town part falls back from locality to sub-admin area to admin
                            // area.
                            String locality = address.getLocality();
                            if (locality == null) {
                                locality = address.getSubAdminArea();
                                if (locality == null) {
                                    locality = address.getAdminArea();
                                }
                            }
                            // If either part is missing or blank, the first address line is used,
                            // and if that is null too, the coordinates.
                            if (thoroughfare == null || StringsKt.isBlank(thoroughfare) || locality == null || StringsKt.isBlank(locality)) {
                                result = address.getAddressLine(0);
                                if (result == null) {
                                    // Locale.US keeps a dot as the decimal mark: 51.5074 and
                                    // -0.1278 become "51.50740, -0.12780".
                                    result = String.format(Locale.US, "%.5f, %.5f", Arrays.copyOf(new Object[]{Double.valueOf(latitude), Double.valueOf(longitude)}, 2));
                                }
                            } else {
                                // Both parts present give a short label such as "Main Street,
                                // Springfield".
                                result = thoroughfare + ", " + locality;
                            }
                        } else {
                            result = String.format(Locale.US, "%.5f, %.5f", Arrays.copyOf(new Object[]{Double.valueOf(latitude), Double.valueOf(longitude)}, 2));
                        }
                    } else {
                        result = String.format(Locale.US, "%.5f, %.5f", Arrays.copyOf(new Object[]{Double.valueOf(latitude), Double.valueOf(longitude)}, 2));
                    }
                } catch (Throwable th) {
                    // Any Throwable from the lookup becomes a Result.Failure, so a failed lookup
                    // still yields a LocationPoint.
                    result = new Result.Failure(th);
                }
                // The coordinate label is built every time, but only used when the lookup failed.
                String formattedAddress = String.format(Locale.US, "%.5f, %.5f", Arrays.copyOf(new Object[]{Double.valueOf(latitude), Double.valueOf(longitude)}, 2));
                String label = (String) (result instanceof Result.Failure ? formattedAddress : result);
                // The raw click coordinates are passed through whatever the label turned out to
                // be.
                onLocationSelected.invoke(new LocationPoint(label, latLng.latitude, latLng.longitude));
                return unit;
            }
            // Booking form: first is the dismiss callback, second the BookingEditor, and the
            // argument a MapIntent.
            case 9: {
                Function0 onDismiss = (Function0) first;
                BookingEditor this_HandleIntent = (BookingEditor) second;
                MapIntent intent = (MapIntent) it;
                // Unlike case 2, a dismiss here calls back and stops.
                if (intent instanceof DismissIntent) {
                    onDismiss.invoke();
                    return unit;
                }
                MutableStateFlow uiState = this_HandleIntent.uiState;
                // Sets the form step straight to the step the intent carries.
                if (intent instanceof PickupIntent) {
                    Object value;
                    do {
                        value = uiState.getValue();
                    } while (!uiState.compareAndSet(value, BookingUiState.copy$default((BookingUiState) value, ((PickupIntent) intent).step, null, null, null, false, 0, null, null, null, null, null, null, 0.0, null, 0.0, 0.0, 0.0, 0.0, 0, 0.0, false, null, null, null, 33554430)));
                    return unit;
                }
                // Reset picks the role from the current step's ordinal: 0 or 1 gives PICKUP, 2
                // gives DROPOFF, any other throws.
                boolean isReset = intent.equals(ResetIntent.INSTANCE);
                LocationRole dropoffRole = LocationRole.DROPOFF;
                LocationRole pickupRole = LocationRole.PICKUP;
                if (isReset) {
                    Object value;
                    LocationRole nextRole;
                    do {
                        value = uiState.getValue();
                        // The ordinal is read inside the loop, so a retry uses the state that won
                        // the race.
                        int ordinal = ((BookingUiState) value).getStep().ordinal();
                        if (ordinal == 0 || ordinal == 1) {
                            nextRole = pickupRole;
                        } else if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        } else {
                            nextRole = dropoffRole;
                        }
                    } while (!uiState.compareAndSet(value, BookingUiState.copy$default((BookingUiState) value, nextRole, null, null, null, false, 0, null, null, null, null, null, null, 0.0, null, 0.0, 0.0, 0.0, 0.0, 0, 0.0, false, null, null, null, 33554430)));
                    return unit;
                } else if (intent instanceof PickupLocationIntent) {
                    LocationPoint pickup = ((PickupLocationIntent) intent).location;
                    // The pickup is checked against the service area.
                    boolean isWithinRange = GeoUtils.isWithinRange(new GeoPoint(pickup.getLat(), pickup.getLng()));
                    LocationRole nextStep = dropoffRole;
                    // The step moves to DROPOFF only when the pickup is in range and the form is
                    // on PICKUP; otherwise it stays where it is.
                    if (!isWithinRange || ((BookingUiState) uiState.getValue()).getStep() != pickupRole) {
                        nextStep = ((BookingUiState) uiState.getValue()).getStep();
                    }
                    Object value;
                    do {
                        value = uiState.getValue();
                    } while (!uiState.compareAndSet(value, BookingUiState.copy$default((BookingUiState) value, nextStep, null, pickup, null, false, 0, null, null, null, null, null, isWithinRange ? null : "Pickup must be inside the service area (within 176 km of centre)", 0.0, null, 0.0, 0.0, 0.0, 0.0, 0, 0.0, false, null, null, null, 33550326)));
                    // The estimate is refreshed after the write, so it reads the new pickup.
                    this_HandleIntent.refreshEstimate();
                    return unit;
                } else if (intent instanceof DateIntent) {
                    Object value;
                    do {
                        value = uiState.getValue();
                    } while (!uiState.compareAndSet(value, BookingUiState.copy$default((BookingUiState) value, null, null, null, ((DateIntent) intent).value, false, 0, null, null, null, null, null, null, 0.0, null, 0.0, 0.0, 0.0, 0.0, 0, 0.0, false, null, null, null, 33554415)));
                    // Date, time and passenger changes each refresh the estimate after the write;
                    // notes below do not.
                    this_HandleIntent.refreshEstimate();
                    return unit;
                } else if (intent instanceof TimeIntent) {
                    Object value;
                    do {
                        value = uiState.getValue();
                    } while (!uiState.compareAndSet(value, BookingUiState.copy$default((BookingUiState) value, null, null, null, null, ((TimeIntent) intent).value, 0, null, null, null, null, null, null, 0.0, null, 0.0, 0.0, 0.0, 0.0, 0, 0.0, false, null, null, null, 33554399)));
                    this_HandleIntent.refreshEstimate();
                    return unit;
                } else if (intent instanceof PassengersIntent) {
                    Object value;
                    do {
                        value = uiState.getValue();
                    } while (!uiState.compareAndSet(value, BookingUiState.copy$default((BookingUiState) value, null, null, null, null, false, ((PassengersIntent) intent).value, null, null, null, null, null, null, 0.0, null, 0.0, 0.0, 0.0, 0.0, 0, 0.0, false, null, null, null, 33554367)));
                    this_HandleIntent.refreshEstimate();
                    return unit;
                } else if (intent instanceof NotesIntent) {
                    Object value;
                    do {
                        value = uiState.getValue();
                    } while (!uiState.compareAndSet(value, BookingUiState.copy$default((BookingUiState) value, null, null, null, null, false, 0, ((NotesIntent) intent).value, null, null, null, null, null, 0.0, null, 0.0, 0.0, 0.0, 0.0, 0, 0.0, false, null, null, null, 33554303)));
                    return unit;
                } else if (intent instanceof DateValue) {
                    DateValue dateValue = (DateValue) intent;
                    // the picked month is zero-based
                    String formatted = String.format("%04d-%02d-%02d", Arrays.copyOf(new Object[]{dateValue.year, Integer.valueOf(dateValue.month + 1), dateValue.day}, 3));
                    Object value;
                    do {
                        value = uiState.getValue();
                    } while (!uiState.compareAndSet(value, BookingUiState.copy$default((BookingUiState) value, null, null, null, null, false, 0, null, formatted, null, null, null, null, 0.0, null, 0.0, 0.0, 0.0, 0.0, 0, 0.0, false, null, null, null, 33554175)));
                    // Picked dates and times refresh the schedule rather than the estimate.
                    this_HandleIntent.refreshSchedule();
                    return unit;
                } else if (intent instanceof TimeValue) {
                    TimeValue timeValue = (TimeValue) intent;
                    // Hour and minute are padded to two digits: 9 and 5 become "09:05".
                    String formattedTime = String.format("%02d:%02d", Arrays.copyOf(new Object[]{timeValue.hour, timeValue.minute}, 2));
                    Object value;
                    do {
                        value = uiState.getValue();
                    } while (!uiState.compareAndSet(value, BookingUiState.copy$default((BookingUiState) value, null, null, null, null, false, 0, null, null, formattedTime, null, null, null, 0.0, null, 0.0, 0.0, 0.0, 0.0, 0, 0.0, false, null, null, null, 33553919)));
                    this_HandleIntent.refreshSchedule();
                    return unit;
                } else if (intent instanceof AddressIntent) {
                    String addressText = ((AddressIntent) intent).value;
                    // Text over 64 characters is dropped whole, not cut short, so the stored
                    // address keeps its previous value.
                    if (addressText.length() > 64) {
                        return unit;
                    }
                    Object value;
                    do {
                        value = uiState.getValue();
                    } while (!uiState.compareAndSet(value, BookingUiState.copy$default((BookingUiState) value, null, null, null, null, false, 0, null, null, null, null, addressText, null, 0.0, null, 0.0, 0.0, 0.0, 0.0, 0, 0.0, false, null, null, null, 33552383)));
                    return unit;
                } else if (intent.equals(SubmitIntent.INSTANCE)) {
                    // This snapshot is what gets submitted, even though the state is written again
                    // below.
                    BookingUiState bookingUiState = (BookingUiState) uiState.getValue();
                    String activeBookingId = bookingUiState.getActiveBookingId();
                    LocationPoint pickup = bookingUiState.getPickup();
                    // With a booking already active, the id is written back into the state and
                    // nothing new is submitted.
                    if (activeBookingId != null) {
                        Object value;
                        do {
                            value = uiState.getValue();
                        } while (!uiState.compareAndSet(value, BookingUiState.copy$default((BookingUiState) value, null, null, null, null, false, 0, null, null, null, null, null, null, 0.0, null, 0.0, 0.0, 0.0, 0.0, 0, 0.0, false, activeBookingId, null, null, 29360127)));
                    } else if (StringsKt.isBlank(pickup.getAddress())) {
                        Object value;
                        do {
                            value = uiState.getValue();
                        } while (!uiState.compareAndSet(value, BookingUiState.copy$default((BookingUiState) value, null, null, null, null, false, 0, null, null, null, null, null, null, 0.0, null, 0.0, 0.0, 0.0, 0.0, 0, 0.0, false, null, null, "Please select a pickup location.", 16777215)));
                    } else if (StringsKt.isBlank(bookingUiState.getDropoff().getAddress())) {
                        Object value;
                        do {
                            value = uiState.getValue();
                        } while (!uiState.compareAndSet(value, BookingUiState.copy$default((BookingUiState) value, null, null, null, null, false, 0, null, null, null, null, null, null, 0.0, null, 0.0, 0.0, 0.0, 0.0, 0, 0.0, false, null, null, "Please select a drop-off location.", 16777215)));
                    } else if (!GeoUtils.isWithinRange(new GeoPoint(pickup.getLat(), pickup.getLng()))) {
                        Object value;
                        do {
                            value = uiState.getValue();
                        } while (!uiState.compareAndSet(value, BookingUiState.copy$default((BookingUiState) value, null, null, null, null, false, 0, null, null, null, null, null, null, 0.0, null, 0.0, 0.0, 0.0, 0.0, 0, 0.0, false, null, null, "Pickup must be inside the service area (within 176 km of centre).", 16777215)));
                    } else {
                        Object value;
                        do {
                            // The true flag is set before the launch, so the screen shows
                            // submission at once.
                            value = uiState.getValue();
                        } while (!uiState.compareAndSet(value, BookingUiState.copy$default((BookingUiState) value, null, null, null, null, false, 0, null, null, null, null, null, null, 0.0, null, 0.0, 0.0, 0.0, 0.0, 0, 0.0, true, null, null, null, 14680063)));
                        // UpdateTransform gets the snapshot taken at the start of submit, not the
                        // state just written.
                        Launcher.launch(ViewModelScopes.of(this_HandleIntent), null, new UpdateTransform(this_HandleIntent, bookingUiState, null, 9), 3);
                    }
                    return unit;
                } else if (!intent.equals(DismissIntent.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                return unit;
            }
        }
        // Reached only by a case id with no branch above.
        throw new IllegalArgumentException("LambdaDispatcher case " + i + " is not in the build");
    }
}

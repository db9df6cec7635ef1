/*
 * Renders a booking screen body for Jetpack Compose as one Function3 whose mode, fixed by the
 * constructor that ran, picks one of two bodies. Mode 0 takes a PaddingValues and lays out a
 * LazyColumn whose item content is a remembered ClickLambda built from the four captured values.
 * Mode 1 takes a scope argument it only null-checks, shows a spinner while the booking is null,
 * and otherwise picks one card from the booking's status. Both bodies share the captured state,
 * booking, event callback and Context. Each action callback is cached in the composer's slots and
 * rebuilt only when a value it captures changes.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import com.beldania.laynfleet.core.model.Booking;
import com.beldania.laynfleet.core.model.BookingStatus;
import com.beldania.laynfleet.core.model.BookingType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

/**
 * Has the three-argument shape Compose uses for scoped content: the scope, the Composer, and an
 * int of change flags from the caller.
 */
public final class BookingStatusContent implements Function3 {
    /**
     * Set only by the constructors: 0 runs the padded list body, 1 runs the status card body, and
     * any value other than 0 falls into the default branch of invoke.
     */
    public final int mode;
    public final BookingState uiState;
    public final Booking booking;
    public final Function1 onEvent;
    public final Context context;

    /**
     * Selects mode 0. Only the parameter order, state before booking, tells it apart from the mode
     * 1 constructor at the end of the class, so swapping the first two arguments at a call site
     * changes which body runs.
     */
    public BookingStatusContent(BookingState bookingState, Booking booking, Function1 function1, Context context) {
        this.mode = 0;
        this.uiState = bookingState;
        this.booking = booking;
        this.onEvent = function1;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        // The composer's empty sentinel marks a slot that has never stored a value, so every
        // remember block below treats it as a cache miss.
        Object empty = Composer.Companion.getEmpty();
        switch (mode) {
            case 0: {
                PaddingValues rowScopeCompat = (PaddingValues)obj;
                Composer composer = (Composer)obj2;
                int i = ((Integer)obj3).intValue();
                // Throws NullPointerException on a null padding before any composition work
                // starts.
                rowScopeCompat.getClass();
                // When the caller left the padding's flag bits unset, they are filled from the
                // composer: 2 for an unchanged padding, 4 for a changed one.
                if ((i & 6) == 0) {
                    i |= !composer.changed(rowScopeCompat) ? 2 : 4;
                }
                // Worked case: the caller passes 16 and the padding is unchanged, so i becomes 18
                // and 18 & 19 is 18, giving false. A changed padding makes i 20, 20 & 19 is 16,
                // and the body runs.
                boolean shouldRun = (i & 19) != 18;
                Composer composerImpl = composer;
                // When the composer declines, skipToGroupEnd keeps the previous output instead of
                // emitting the list again.
                if (composerImpl.shouldExecute(shouldRun, i & 1)) {
                    // The incoming padding is applied before Size.padded adds its own values, so
                    // the outer padding is always kept.
                    Modifier rowModifier = Size.padded(PaddingKt.padding(SizeModifiers.FILL_MAX_SIZE, rowScopeCompat), 20.0f, 0.0f);
                    // Padding passed as contentPadding sits inside the scrolling area, apart from
                    // the outer modifier built above.
                    PaddingValues contentPadding = ListPaddings.vertical(8.0f, 48.0f);
                    Arrangement.HorizontalOrVertical cardSpec = Arrangements.spacedBy(16.0f);
                    BookingState uiState = this.uiState;
                    // The four checks use | rather than ||, so every changed call runs on every
                    // pass. Each check reads a slot, and skipping one would shift the slots read
                    // after it. onEvent is compared with changed, the other three with
                    // changedInstance.
                    boolean stateChanged = composerImpl.changedInstance(uiState);
                    Booking booking = this.booking;
                    boolean bookingChanged = stateChanged | composerImpl.changedInstance(booking);
                    Function1 onEvent = this.onEvent;
                    boolean eventChanged = bookingChanged | composerImpl.changed(onEvent);
                    Context context = this.context;
                    boolean anyChanged = eventChanged | composerImpl.changedInstance(context);
                    // Reads the slot that follows the change checks. It holds the ClickLambda
                    // stored on an earlier pass, or the empty sentinel on the first pass.
                    Object remembered = composerImpl.rememberedValue();
                    // Reusing the cached ClickLambda when nothing changed hands LazyColumn the
                    // same content lambda as before; any changed input, or a fresh slot, builds
                    // and stores a new one.
                    if (anyChanged || remembered == empty) {
                        ClickLambda listContent = new ClickLambda(uiState, booking, onEvent, context, 0);
                        composerImpl.updateRememberedValue(listContent);
                        remembered = listContent;
                    }
                    // The remembered value is cast to Function1 and passed as the list's content.
                    // The trailing ints are passed to LazyColumn as they stand.
                    LazyDslKt.LazyColumn(rowModifier, null, contentPadding, false, cardSpec, null, null, true, null, (Function1)remembered, composerImpl, 0, 354);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Object columnScopeCompat = obj;
                Composer composer2 = (Composer)obj2;
                int i2 = ((Integer)obj3).intValue();
                // Only null-checked; none of the cards below use the scope.
                columnScopeCompat.getClass();
                // Worked case: flags of 16 give 16 & 17 = 16 and shouldRun false, while 17 or 0
                // give true.
                boolean shouldRun = (i2 & 17) != 16;
                Composer composerImpl2 = composer2;
                if (composerImpl2.shouldExecute(shouldRun, i2 & 1)) {
                    Booking booking = this.booking;
                    if (booking == null) {
                        // No booking yet: show a centered loading indicator
                        composerImpl2.startReplaceGroup(-952116230);
                        Modifier boxModifier = Size.padded(SizeModifiers.FILL_MAX_WIDTH, 32.0f, 32.0f);
                        MeasurePolicy measurePolicy = BoxLayouts.measurePolicy(Alignment.Companion.getCenter(), false);
                        // The composer's long key hash is folded to an int for the node's key-hash
                        // setter.
                        int compositeKeyHash = Long.hashCode(composerImpl2.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composerImpl2.getCurrentCompositionLocalMap();
                        Modifier materializedModifier = ModifierMaterializer.materialize(composerImpl2, boxModifier);
                        ComposeUiNodeFactory composeUiNodeFactory = ComposeUiNodeSetters.CONSTRUCTOR;
                        // Node order is required: start the reusable node, create it on first
                        // insertion or reuse the existing one, run the setters, emit the child,
                        // then endNode.
                        composerImpl2.startReusableNode();
                        if (composerImpl2.getInserting()) {
                            composerImpl2.createNode(composeUiNodeFactory);
                        } else {
                            composerImpl2.useNode();
                        }
                        // Setters run on the node just created or reused. The measure policy,
                        // local map, key hash, reset and modifier are applied in that order before
                        // any child is emitted.
                        PolylineDecoder.set(composerImpl2, measurePolicy, ComposeUiNodeSetters.SET_MEASURE_POLICY);
                        PolylineDecoder.set(composerImpl2, localMap, ComposeUiNodeSetters.SET_LOCAL_MAP);
                        PolylineDecoder.setKeyHash(composerImpl2, compositeKeyHash, ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH);
                        PolylineDecoder.reset(composerImpl2, ComposeUiNodeSetters.SET_RESET);
                        PolylineDecoder.set(composerImpl2, materializedModifier, ComposeUiNodeSetters.SET_MODIFIER);
                        // The circular progress indicator is the box's only child, drawn with
                        // Alignment center from the measure policy.
                        ProgressIndicators.circular(null, 0L, 0.0f, 0L, 0, 0.0f, composerImpl2, 0, 63);
                        // Closes the node opened by startReusableNode before its replace group
                        // ends; swapping the two calls would unbalance the composer.
                        composerImpl2.endNode();
                        composerImpl2.endReplaceGroup();
                    } else {
                        // Outer group for every non-null booking, closed by the endReplaceGroup
                        // after the whole status chain.
                        composerImpl2.startReplaceGroup(-951600452);
                        BookingState uiState = this.uiState;
                        Function1 onEvent = this.onEvent;
                        // Statuses are compared one at a time in a fixed order. The first match
                        // wins, and each branch builds only the callbacks its card needs.
                        if (booking.getStatus() == BookingStatus.DRIVER_UNAVAILABLE) {
                            composerImpl2.startReplaceGroup(-951794977);
                            // uiState.getLastDeclineReason() is the message. uiState.isActionLoading() is the in-progress flag.
                            String message = uiState.getLastDeclineReason();
                            boolean inProgress = uiState.isActionLoading();
                            // Three slots are read in the same order on every pass, each keyed
                            // only on onEvent. They differ only by the index, 1, 5 or 6, given to
                            // IndexedCallback.
                            boolean changed1 = composerImpl2.changed(onEvent);
                            Object firstAction = composerImpl2.rememberedValue();
                            if (changed1 || firstAction == empty) {
                                firstAction = new IndexedCallback(1, onEvent);
                                composerImpl2.updateRememberedValue(firstAction);
                            }
                            Function0 onFirst = (Function0)firstAction;
                            boolean changed2 = composerImpl2.changed(onEvent);
                            Object secondAction = composerImpl2.rememberedValue();
                            if (changed2 || secondAction == empty) {
                                secondAction = new IndexedCallback(5, onEvent);
                                composerImpl2.updateRememberedValue(secondAction);
                            }
                            Function0 onSecond = (Function0)secondAction;
                            boolean changed3 = composerImpl2.changed(onEvent);
                            Object thirdAction = composerImpl2.rememberedValue();
                            if (changed3 || thirdAction == empty) {
                                thirdAction = new IndexedCallback(6, onEvent);
                                composerImpl2.updateRememberedValue(thirdAction);
                            }
                            // The decline message may be null; it is passed to bookingDeclinedCard
                            // unchanged, as are the loading flag and the three remembered
                            // callbacks.
                            RideUiHelpers.bookingDeclinedCard(message, inProgress, onFirst, onSecond, (Function0)thirdAction, composerImpl2, 0);
                            composerImpl2.endReplaceGroup();
                        } else if (booking.getStatus() == BookingStatus.PENDING) {
                            composerImpl2.startReplaceGroup(-951197049);
                            // Only a null driver id picks the note card. Any non-null id, even an
                            // empty one, shows the waiting timer.
                            if (booking.getCurrentDriverId() != null) {
                                composerImpl2.startReplaceGroup(-951150363);
                                boolean changed = composerImpl2.changed(onEvent);
                                Object action = composerImpl2.rememberedValue();
                                if (changed || action == empty) {
                                    action = new IndexedCallback(7, onEvent);
                                    composerImpl2.updateRememberedValue(action);
                                }
                                // The scheduled flag is true only for BookingType.SCHEDULED.
                                // Ticks, dispatch message, driver wait, wait remaining and the
                                // loading flag are read straight from uiState on each pass.
                                RideUiHelpers.waitingTimerCard(uiState.getTicksLeft(), uiState.getDispatchMessage(), booking.getType() == BookingType.SCHEDULED, uiState.getStateDriverWait(), uiState.getWaitRemaining(), uiState.isActionLoading(), (Function0)action, composerImpl2, 0);
                                composerImpl2.endReplaceGroup();
                            } else {
                                composerImpl2.startReplaceGroup(-950483832);
                                boolean changed = composerImpl2.changed(onEvent);
                                Object action = composerImpl2.rememberedValue();
                                if (changed || action == empty) {
                                    action = new IndexedCallback(8, onEvent);
                                    composerImpl2.updateRememberedValue(action);
                                }
                                // driverNoteCard takes the flags int and composer first, then the
                                // message, callback and loading flag.
                                RideUiHelpers.driverNoteCard(0, composerImpl2, uiState.getDispatchMessage(), (Function0)action, uiState.isActionLoading());
                                composerImpl2.endReplaceGroup();
                            }
                            composerImpl2.endReplaceGroup();
                        } else {
                            // Context is read only in the branches below, where it is captured by
                            // the remembered ActionLambda callbacks together with the driver's
                            // phone.
                            Context context = this.context;
                            String id;
                            if (booking.getStatus() == BookingStatus.SCHEDULED_CONFIRMED) {
                                composerImpl2.startReplaceGroup(-950013996);
                                DriverInfo location2 = uiState.getDriver();
                                // A missing driver and a driver without a phone both yield the
                                // empty string, so the remember checks and the card never receive
                                // a null phone. For example, a driver whose phone is null gives id
                                // "".
                                if (location2 == null || (id = location2.getPhone()) == null) {
                                    id = "";
                                }
                                Long scheduledTime = booking.getScheduledTime();
                                Double upfrontPrice = booking.getUpfrontPrice();
                                // The upfront price wins. The quoted price is used only when the
                                // upfront price is null, and it may itself be null.
                                Double quotedPrice = upfrontPrice == null ? booking.getQuotedPrice() : upfrontPrice;
                                // Both callbacks capture the phone and the Context, so a new phone
                                // or Context rebuilds both. Each reads its own slot, in a fixed
                                // order.
                                boolean primaryChanged = composerImpl2.changed(id) | composerImpl2.changedInstance(context);
                                Object primary = composerImpl2.rememberedValue();
                                if (primaryChanged || primary == empty) {
                                    primary = new ActionLambda(context, 5, id);
                                    composerImpl2.updateRememberedValue(primary);
                                }
                                Function0 function0 = (Function0)primary;
                                boolean secondaryChanged = composerImpl2.changed(id) | composerImpl2.changedInstance(context);
                                Object secondary = composerImpl2.rememberedValue();
                                if (secondaryChanged || secondary == empty) {
                                    secondary = new ActionLambda(context, 6, id);
                                    composerImpl2.updateRememberedValue(secondary);
                                }
                                // The last argument is false when id is empty or whitespace only,
                                // which is exactly the case where the fallback above supplied "".
                                RideUiHelpers.scheduledRideCard(scheduledTime, quotedPrice, function0, (Function0)secondary, !StringsKt.isBlank(id), composerImpl2, 0);
                                composerImpl2.endReplaceGroup();
                            } else if (booking.getStatus() == BookingStatus.ACCEPTED) {
                                composerImpl2.startReplaceGroup(-948945271);
                                int titleKey;
                                int titleRes;
                                // isQueued picks both the title and the heading. Each string
                                // lookup gets a group key that differs with the branch, so
                                // flipping isQueued replaces the lookup's group instead of reusing
                                // it.
                                if (booking.isQueued()) {
                                    titleKey = -948916472;
                                    titleRes = com.beldania.laynrider.R.string.active_booking_driver_busy_heading_title;
                                } else {
                                    titleKey = -948782893;
                                    titleRes = com.beldania.laynrider.R.string.active_booking_trip_confirmed;
                                }
                                // Resolves the chosen string resource inside the group for the key
                                // chosen above.
                                String str2 = StringResources.groupedString(composerImpl2, titleKey, titleRes, composerImpl2, false);
                                int headingKey;
                                int headingRes;
                                if (booking.isQueued()) {
                                    headingKey = -948606007;
                                    headingRes = com.beldania.laynrider.R.string.active_booking_driver_busy_heading_desc;
                                } else {
                                    headingKey = -948473389;
                                    headingRes = com.beldania.laynrider.R.string.active_booking_driver_heading;
                                }
                                String str3 = StringResources.groupedString(composerImpl2, headingKey, headingRes, composerImpl2, false);
                                Integer etaMinutes = uiState.getEtaMinutes();
                                // The live ETA in uiState.getEtaMinutes() wins. The booking's availability ETA
                                // is the fallback.
                                Integer availabilityEtaMinutes = etaMinutes == null ? booking.getAvailabilityEtaMinutes() : etaMinutes;
                                Double upfrontPrice2 = booking.getUpfrontPrice();
                                Double quotedPrice2 = upfrontPrice2 == null ? booking.getQuotedPrice() : upfrontPrice2;
                                // isQueued is also passed to the card itself, besides choosing its
                                // two strings.
                                RideUiHelpers.driverDetailsCard(str2, str3, availabilityEtaMinutes, quotedPrice2, booking.isQueued(), composerImpl2, 0);
                                composerImpl2.endReplaceGroup();
                            } else if (booking.getStatus() == BookingStatus.EN_ROUTE) {
                                composerImpl2.startReplaceGroup(-947835688);
                                // EN_ROUTE reads the phone and prices the same way as
                                // SCHEDULED_CONFIRMED, and the ETA the same way as ACCEPTED.
                                DriverInfo location22 = uiState.getDriver();
                                if (location22 == null || (id = location22.getPhone()) == null) {
                                    id = "";
                                }
                                Integer availabilityEtaMinutes2 = uiState.getEtaMinutes();
                                // Worked case: uiState ETA null and a booking availability ETA of
                                // 7 give 7; a uiState ETA of 4 gives 4 whatever the booking holds.
                                Integer availabilityEtaMinutes3 = availabilityEtaMinutes2 == null ? booking.getAvailabilityEtaMinutes() : availabilityEtaMinutes2;
                                Double upfrontPrice3 = booking.getUpfrontPrice();
                                Double quotedPrice3 = upfrontPrice3 == null ? booking.getQuotedPrice() : upfrontPrice3;
                                boolean primaryChanged = composerImpl2.changed(id) | composerImpl2.changedInstance(context);
                                Object primary = composerImpl2.rememberedValue();
                                if (primaryChanged || primary == empty) {
                                    primary = new ActionLambda(context, 7, id);
                                    composerImpl2.updateRememberedValue(primary);
                                }
                                Function0 function02 = (Function0)primary;
                                boolean secondaryChanged = composerImpl2.changed(id) | composerImpl2.changedInstance(context);
                                Object secondary = composerImpl2.rememberedValue();
                                if (secondaryChanged || secondary == empty) {
                                    secondary = new ActionLambda(context, 8, id);
                                    composerImpl2.updateRememberedValue(secondary);
                                }
                                RideUiHelpers.priceEstimateCard(availabilityEtaMinutes3, quotedPrice3, function02, (Function0)secondary, composerImpl2, 0);
                                composerImpl2.endReplaceGroup();
                            } else if (booking.getStatus() == BookingStatus.ARRIVED) {
                                composerImpl2.startReplaceGroup(-946744457);
                                DriverInfo location23 = uiState.getDriver();
                                if (location23 == null || (id = location23.getPhone()) == null) {
                                    id = "";
                                }
                                Double upfrontPrice4 = booking.getUpfrontPrice();
                                // Reassigns the same variable instead of using a new one, with the
                                // same upfront-then-quoted order as the other branches.
                                if (upfrontPrice4 == null) {
                                    upfrontPrice4 = booking.getQuotedPrice();
                                }
                                boolean primaryChanged = composerImpl2.changed(id) | composerImpl2.changedInstance(context);
                                Object primary = composerImpl2.rememberedValue();
                                if (primaryChanged || primary == empty) {
                                    // ARRIVED passes indexes 9 and 0 to ActionLambda, each with
                                    // the driver's phone.
                                    primary = new ActionLambda(context, 9, id);
                                    composerImpl2.updateRememberedValue(primary);
                                }
                                Function0 function03 = (Function0)primary;
                                boolean secondaryChanged = composerImpl2.changed(id) | composerImpl2.changedInstance(context);
                                Object secondary = composerImpl2.rememberedValue();
                                if (secondaryChanged || secondary == empty) {
                                    secondary = new ActionLambda(context, 0, id);
                                    composerImpl2.updateRememberedValue(secondary);
                                }
                                RideUiHelpers.fareCard(upfrontPrice4, function03, (Function0)secondary, composerImpl2, 0);
                                composerImpl2.endReplaceGroup();
                            } else if (booking.getStatus() == BookingStatus.IN_TRIP) {
                                composerImpl2.startReplaceGroup(-945764144);
                                // Unlike the other ride states, IN_TRIP uses uiState.getEtaMinutes() with no
                                // fallback to the booking's ETA.
                                String address = booking.getDropoff().getAddress();
                                // Passed as is, so the card can receive a null ETA.
                                Integer availabilityEtaMinutes4 = uiState.getEtaMinutes();
                                Double upfrontPrice5 = booking.getUpfrontPrice();
                                RideUiHelpers.tripInfoCard(address, availabilityEtaMinutes4, upfrontPrice5 == null ? booking.getQuotedPrice() : upfrontPrice5, composerImpl2, 0);
                                composerImpl2.endReplaceGroup();
                            } else if (booking.getStatus() == BookingStatus.AT_DESTINATION) {
                                composerImpl2.startReplaceGroup(-945362942);
                                DriverInfo location24 = uiState.getDriver();
                                if (location24 == null || (id = location24.getPhone()) == null) {
                                    id = "";
                                }
                                Integer returnWaitMinutes = booking.getReturnWaitMinutes();
                                // A null return wait falls back to 15. Any value that is set,
                                // including 0, is used unchanged.
                                int iIntValue = returnWaitMinutes != null ? returnWaitMinutes.intValue() : 15;
                                // May be null; it goes to waitTimeCard unchanged.
                                Long arrivedAtDestinationAt = booking.getArrivedAtDestinationAt();
                                Double upfrontPrice6 = booking.getUpfrontPrice();
                                Double quotedPrice4 = upfrontPrice6 == null ? booking.getQuotedPrice() : upfrontPrice6;
                                boolean primaryChanged = composerImpl2.changed(id) | composerImpl2.changedInstance(context);
                                Object primary = composerImpl2.rememberedValue();
                                if (primaryChanged || primary == empty) {
                                    primary = new ActionLambda(context, 1, id);
                                    composerImpl2.updateRememberedValue(primary);
                                }
                                Function0 function04 = (Function0)primary;
                                boolean secondaryChanged = composerImpl2.changed(id) | composerImpl2.changedInstance(context);
                                Object secondary = composerImpl2.rememberedValue();
                                if (secondaryChanged || secondary == empty) {
                                    secondary = new ActionLambda(context, 2, id);
                                    composerImpl2.updateRememberedValue(secondary);
                                }
                                RideUiHelpers.waitTimeCard(iIntValue, arrivedAtDestinationAt, quotedPrice4, function04, (Function0)secondary, composerImpl2, 0);
                                composerImpl2.endReplaceGroup();
                            } else if (booking.getStatus() == BookingStatus.RETURN_TRIP) {
                                composerImpl2.startReplaceGroup(-944275431);
                                DriverInfo location25 = uiState.getDriver();
                                if (location25 == null || (id = location25.getPhone()) == null) {
                                    id = "";
                                }
                                // RETURN_TRIP shows the pickup address and, like IN_TRIP, the
                                // uiState ETA with no booking fallback.
                                String address2 = booking.getPickup().getAddress();
                                Integer availabilityEtaMinutes5 = uiState.getEtaMinutes();
                                Double upfrontPrice7 = booking.getUpfrontPrice();
                                Double quotedPrice5 = upfrontPrice7 == null ? booking.getQuotedPrice() : upfrontPrice7;
                                boolean primaryChanged = composerImpl2.changed(id) | composerImpl2.changedInstance(context);
                                Object primary = composerImpl2.rememberedValue();
                                if (primaryChanged || primary == empty) {
                                    primary = new ActionLambda(context, 3, id);
                                    composerImpl2.updateRememberedValue(primary);
                                }
                                Function0 function05 = (Function0)primary;
                                boolean secondaryChanged = composerImpl2.changed(id) | composerImpl2.changedInstance(context);
                                Object secondary = composerImpl2.rememberedValue();
                                if (secondaryChanged || secondary == empty) {
                                    secondary = new ActionLambda(context, 4, id);
                                    composerImpl2.updateRememberedValue(secondary);
                                }
                                RideUiHelpers.rideQuoteCard(address2, availabilityEtaMinutes5, quotedPrice5, function05, (Function0)secondary, composerImpl2, 0);
                                composerImpl2.endReplaceGroup();
                            } else if (booking.getStatus() == BookingStatus.COMPLETED) {
                                composerImpl2.startReplaceGroup(-943229119);
                                // COMPLETED builds a two-argument ValueLambda and an
                                // IndexedCallback with index 2. Both are keyed on onEvent and read
                                // from consecutive slots.
                                boolean changed1 = composerImpl2.changed(onEvent);
                                Object valueAction = composerImpl2.rememberedValue();
                                if (changed1 || valueAction == empty) {
                                    valueAction = new ValueLambda(0, onEvent);
                                    composerImpl2.updateRememberedValue(valueAction);
                                }
                                Function2 function2 = (Function2)valueAction;
                                boolean changed2 = composerImpl2.changed(onEvent);
                                Object action = composerImpl2.rememberedValue();
                                if (changed2 || action == empty) {
                                    action = new IndexedCallback(2, onEvent);
                                    composerImpl2.updateRememberedValue(action);
                                }
                                // getRatingSubmitting comes from uiState, not the booking, so it
                                // reflects the current submission state.
                                RideUiHelpers.ratingInputCard(uiState.getRatingSubmitting(), function2, (Function0)action, composerImpl2, 0);
                                composerImpl2.endReplaceGroup();
                            } else if (booking.getStatus() != BookingStatus.CANCELLED
                                    && booking.getStatus() != BookingStatus.CANCELLED_EXPIRED) {
                                // The banner gets uiState's last decline reason directly, with no
                                // fallback, so it may be null.
                                if (booking.getStatus() == BookingStatus.CANCELLED_NO_DRIVER) {
                                    composerImpl2.startReplaceGroup(-942254045);
                                    boolean changed = composerImpl2.changed(onEvent);
                                    Object action = composerImpl2.rememberedValue();
                                    if (changed || action == empty) {
                                        action = new IndexedCallback(4, onEvent);
                                        composerImpl2.updateRememberedValue(action);
                                    }
                                    RideUiHelpers.errorMessageBanner(uiState.getLastDeclineReason(), (Function0)action, composerImpl2, 0);
                                } else {
                                    // Any status still unmatched opens an empty group with its own
                                    // key and draws nothing. This keeps the shared endReplaceGroup
                                    // below balanced.
                                    composerImpl2.startReplaceGroup(-959929687);
                                }
                                // Shared close for both the banner group and the empty group.
                                composerImpl2.endReplaceGroup();
                            } else {
                                composerImpl2.startReplaceGroup(-942670003);
                                // uiState's decline reason takes precedence. For example, null
                                // there and "no show" on the booking gives "no show", while a set
                                // uiState reason hides the booking's.
                                String cancelReason = uiState.getLastDeclineReason();
                                if (cancelReason == null) {
                                    cancelReason = booking.getCancelReason();
                                }
                                boolean cancelledByDriver = booking.getCancelledByDriver();
                                boolean changed = composerImpl2.changed(onEvent);
                                Object action = composerImpl2.rememberedValue();
                                if (changed || action == empty) {
                                    action = new IndexedCallback(3, onEvent);
                                    composerImpl2.updateRememberedValue(action);
                                }
                                // contactRowCard takes the flags int and composer first, then the
                                // reason, callback and driver-cancelled flag.
                                RideUiHelpers.contactRowCard(0, composerImpl2, cancelReason, (Function0)action, cancelledByDriver);
                                composerImpl2.endReplaceGroup();
                            }
                        }
                        // Closes the outer booking group opened before the status chain, whichever
                        // branch ran.
                        composerImpl2.endReplaceGroup();
                    }
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Selects mode 1. Booking comes before state here, and that order alone picks this constructor
     * over the mode 0 one.
     */
    public BookingStatusContent(Booking booking, BookingState bookingState, Function1 function1, Context context) {
        this.mode = 1;
        this.booking = booking;
        this.uiState = bookingState;
        this.onEvent = function1;
        this.context = context;
    }
}

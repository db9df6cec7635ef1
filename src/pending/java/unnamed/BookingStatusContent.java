package unnamed;

import android.content.Context;

import com.beldania.laynfleet.core.model.Booking;
import com.beldania.laynfleet.core.model.BookingStatus;
import com.beldania.laynfleet.core.model.BookingType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Two composable bodies. Mode 0 is a row holding the booking list. Mode 1 is a column showing the
 * panel for the booking's current status. The constructor's argument order picks the mode.
 */
public final class BookingStatusContent implements Function3 {
    public final int mode;
    public final BookingState uiState;
    public final Booking booking;
    public final Function1 onEvent;
    public final Context context;

    /**
     * (state, booking, ...) order gives mode 0, the row body.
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
        SlotSentinel empty = ComposerSentinels.a;
        switch (mode) {
            case 0: {
                RowScopeCompat rowScopeCompat = (RowScopeCompat)obj;
                Composer composer = (Composer)obj2;
                int i = ((Integer)obj3).intValue();
                rowScopeCompat.getClass();
                // If the caller left the scope's change bits unset, ask the composer: it sets 4
                // when the scope changed and 2 when it did not.
                if ((i & 6) == 0) {
                    i |= !((ComposerImpl)composer).g(rowScopeCompat) ? 2 : 4;
                }
                // The body may be skipped only when i & 19 == 18: the scope is unchanged, bit 4 is
                // set and bit 0 is clear.
                boolean shouldRun = (i & 19) != 18;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.P(i & 1, shouldRun)) {
                    Modifier2 rowModifier = LayoutModifiers.K(LayoutModifiers.H(FillModifiers.c, rowScopeCompat), 20.0f, 0.0f, 2);
                    ContentPadding contentPadding = LayoutModifiers.f(8.0f, 48.0f, 5);
                    CardSpec cardSpec = new CardSpec(16.0f, new ArityLambda21(0));
                    BookingState uiState = this.uiState;
                    boolean stateChanged = composerImpl.i(uiState);
                    Booking booking = this.booking;
                    // Non-short-circuit | keeps every i/g call running on every pass. With ||,
                    // later checks would be skipped and the composer's slot reads would fall out
                    // of step.
                    boolean bookingChanged = stateChanged | composerImpl.i(booking);
                    Function1 onEvent = this.onEvent;
                    boolean eventChanged = bookingChanged | composerImpl.g(onEvent);
                    Context context = this.context;
                    boolean anyChanged = eventChanged | composerImpl.i(context);
                    Object remembered = composerImpl.M();
                    // The list content is rebuilt when any of the four inputs changed or the slot
                    // is still empty. Otherwise the stored instance is reused.
                    if (anyChanged || remembered == empty) {
                        BookingListContent listContent = new BookingListContent(uiState, booking, onEvent, context, 0);
                        composerImpl.k0(listContent);
                        remembered = listContent;
                    }
                    ListLayouts.a(rowModifier, null, contentPadding, cardSpec, null, null, false, null, (Function1)remembered, composerImpl, 24960);
                } else {
                    composerImpl.S();
                }
                return unit;
            }
            default: {
                ColumnScopeCompat columnScopeCompat = (ColumnScopeCompat)obj;
                Composer composer2 = (Composer)obj2;
                int i2 = ((Integer)obj3).intValue();
                columnScopeCompat.getClass();
                // Same skip rule as the row body, using mask 17 and value 16.
                boolean shouldRun = (i2 & 17) != 16;
                ComposerImpl composerImpl2 = (ComposerImpl)composer2;
                if (composerImpl2.P(i2 & 1, shouldRun)) {
                    Booking booking = this.booking;
                    if (booking == null) {
                        // No booking yet: show a centered loading indicator
                        composerImpl2.Z(-952116230);
                        Modifier2 boxModifier = LayoutModifiers.I(FillModifiers.a, 32.0f);
                        LayoutMeasurePolicy measurePolicy = BoxLayouts.c(PushTokenFetcher.f, false);
                        int compositeKeyHash = Long.hashCode(composerImpl2.T);
                        CompositionLocals localMap = composerImpl2.m();
                        Modifier2 materializedModifier = ModifierMaterializer.N(composerImpl2, boxModifier);
                        UiNodes.E.getClass();
                        ComposeUiNodeFactory composeUiNodeFactory = ComposeUiNodeSetters.b;
                        composerImpl2.d0();
                        if (composerImpl2.S) {
                            composerImpl2.l(composeUiNodeFactory);
                        } else {
                            composerImpl2.n0();
                        }
                        PolylineDecoder.z(composerImpl2, measurePolicy, ComposeUiNodeSetters.f);
                        PolylineDecoder.z(composerImpl2, localMap, ComposeUiNodeSetters.e);
                        PolylineDecoder.p(composerImpl2, compositeKeyHash, ComposeUiNodeSetters.g);
                        PolylineDecoder.x(composerImpl2, ComposeUiNodeSetters.h);
                        PolylineDecoder.z(composerImpl2, materializedModifier, ComposeUiNodeSetters.d);
                        LoadingIndicator.a(null, 0L, 0.0f, 0L, 0, 0.0f, composerImpl2, 0, 63);
                        composerImpl2.q(true);
                        composerImpl2.q(false);
                    } else {
                        // Group for the non-null booking, closed by the final q(false) below. Each
                        // status branch opens its own keyed group, so switching status swaps
                        // groups rather than reusing slots.
                        composerImpl2.Z(-951600452);
                        BookingState uiState = this.uiState;
                        Function1 onEvent = this.onEvent;
                        if (booking.getStatus() == BookingStatus.DRIVER_UNAVAILABLE) {
                            composerImpl2.Z(-951794977);
                            // uiState.o is the message. uiState.j is the in-progress flag.
                            String message = uiState.o;
                            boolean inProgress = uiState.j;
                            boolean changed1 = composerImpl2.g(onEvent);
                            // Three callbacks are each stored in their own slot, in this fixed
                            // order, and rebuilt only when onEvent changes.
                            Object firstAction = composerImpl2.M();
                            if (changed1 || firstAction == empty) {
                                firstAction = new ClickLambda(1, onEvent);
                                composerImpl2.k0(firstAction);
                            }
                            Function0 onFirst = (Function0)firstAction;
                            boolean changed2 = composerImpl2.g(onEvent);
                            Object secondAction = composerImpl2.M();
                            if (changed2 || secondAction == empty) {
                                secondAction = new ClickLambda(5, onEvent);
                                composerImpl2.k0(secondAction);
                            }
                            Function0 onSecond = (Function0)secondAction;
                            boolean changed3 = composerImpl2.g(onEvent);
                            Object thirdAction = composerImpl2.M();
                            if (changed3 || thirdAction == empty) {
                                thirdAction = new ClickLambda(6, onEvent);
                                composerImpl2.k0(thirdAction);
                            }
                            RideUiHelpers.o(message, inProgress, onFirst, onSecond, (Function0)thirdAction, composerImpl2, 0);
                            composerImpl2.q(false);
                        } else if (booking.getStatus() == BookingStatus.PENDING) {
                            composerImpl2.Z(-951197049);
                            // A pending booking with an assigned driver shows the waiting panel.
                            // Without one, a different panel is shown. Both inner groups close
                            // before the outer PENDING group does.
                            if (booking.getCurrentDriverId() != null) {
                                composerImpl2.Z(-951150363);
                                boolean changed = composerImpl2.g(onEvent);
                                Object action = composerImpl2.M();
                                if (changed || action == empty) {
                                    action = new ClickLambda(7, onEvent);
                                    composerImpl2.k0(action);
                                }
                                // The third argument is true only for SCHEDULED bookings.
                                RideUiHelpers.C(uiState.h, uiState.i, booking.getType() == BookingType.SCHEDULED, uiState.m, uiState.n, uiState.j, (Function0)action, composerImpl2, 0);
                                composerImpl2.q(false);
                            } else {
                                composerImpl2.Z(-950483832);
                                boolean changed = composerImpl2.g(onEvent);
                                Object action = composerImpl2.M();
                                if (changed || action == empty) {
                                    action = new ClickLambda(8, onEvent);
                                    composerImpl2.k0(action);
                                }
                                RideUiHelpers.q(0, composerImpl2, uiState.i, (Function0)action, uiState.j);
                                composerImpl2.q(false);
                            }
                            // Closes the PENDING group opened above.
                            composerImpl2.q(false);
                        } else {
                            Context context = this.context;
                            String id;
                            if (booking.getStatus() == BookingStatus.SCHEDULED_CONFIRMED) {
                                composerImpl2.Z(-950013996);
                                Location2 location2 = uiState.c;
                                // id is never null below. It falls back to "" when uiState.c or
                                // its b is null.
                                if (location2 == null || (id = location2.b) == null) {
                                    id = "";
                                }
                                Long scheduledTime = booking.getScheduledTime();
                                Double upfrontPrice = booking.getUpfrontPrice();
                                // The upfront price wins, and the quoted price is used only when
                                // upfront is null. ARRIVED, EN_ROUTE, AT_DESTINATION, RETURN_TRIP
                                // and IN_TRIP use the same rule.
                                Double quotedPrice = upfrontPrice == null ? booking.getQuotedPrice() : upfrontPrice;
                                // Both contact callbacks capture id and context, so each is
                                // rebuilt when either of them changes.
                                boolean primaryChanged = composerImpl2.g(id) | composerImpl2.i(context);
                                Object primary = composerImpl2.M();
                                if (primaryChanged || primary == empty) {
                                    primary = new ContactLambda(context, 5, id);
                                    composerImpl2.k0(primary);
                                }
                                Function0 function0 = (Function0)primary;
                                boolean secondaryChanged = composerImpl2.g(id) | composerImpl2.i(context);
                                Object secondary = composerImpl2.M();
                                if (secondaryChanged || secondary == empty) {
                                    secondary = new ContactLambda(context, 6, id);
                                    composerImpl2.k0(secondary);
                                }
                                // The last argument is derived from id through StringUtils.d0 and
                                // then negated.
                                RideUiHelpers.D(scheduledTime, quotedPrice, function0, (Function0)secondary, !StringUtils.d0(id), composerImpl2, 0);
                                composerImpl2.q(false);
                            } else if (booking.getStatus() == BookingStatus.ACCEPTED) {
                                composerImpl2.Z(-948945271);
                                int titleKey;
                                int titleRes;
                                // isQueued picks both the title and the heading. Each resource
                                // read sits in its own keyed group, so a change in queued state
                                // swaps groups.
                                if (booking.isQueued()) {
                                    titleKey = -948916472;
                                    titleRes = com.beldania.laynrider.R.string.active_booking_driver_busy_heading_title;
                                } else {
                                    titleKey = -948782893;
                                    titleRes = com.beldania.laynrider.R.string.active_booking_trip_confirmed;
                                }
                                String str2 = StringResourceGroups.f(composerImpl2, titleKey, titleRes, composerImpl2, false);
                                int headingKey;
                                int headingRes;
                                if (booking.isQueued()) {
                                    headingKey = -948606007;
                                    headingRes = com.beldania.laynrider.R.string.active_booking_driver_busy_heading_desc;
                                } else {
                                    headingKey = -948473389;
                                    headingRes = com.beldania.laynrider.R.string.active_booking_driver_heading;
                                }
                                String str3 = StringResourceGroups.f(composerImpl2, headingKey, headingRes, composerImpl2, false);
                                Integer etaMinutes = uiState.f;
                                // The live ETA in uiState.f wins. The booking's availability ETA
                                // is the fallback.
                                Integer availabilityEtaMinutes = etaMinutes == null ? booking.getAvailabilityEtaMinutes() : etaMinutes;
                                Double upfrontPrice2 = booking.getUpfrontPrice();
                                Double quotedPrice2 = upfrontPrice2 == null ? booking.getQuotedPrice() : upfrontPrice2;
                                RideUiHelpers.h(str2, str3, availabilityEtaMinutes, quotedPrice2, booking.isQueued(), composerImpl2, 0);
                                composerImpl2.q(false);
                            } else if (booking.getStatus() == BookingStatus.EN_ROUTE) {
                                composerImpl2.Z(-947835688);
                                Location2 location22 = uiState.c;
                                if (location22 == null || (id = location22.b) == null) {
                                    id = "";
                                }
                                Integer availabilityEtaMinutes2 = uiState.f;
                                Integer availabilityEtaMinutes3 = availabilityEtaMinutes2 == null ? booking.getAvailabilityEtaMinutes() : availabilityEtaMinutes2;
                                Double upfrontPrice3 = booking.getUpfrontPrice();
                                Double quotedPrice3 = upfrontPrice3 == null ? booking.getQuotedPrice() : upfrontPrice3;
                                boolean primaryChanged = composerImpl2.g(id) | composerImpl2.i(context);
                                Object primary = composerImpl2.M();
                                if (primaryChanged || primary == empty) {
                                    primary = new ContactLambda(context, 7, id);
                                    composerImpl2.k0(primary);
                                }
                                Function0 function02 = (Function0)primary;
                                boolean secondaryChanged = composerImpl2.g(id) | composerImpl2.i(context);
                                Object secondary = composerImpl2.M();
                                if (secondaryChanged || secondary == empty) {
                                    secondary = new ContactLambda(context, 8, id);
                                    composerImpl2.k0(secondary);
                                }
                                RideUiHelpers.p(availabilityEtaMinutes3, quotedPrice3, function02, (Function0)secondary, composerImpl2, 0);
                                composerImpl2.q(false);
                            } else if (booking.getStatus() == BookingStatus.ARRIVED) {
                                composerImpl2.Z(-946744457);
                                Location2 location23 = uiState.c;
                                if (location23 == null || (id = location23.b) == null) {
                                    id = "";
                                }
                                Double upfrontPrice4 = booking.getUpfrontPrice();
                                if (upfrontPrice4 == null) {
                                    upfrontPrice4 = booking.getQuotedPrice();
                                }
                                boolean primaryChanged = composerImpl2.g(id) | composerImpl2.i(context);
                                Object primary = composerImpl2.M();
                                if (primaryChanged || primary == empty) {
                                    primary = new ContactLambda(context, 9, id);
                                    composerImpl2.k0(primary);
                                }
                                Function0 function03 = (Function0)primary;
                                boolean secondaryChanged = composerImpl2.g(id) | composerImpl2.i(context);
                                Object secondary = composerImpl2.M();
                                if (secondaryChanged || secondary == empty) {
                                    secondary = new ContactLambda(context, 0, id);
                                    composerImpl2.k0(secondary);
                                }
                                RideUiHelpers.c(upfrontPrice4, function03, (Function0)secondary, composerImpl2, 0);
                                composerImpl2.q(false);
                            } else if (booking.getStatus() == BookingStatus.IN_TRIP) {
                                composerImpl2.Z(-945764144);
                                // Unlike the other ride states, IN_TRIP uses uiState.f with no
                                // fallback to the booking's ETA.
                                String address = booking.getDropoff().getAddress();
                                Integer availabilityEtaMinutes4 = uiState.f;
                                Double upfrontPrice5 = booking.getUpfrontPrice();
                                RideUiHelpers.t(address, availabilityEtaMinutes4, upfrontPrice5 == null ? booking.getQuotedPrice() : upfrontPrice5, composerImpl2, 0);
                                composerImpl2.q(false);
                            } else if (booking.getStatus() == BookingStatus.AT_DESTINATION) {
                                composerImpl2.Z(-945362942);
                                Location2 location24 = uiState.c;
                                if (location24 == null || (id = location24.b) == null) {
                                    id = "";
                                }
                                Integer returnWaitMinutes = booking.getReturnWaitMinutes();
                                // Defaults to a 15-minute return wait when the booking gives none.
                                int iIntValue = returnWaitMinutes != null ? returnWaitMinutes.intValue() : 15;
                                Long arrivedAtDestinationAt = booking.getArrivedAtDestinationAt();
                                Double upfrontPrice6 = booking.getUpfrontPrice();
                                Double quotedPrice4 = upfrontPrice6 == null ? booking.getQuotedPrice() : upfrontPrice6;
                                boolean primaryChanged = composerImpl2.g(id) | composerImpl2.i(context);
                                Object primary = composerImpl2.M();
                                if (primaryChanged || primary == empty) {
                                    primary = new ContactLambda(context, 1, id);
                                    composerImpl2.k0(primary);
                                }
                                Function0 function04 = (Function0)primary;
                                boolean secondaryChanged = composerImpl2.g(id) | composerImpl2.i(context);
                                Object secondary = composerImpl2.M();
                                if (secondaryChanged || secondary == empty) {
                                    secondary = new ContactLambda(context, 2, id);
                                    composerImpl2.k0(secondary);
                                }
                                RideUiHelpers.d(iIntValue, arrivedAtDestinationAt, quotedPrice4, function04, (Function0)secondary, composerImpl2, 0);
                                composerImpl2.q(false);
                            } else if (booking.getStatus() == BookingStatus.RETURN_TRIP) {
                                composerImpl2.Z(-944275431);
                                Location2 location25 = uiState.c;
                                if (location25 == null || (id = location25.b) == null) {
                                    id = "";
                                }
                                String address2 = booking.getPickup().getAddress();
                                Integer availabilityEtaMinutes5 = uiState.f;
                                Double upfrontPrice7 = booking.getUpfrontPrice();
                                Double quotedPrice5 = upfrontPrice7 == null ? booking.getQuotedPrice() : upfrontPrice7;
                                boolean primaryChanged = composerImpl2.g(id) | composerImpl2.i(context);
                                Object primary = composerImpl2.M();
                                if (primaryChanged || primary == empty) {
                                    primary = new ContactLambda(context, 3, id);
                                    composerImpl2.k0(primary);
                                }
                                Function0 function05 = (Function0)primary;
                                boolean secondaryChanged = composerImpl2.g(id) | composerImpl2.i(context);
                                Object secondary = composerImpl2.M();
                                if (secondaryChanged || secondary == empty) {
                                    secondary = new ContactLambda(context, 4, id);
                                    composerImpl2.k0(secondary);
                                }
                                RideUiHelpers.B(address2, availabilityEtaMinutes5, quotedPrice5, function05, (Function0)secondary, composerImpl2, 0);
                                composerImpl2.q(false);
                            } else if (booking.getStatus() == BookingStatus.COMPLETED) {
                                composerImpl2.Z(-943229119);
                                boolean changed1 = composerImpl2.g(onEvent);
                                Object valueAction = composerImpl2.M();
                                if (changed1 || valueAction == empty) {
                                    valueAction = new ValueLambda(0, onEvent);
                                    composerImpl2.k0(valueAction);
                                }
                                Function2 function2 = (Function2)valueAction;
                                boolean changed2 = composerImpl2.g(onEvent);
                                Object action = composerImpl2.M();
                                if (changed2 || action == empty) {
                                    action = new ClickLambda(2, onEvent);
                                    composerImpl2.k0(action);
                                }
                                RideUiHelpers.g(uiState.l, function2, (Function0)action, composerImpl2, 0);
                                composerImpl2.q(false);
                            } else if (booking.getStatus() != BookingStatus.CANCELLED
                                    && booking.getStatus() != BookingStatus.CANCELLED_EXPIRED) {
                                if (booking.getStatus() == BookingStatus.CANCELLED_NO_DRIVER) {
                                    composerImpl2.Z(-942254045);
                                    boolean changed = composerImpl2.g(onEvent);
                                    Object action = composerImpl2.M();
                                    if (changed || action == empty) {
                                        action = new ClickLambda(4, onEvent);
                                        composerImpl2.k0(action);
                                    }
                                    RideUiHelpers.w(uiState.o, (Function0)action, composerImpl2, 0);
                                } else {
                                    // Any other status opens an empty group, so the closing
                                    // q(false) below stays balanced and nothing is drawn.
                                    composerImpl2.Z(-959929687);
                                }
                                composerImpl2.q(false);
                            } else {
                                composerImpl2.Z(-942670003);
                                String cancelReason = uiState.o;
                                // The cancel reason held in state wins over the booking's stored
                                // reason.
                                if (cancelReason == null) {
                                    cancelReason = booking.getCancelReason();
                                }
                                boolean cancelledByDriver = booking.getCancelledByDriver();
                                boolean changed = composerImpl2.g(onEvent);
                                Object action = composerImpl2.M();
                                if (changed || action == empty) {
                                    action = new ClickLambda(3, onEvent);
                                    composerImpl2.k0(action);
                                }
                                RideUiHelpers.e(0, composerImpl2, cancelReason, (Function0)action, cancelledByDriver);
                                composerImpl2.q(false);
                            }
                        }
                        // Closes the group opened for the non-null booking.
                        composerImpl2.q(false);
                    }
                } else {
                    composerImpl2.S();
                }
                return unit;
            }
        }
    }

    /**
     * (booking, state, ...) order gives mode 1, the status column.
     */
    public BookingStatusContent(Booking booking, BookingState bookingState, Function1 function1, Context context) {
        this.mode = 1;
        this.booking = booking;
        this.uiState = bookingState;
        this.onEvent = function1;
        this.context = context;
    }
}

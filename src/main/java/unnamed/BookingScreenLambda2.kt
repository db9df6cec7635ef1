/*
 * Runs one of several pieces of work chosen by caseIndex, using up to three values held in arg1 to
 * arg3 whose meaning each case fixes. Case 0 composes the driver home screen. It obtains a
 * ProfileGateViewModel, collects the driver's bookings, picks the first open one, and remembers a
 * case 13 instance of this same class that holds the navigator, that booking and the
 * profile-incomplete state. Case 13 is that navigation callback: given a driver uid and a quick
 * flag, it chooses a route. Case 9 composes a top bar; any other index returns Unit.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.navigation.NavController
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.BookingStatus
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/**
 * Both type parameters are Any? because each case casts p1 and p2 itself, so an argument of the
 * wrong type for the chosen case fails at that cast with ClassCastException.
 */
class BookingScreenLambda2 : Function2<Any?, Any?, Any?> {
    /**
     * Set once at construction and read by every invoke call, so a given instance always runs the
     * same case.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Untyped slots: case 0 reads them as session, home model and navigator; case 9 as title,
     * action callback and action label; case 13 as booking, profile state and navigator.
     */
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
        // The navigator goes into arg3 and the booking into arg1, the same slots case 13 reads
        // them back from.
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
     * Same effect as the constructor above, but with the case index last and no marker argument.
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
        // rememberedValue returns this sentinel for a slot that has never been written, and each
        // remember block below compares against it by identity to detect the first composition.
        val emptySlot = Composer.Empty
        return when (caseIndex) {
            0 -> {
                val session = this.arg1 as AppSession
                val homeModel = this.arg2 as DriverHomeModel
                val authProfile = this.arg3 as NavController
                val changed = p2 as Int
                val composer = p1 as Composer
                // The low two bits of the changed flags decide whether the body may be skipped.
                // For changed = 2 the first argument is false and the composer may skip to the
                // group end; for changed = 0 or 3 it is true and the body runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val builder = InitializerViewModelFactoryBuilder()
                    // The factory can build only ProfileGateViewModel, through an initializer
                    // lambda that holds the session.
                    builder.addInitializer(ProfileGateViewModel::class, SessionLambda(session, 5))
                    val factory = builder.build()
                    composer.startReplaceableGroup(1729797275)
                    val owner = ViewModelOwners.current(composer)
                    // With no store owner in the composition, composition ends with this exception
                    // and no view model is created.
                    if (owner == null) {
                        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    }
                    // Owners that have a default factory supply their own creation extras; other
                    // owners fall back to empty extras.
                    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                    val viewModel = ViewModelLoader.obtain(ProfileGateViewModel::class, owner, null, factory, extras, composer)
                    composer.endReplaceableGroup()
                    val loadingProfile = StateCollectors.collectAsState((viewModel as ProfileGateViewModel).profileIncomplete, composer)
                    // A null user id becomes the empty string, so the booking query still runs.
                    val driverUid = session.account.currentUserId() ?: ""
                    // The list starts empty until the flow emits, so on the first composition
                    // nothing matches and activeBooking is null.
                    val iterator = (StateCollectors.collectAsStateWithInitial(
                        (homeModel.bookingSource as BookingRepository).observeBookings(driverUid),
                        emptyList<Booking>(),
                        composer,
                        48,
                        2,
                    ).value as List<*>).iterator()
                    // first booking that is still open
                    var match: Any?
                    while (true) {
                        // Running out of elements resets match to null, so the last booking read
                        // is not taken as a match.
                        if (!iterator.hasNext()) {
                            match = null
                            break
                        }
                        match = iterator.next()
                        val booking = match as Booking
                        // For example, statuses [one not listed here, ACCEPTED, PENDING] give the
                        // ACCEPTED booking, because the scan stops at the first match in list
                        // order. An empty list, or one with no listed status, leaves match null.
                        if (listOf(
                                *arrayOf(
                                    BookingStatus.PENDING, BookingStatus.QUOTED,
                                    BookingStatus.ACCEPTED, BookingStatus.EN_ROUTE, BookingStatus.ARRIVED,
                                    BookingStatus.IN_TRIP,
                                )
                            ).contains(booking.status)
                        ) {
                            break
                        }
                    }
                    val activeBooking = match as Booking?
                    val invalidated = composer.changed(loadingProfile) or composer.changedInstance(authProfile) or composer.changedInstance(activeBooking)
                    var rememberedOpen = composer.rememberedValue()
                    if (invalidated || rememberedOpen === emptySlot) {
                        // A new case 13 callback is built only when a captured value changed or
                        // the slot is empty; otherwise the same instance is handed on.
                        rememberedOpen = BookingScreenLambda2(authProfile, activeBooking, loadingProfile)
                        composer.updateRememberedValue(rememberedOpen)
                    }
                    val openBooking = rememberedOpen as Function2<*, *, *>
                    val fillMaxSize = SizeModifiers.FILL_MAX_SIZE
                    // The column fills the screen and stacks the optional profile prompt above the
                    // home content box.
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val columnModifier = ModifierMaterializer.materialize(composer, fillMaxSize)
                    val constructor = ComposeUiNodeSetters.CONSTRUCTOR
                    // On first composition the node is created; on later compositions the existing
                    // node is reused. In both cases the setters below then apply the measure
                    // policy, locals, key hash and modifier.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNodeSetters.SET_MEASURE_POLICY
                    PolylineDecoder.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNodeSetters.SET_LOCAL_MAP
                    PolylineDecoder.set(composer, localMap, setLocalMap)
                    val setKeyHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH
                    PolylineDecoder.setKeyHash(composer, keyHash, setKeyHash)
                    val applyKeyHash = ComposeUiNodeSetters.SET_RESET
                    PolylineDecoder.reset(composer, applyKeyHash)
                    val setModifier = ComposeUiNodeSetters.SET_MODIFIER
                    PolylineDecoder.set(composer, columnModifier, setModifier)
                    // The two branches open replace groups with different keys, so turning the
                    // profile flag on or off inserts or removes the prompt's slots rather than
                    // reusing them.
                    if (loadingProfile.value as Boolean) {
                        composer.startReplaceGroup(1615640969)
                        val navigatorChanged = composer.changedInstance(authProfile)
                        var onProfile = composer.rememberedValue()
                        if (navigatorChanged || onProfile === emptySlot) {
                            // The prompt's action is rebuilt only when the navigator instance
                            // changes.
                            onProfile = AuthScopeLambda(authProfile, 19)
                            composer.updateRememberedValue(onProfile)
                        }
                        ProfileComponents.profilePrompt(onProfile as Function0<*>, null, composer, 0)
                    } else {
                        composer.startReplaceGroup(1607868773)
                    }
                    composer.endReplaceGroup()
                    val weight = WeightModifier(1.0f, true)
                    val boxPolicy = BoxLayouts.measurePolicy(Alignments.TOP_START, false)
                    val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocalMap = composer.currentCompositionLocalMap
                    val boxModifier = ModifierMaterializer.materialize(composer, weight)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    PolylineDecoder.set(composer, boxPolicy, setMeasurePolicy)
                    PolylineDecoder.set(composer, boxLocalMap, setLocalMap)
                    PolylineDecoder.updateKeyHash(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    PolylineDecoder.set(composer, boxModifier, setModifier)
                    // openDefault and openWith both wrap the remembered case 13 instance, so
                    // opening a booking through them passes the profile and active-booking checks
                    // there. Each is rebuilt when openBooking changes, which happens whenever the
                    // instance was replaced above.
                    val openChanged = composer.changed(openBooking)
                    var onOpenDefault = composer.rememberedValue()
                    if (openChanged || onOpenDefault === emptySlot) {
                        onOpenDefault = DeferredCallLambda(openBooking, 2)
                        composer.updateRememberedValue(onOpenDefault)
                    }
                    val openDefault = onOpenDefault as Function0<*>
                    val openWithChanged = composer.changed(openBooking)
                    var onOpenWith = composer.rememberedValue()
                    if (openWithChanged || onOpenWith === emptySlot) {
                        onOpenWith = ArgumentCallLambda(0, openBooking)
                        composer.updateRememberedValue(onOpenWith)
                    }
                    val openWith = onOpenWith as Function1<*, *>
                    // The route and details callbacks depend only on the navigator and are rebuilt
                    // when it changes.
                    val routeChanged = composer.changedInstance(authProfile)
                    var onOpenRoute = composer.rememberedValue()
                    if (routeChanged || onOpenRoute === emptySlot) {
                        onOpenRoute = RouteLambda(authProfile, 2)
                        composer.updateRememberedValue(onOpenRoute)
                    }
                    val openRoute = onOpenRoute as Function1<*, *>
                    val detailsChanged = composer.changedInstance(authProfile)
                    var onOpenDetails = composer.rememberedValue()
                    if (detailsChanged || onOpenDetails === emptySlot) {
                        onOpenDetails = RouteLambda(authProfile, 3)
                        composer.updateRememberedValue(onOpenDetails)
                    }
                    DriverHomeContent.content(homeModel, null, openDefault, openWith, openRoute, onOpenDetails as Function1<*, *>, composer, 0)
                    // The first endNode closes the box and the second closes the column, in the
                    // reverse order of the two startReusableNode calls.
                    composer.endNode()
                    composer.endNode()
                } else {
                    // Skipping keeps the previous output of the whole body, including every
                    // remembered lambda.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            9 -> {
                val title = this.arg1 as String
                val onAction = this.arg2 as Function0<*>
                val actionLabel = this.arg3 as String
                val changed = p2 as Int
                val composer = p1 as Composer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The title and the action each go through ComposableLambdas.rememberLambda
                    // under their own key; the remaining parameters are null or 0.0f.
                    AppBars.topBar(
                        ComposableLambdas.rememberLambda(2008340990, TitleLambda(title, 4), composer),
                        null,
                        ComposableLambdas.rememberLambda(694511104, ActionLambda(onAction, actionLabel, 2), composer),
                        null, 0.0f, null, null, composer, 390,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            13 -> {
                val authProfile = this.arg3 as NavController
                val activeBooking = this.arg1 as Booking?
                val loadingProfile = this.arg2 as State<*>
                // p1 is the driver uid and may be null; p2 must be a Boolean or the cast fails.
                val driverUid = p1 as String?
                val isQuick = p2 as Boolean
                // An incomplete profile wins over an active booking, which wins over starting a
                // new booking. With the profile complete and an active booking of id 42 the route
                // is activeBooking/42. With no booking, a null uid and isQuick true it is
                // booking?driverUid=&isQuick=true.
                if (loadingProfile.value as Boolean) {
                    authProfile.navigate("myProfile")
                } else if (activeBooking != null) {
                    authProfile.navigate("activeBooking/${activeBooking.id}")
                } else {
                    authProfile.navigate("booking?driverUid=${driverUid ?: ""}&isQuick=$isQuick")
                }
                Unit
            }

            // The other cases wait in src/pending/java/unnamed/BookingScreenLambda2.kt.
            else -> Unit
        }
    }
}

// The constructors and kinds of ClickLambda (src/main/java/unnamed/ClickLambda.kt) kept out of the build, as they were.
package unnamed

import android.content.Context
import android.net.Uri
import android.os.CancellationSignal
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.BookingStatus
import com.google.android.gms.maps.StreetViewPanoramaView
import com.google.maps.android.compose.streetview.StreetViewKt
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.model.LatLng
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Same positional-capture design: invoke casts first to fourth per kind, and the secondary
 * constructors only reorder their parameters into those slots.
 */
class ClickLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Feeds kind 15: context lands in fourth and mediaUrlHolder in third, the slots that branch
     * reads them back from.
     */
    constructor(
        scope: TaskScope,
        mediaUrl: MutableText,
        context: Context,
        mediaUrlHolder: MutableText
    ) : this(scope, mediaUrl, mediaUrlHolder, context, 15)

    /**
     * Feeds kind 6: destination goes into second and onTextFieldClicked into third, swapping their
     * parameter order to match that branch's casts.
     */
    constructor(
        onBackPressed: Function0<*>,
        onTextFieldClicked: Function1<*, *>,
        destination: String,
        stateManager: ScopedValue
    ) : this(onBackPressed, destination, onTextFieldClicked, stateManager, 6)

    /**
     * A kind with no branch here skips every cast and returns Unit without using p1.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 and 7 are in src/main/java/unnamed/ClickLambda.kt.
            1 -> {
                val state = first as TrafficState
                val trafficJobLambda = second as TrafficController
                val trafficConfig = third as TrafficCallback
                val stateManager = fourth as TrafficContext
                // Registration happens only while the state is active; either way the branch
                // returns the same EffectResult.
                val isActive = state.isActive()
                if (isActive) {
                    val trafficEvent = state.trafficEvent
                    val appState = state.appState
                    val trafficCallback = state.trafficCallback

                    // The ref starts empty and goes into TrafficStep before the job exists. It
                    // holds null until the job wrapping this registration is assigned below.
                    val obj = Ref.ObjectRef<Any?>()
                    val trafficStep = TrafficStep(
                        trafficEvent,
                        appState,
                        obj,
                        17
                    )

                    val registry = trafficJobLambda.registry
                    registry.register(
                        trafficConfig,
                        stateManager,
                        trafficStep,
                        trafficCallback
                    )

                    val trafficJob = TrafficJob(trafficJobLambda, registry)
                    // The new job is stored on the controller, in the ref and on the state, in
                    // that order.
                    trafficJobLambda.activeJob.set(trafficJob)
                    obj.element = trafficJob
                    state.trafficJob = trafficJob
                }
                return EffectResult(1)
            }

            2 -> {
                val signal = first as CancellationSignal
                val controller = second as CreatePublicKeyCredentialController
                val executor = third as Executor
                val callback = fourth as CredentialManagerCallback<*, *>
                val result = p1 as CreatePublicKeyTaskResult

                // Kinds 2, 3, 4 and 8 pass the captured signal, controller, executor and callback
                // together with the task result to a static helper and return its result
                // unchanged. Kinds 2 and 8 put the signal before the controller; kinds 3 and 4 do
                // the reverse.
                return CreatePublicKeyCredentialController.t(
                    signal,
                    controller,
                    executor,
                    callback,
                    result
                )
            }

            3 -> {
                val controller = first as CredentialProviderCreateRestoreCredentialController
                val signal = second as CancellationSignal
                val executor = third as Executor
                val credentialCallback = fourth as CredentialManagerCallback<*, *>
                val result = p1 as CreateRestoreTaskResult

                return CredentialProviderCreateRestoreCredentialController.c(
                    controller,
                    signal,
                    executor,
                    credentialCallback,
                    result
                )
            }

            4 -> {
                val controller = first as CredentialProviderGetRestoreCredentialController
                val signal = second as CancellationSignal
                val executor = third as Executor
                val callback = fourth as CredentialManagerCallback<*, *>
                val result = p1 as GetRestoreTaskResult

                return CredentialProviderGetRestoreCredentialController.g(
                    controller,
                    signal,
                    executor,
                    callback,
                    result
                )
            }

            5 -> {
                val lastVelocity = first as Ref.FloatRef
                val decayAnimation = second as FloatDecay
                val remainingOffset = third as Ref.FloatRef
                val it = p1 as AnimatedValueState

                // Delta is how far the animated value moved since the previous frame, and it is
                // offered to the decay. The stored value is updated before the check, so the next
                // frame measures from here even when this one stops.
                val currentValue = (it.valueState.value as Number).toFloat()
                val delta = currentValue - lastVelocity.element
                val velocityVector = decayAnimation.consume(delta)
                lastVelocity.element = (it.valueState.value as Number).toFloat()
                // remainingOffset receives the current velocity converted back from its vector
                // form.
                remainingOffset.element = (it.converter.fromVector.invoke(it.velocityVector) as Number).toFloat()
                // Example: the value moves from 10 to 16, so delta is 6. If consume returns 4, the
                // gap of 2 exceeds 0.5, so the animation is marked stopped and its cancel callback
                // runs; a return of 5.8 lets it continue.
                if (abs(delta - velocityVector) > 0.5f) {
                    it.runningState.value = false
                    it.onCancel.invoke()
                }

                return Unit
            }

            6 -> {
                val onBackPressed = first as () -> Unit
                val onTextFieldClicked = third as (Any?) -> Any?
                val destination = second as String
                val stateManager = fourth as ScopedValue
                val it = p1 as ActionState

                // Back and text-field clicks go straight to their callbacks. Every state-changing
                // event shares the uiState holder and updates it with compareAndSet retry loops.
                when (it) {
                    BackClicked -> onBackPressed()
                    TextFieldClicked -> onTextFieldClicked(destination)
                    is QueryChanged, is SuggestionSelected, is LocationPicked, is MessageChanged, QueryCleared, is PlaceSelected -> {
                        val manager = stateManager.uiState
                        when (it) {
                            is QueryChanged -> {
                                do {
                                    val current = manager.value
                                } while (!manager.compareAndSet(
                                        current,
                                        ScopedUiState.copyWith(current as ScopedUiState, null, null, it.text, false, null, null, 495)
                                    )
                                )
                                // refresh runs after the new query text is stored, so it sees the
                                // updated state.
                                stateManager.refresh()
                            }

                            is SuggestionSelected -> {
                                // Selecting a suggestion changes no state here; it only launches
                                // work on the state manager's scope.
                                val scope = CoroutineScopeOf.scopeOf(stateManager)
                                val updatePriceHandler = PairCoroutine(stateManager, it, null, 22)
                                CoroutineLauncher.launch(scope, null, updatePriceHandler, 3)
                            }

                            is LocationPicked -> do {
                                // A picked location sets the flag in the copy and stores its
                                // primary and secondary text.
                                val current = manager.value
                            } while (!manager.compareAndSet(
                                    current,
                                    ScopedUiState.copyWith(current as ScopedUiState, null, null, null, true, it.primary, it.secondary, 63)
                                )
                            )

                            is MessageChanged -> do {
                                val current = manager.value
                            } while (!manager.compareAndSet(
                                    current,
                                    ScopedUiState.copyWith(current as ScopedUiState, null, null, null, false, null, it.message, 255)
                                )
                            )

                            QueryCleared -> do {
                                val current = manager.value
                            } while (!manager.compareAndSet(
                                    current,
                                    ScopedUiState.copyWith(current as ScopedUiState, null, null, null, false, null, "", 63)
                                )
                            )

                            is PlaceSelected -> {
                                // Applies the same copy as QueryCleared, then launches a coroutine
                                // with the place's query and id.
                                val queryStr = it.query
                                val bookingId = it.id
                                do {
                                    val current = manager.value
                                } while (!manager.compareAndSet(
                                        current,
                                        ScopedUiState.copyWith(current as ScopedUiState, null, null, null, false, null, "", 63)
                                    )
                                )
                                val scope = CoroutineScopeOf.scopeOf(stateManager)
                                val handler = TripleCoroutine(
                                    stateManager,
                                    queryStr,
                                    bookingId,
                                    null,
                                    12
                                )
                                CoroutineLauncher.launch(scope, null, handler, 3)
                            }

                            else -> {}
                        }
                    }
                    else -> {
                        // Reached for any ActionState not listed above; if WhenErrors.noBranch
                        // returns, invoke returns null instead of Unit.
                        WhenErrors.noBranch()
                        return null
                    }
                }
                return Unit
            }

            8 -> {
                val signal = first as CancellationSignal
                val controller = second as GetCredentialController
                val executor = third as Executor
                val callback = fourth as CredentialManagerCallback<*, *>
                val result = p1 as GetCredentialTaskResult

                return GetCredentialController.c(signal, controller, executor, callback, result)
            }

            9 -> {
                // first is the lock for the read-modify-write sections, second is the id being
                // recorded, third is compared with an existing session's name, fourth is the
                // session whose set gains the id, and p1 is the key/value store.
                val state = first as ExportHolder
                val trackingId = second as String
                val deviceId = third as String
                val trackingSession = fourth as TrackingSession
                val broadcaster = p1 as Broadcaster

                // When the id equals the last one recorded, it is only moved. If a session holds
                // it under a name other than deviceId, removeSession takes it out and it is added
                // to trackingSession's set, with the count left unchanged.
                val targetDeviceId = PrefsUtils.getOrDefault(broadcaster, ExportHolder.lastIdKey, "") as String
                if (targetDeviceId == trackingId) {
                    val session = state.findSession(broadcaster, trackingId)
                    if (session != null && session.name != deviceId) {
                        synchronized(state) {
                            state.removeSession(broadcaster, trackingId)
                            val devices = HashSet<Any?>(
                                PrefsUtils.getOrDefault(broadcaster, trackingSession, HashSet<Any?>()) as Collection<*>
                            )
                            devices.add(trackingId)
                            broadcaster.set(trackingSession, devices)
                        }
                    }
                } else {
                    var countKey = ExportHolder.countKey
                    var userCount = PrefsUtils.getOrDefault(broadcaster, countKey, 0L) as Long
                    // A new id checks capacity first, and one id is evicted only when the stored
                    // count is exactly 29. For example, 5 becomes 6, while 29 drops to 28 by
                    // eviction and is written back as 29.
                    if (userCount + 1L == 30L) {
                        synchronized(state) {
                            // The count is read again under the lock, and its decremented value is
                            // what the final write adds 1 to.
                            val storedCount = PrefsUtils.getOrDefault(broadcaster, countKey, 0L) as Long
                            // Find the session holding the smallest id and drop that id from it
                            var oldestName = ""
                            var oldestDevices: Set<*> = HashSet<Any?>()
                            var oldestDevice: String? = null
                            for (entry in (broadcaster.asMap() as Map<*, *>).entries) {
                                val entryValue = entry.value
                                if (entryValue is Set<*>) {
                                    for (device in entryValue as Set<String>) {
                                        // Keeps the smallest id by String.compareTo; an equal id
                                        // found later does not replace the first one, and entries
                                        // whose values are not sets are skipped.
                                        if (oldestDevice != null && oldestDevice.compareTo(device) <= 0) {
                                            continue
                                        }
                                        oldestName = (entry.key as TrackingSession).name
                                        oldestDevice = device
                                        oldestDevices = entryValue
                                    }
                                }
                            }
                            // The chosen set is copied before removal, and the copy is stored
                            // under a session built from the recorded name.
                            val remaining = HashSet<Any?>(oldestDevices)
                            remaining.remove(oldestDevice)
                            broadcaster.set(TrackingSession(oldestName), remaining)
                            countKey = ExportHolder.countKey
                            userCount = storedCount - 1L
                            broadcaster.put(countKey, userCount)
                        }
                    }

                    // The set is copied into a new HashSet before adding. The set, the incremented
                    // count and the last id are then written in that order, outside the
                    // synchronized block.
                    val devices = HashSet<Any?>(
                        PrefsUtils.getOrDefault(broadcaster, trackingSession, HashSet<Any?>()) as Collection<*>
                    )
                    devices.add(trackingId)
                    broadcaster.set(trackingSession, devices)
                    broadcaster.set(countKey, userCount + 1L)
                    broadcaster.put(ExportHolder.lastIdKey, trackingId)
                }

                return null
            }

            10 -> {
                val mapView = first as MapView
                val cameraPosition = second as LatLng
                val markerState = third as LatLng
                val navigationState = fourth as MutableText

                // Installs a touch listener and requests the map asynchronously. The map callback
                // receives the camera position, the marker position and the navigation state, and
                // the view itself is returned.
                mapView.setOnTouchListener(TouchListener())
                mapView.getMapAsync(MapCallback(cameraPosition, markerState, navigationState))
                return mapView
            }

            11 -> {
                val durationMs = first as MutableText
                val animationState = second as FlowHolder
                val frameTime = third as Ref.FloatRef
                val systemTimeProvider = fourth as TaskScope
                val it = p1 as Long

                // If durationMs holds a ListSource, its value replaces the frame time when
                // computing elapsed time; the start time below is still taken from the raw frame
                // time.
                val time = (durationMs.value as ListSource?)?.let { holderState ->
                    (holderState.value as Number).toLong()
                } ?: it

                val viewStructure = animationState.startTime
                val holderProvider = animationState.entries

                // Long.MIN_VALUE marks an unset start. A new start is also taken when the duration
                // scale differs from the last one seen, and every entry is flagged to reset its
                // own offset.
                if (viewStructure == Long.MIN_VALUE || frameTime.element != FrameTimes.durationScale(systemTimeProvider.context())) {
                    animationState.startTime = it
                    val items = holderProvider.content
                    val size = holderProvider.size
                    for (index in 0 until size) {
                        (items[index] as AnimationEntry).needsReset = true
                    }
                    frameTime.element = FrameTimes.durationScale(systemTimeProvider.context())
                }

                val scale = frameTime.element
                // With a scale of 0, every entry jumps to its target and is flagged for reset, and
                // runningState is left as it was.
                if (scale == 0.0f) {
                    val items = holderProvider.content
                    val size = holderProvider.size
                    for (index in 0 until size) {
                        val entry = items[index] as AnimationEntry
                        entry.valueState.value = entry.animation.targetValue
                        entry.needsReset = true
                    }
                } else {
                    // Elapsed time is divided by the scale and truncated: time 1500, start 1000
                    // and scale 2.0 give 250.
                    val frameElapsedTime = ((time - animationState.startTime) / scale).toLong()
                    val items = holderProvider.content
                    val size = holderProvider.size
                    var allFinished = true
                    for (index in 0 until size) {
                        val entry = items[index] as AnimationEntry
                        var finished = entry.isFinished
                        if (!finished) {
                            entry.parent.activeState.value = false
                            // A flagged entry takes the current elapsed time as its offset, so its
                            // own clock reads 0 on this frame.
                            if (entry.needsReset) {
                                entry.needsReset = false
                                entry.startOffset = frameElapsedTime
                            }

                            val elapsedTime = frameElapsedTime - entry.startOffset
                            entry.valueState.value = entry.animation.valueAt(elapsedTime)
                            // The result is stored on the entry, and finished entries are not
                            // sampled again by this branch.
                            finished = entry.animation.isFinishedAt(elapsedTime)
                            entry.isFinished = finished
                        }
                        if (!finished) {
                            allFinished = false
                        }
                    }

                    // runningState stays true while any entry is unfinished; with no entries it
                    // becomes false.
                    animationState.runningState.value = !allFinished
                }

                return Unit
            }

            12 -> {
                val holder = first as ModelHolder
                val source = second as RegistrationSource
                val target = third as RegistrationTarget
                val options = fourth as RegistrationOptions

                // Stores a new Registration built from the three captures on the holder and
                // returns a ValueWrapper around the holder.
                holder.registration = Registration(source, target, options)
                return ValueWrapper(holder, 8)
            }

            13 -> {
                val permissionState = first as PermissionState
                val status = permissionState.status
                val onBackClicked = second as () -> Unit
                val onRootClicked = third as MutableText
                val onPageError = fourth as MutableText
                val it = p1 as Map<String, Any?>

                // A map value counts as granted only when it is exactly true. Either location
                // permission is enough: fine false with coarse true still takes the granted path.
                val isFinePermissionGranted = it["android.permission.ACCESS_FINE_LOCATION"] == true
                val isOneGranted = isFinePermissionGranted || it["android.permission.ACCESS_COARSE_LOCATION"] == true

                if (isOneGranted) {
                    status.value = PathUtils.locationStatus(permissionState.context)
                    // With permission, services off opens the services dialog and a null status
                    // calls onBackClicked; any other status is only stored.
                    if (status.value == PermissionResult.LOCATION_SERVICES_OFF) {
                        PathUtils.showServicesDialog(onRootClicked, true)
                    } else if (status.value == null) {
                        onBackClicked()
                    }
                } else {
                    // Without either permission, the status becomes PERMISSION_PERMANENTLY_DENIED
                    // and the denied dialog is shown.
                    status.value = PermissionResult.PERMISSION_PERMANENTLY_DENIED
                    PathUtils.showDeniedDialog(onPageError, true)
                }

                return Unit
            }

            14 -> {
                val flingVelocity = first as Ref.FloatRef
                val context = second as LocationTracker
                val nextAnimationState = third as ScrollTarget
                val onCancel = fourth as CallbackLambda
                val it = p1 as AnimatedValueState

                val result = Unit
                val currentValue = it.valueState
                val stopTimerCallback = it.onCancel
                val mapView = it.runningState

                // flingVelocity holds the total already applied, so this is the part of the
                // animation's movement not yet scrolled.
                val remainingOffset = (currentValue.value as Number).toFloat() - flingVelocity.element
                if (!FloatChecks.isNegligible(remainingOffset)) {
                    // Whatever scrollBy does not consume is left over, and a non-negligible
                    // leftover stops the animation without advancing flingVelocity. With 20
                    // pending, consuming 20 adds 20 to the total, while consuming 12 leaves 8 and
                    // stops.
                    val distance = remainingOffset - context.scrollBy(nextAnimationState, remainingOffset)
                    if (!FloatChecks.isNegligible(distance)) {
                        mapView.value = false
                        stopTimerCallback.invoke()
                        return result
                    }
                    flingVelocity.element += remainingOffset
                }
                // The callback receives the applied total, and a true result stops the animation
                // as well.
                if (onCancel.invoke(flingVelocity.element) as Boolean) {
                    mapView.value = false
                    stopTimerCallback.invoke()
                }
                return result
            }

            15 -> {
                val scope = first as TaskScope
                val mediaUrl = second as MutableText
                val context = fourth as Context
                val mediaUrlHolder = third as MutableText
                val isLandscape = p1 as Boolean

                // Loads only when p1 is true and mediaUrl holds a Uri; otherwise the branch
                // returns without launching.
                val cacheEntry = (mediaUrl.value as Uri?).takeIf { isLandscape } ?: return Unit
                CoroutineLauncher.launch(scope, null, BitmapLoadLambda(context, cacheEntry, mediaUrlHolder, null, 1), 3)
                return Unit
            }

            16 -> {
                val onValidAddress = first as () -> Unit
                val validAddressCallback = second as PermissionChecker
                val onNothingEntered = third as () -> Unit
                val holderState = fourth as MutableText
                val it = p1 as Map<String, Any?>

                val hasFinePermission = it["android.permission.ACCESS_FINE_LOCATION"] == true
                // With neither permission, PERMISSION_REQUIRED is sent, and onNothingEntered runs
                // only if holderState was true, after clearing it. With either permission,
                // holderState is cleared unconditionally before onValidAddress runs.
                if (!hasFinePermission && it["android.permission.ACCESS_COARSE_LOCATION"] != true) {
                    validAddressCallback.send(PermissionEvent(LocationError.PERMISSION_REQUIRED))
                    if (holderState.value as Boolean) {
                        holderState.value = false
                        onNothingEntered()
                    }
                } else {
                    holderState.value = false
                    onValidAddress()
                }

                return Unit
            }

            17 -> {
                val closeAnimation = first as StreetViewPanoramaView
                val animationState = second as MutableText
                val lifecycle = third as LifecycleRef
                val context = fourth as Context
                val it = p1 as ViewEvent

                // Forwards the view, state holder, lifecycle reference, context and event to
                // StreetViewKt.e and returns its result unchanged.
                return StreetViewKt.e(
                    closeAnimation,
                    animationState,
                    lifecycle,
                    context,
                    it
                )
            }
        }
        return Unit
    }
}

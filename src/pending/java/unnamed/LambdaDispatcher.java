// The cases of LambdaDispatcher (src/main/java/unnamed/LambdaDispatcher.java) kept out of the build, as they were.
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.CancellationSignal;
import android.util.Log;

import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;

import com.beldania.laynfleet.core.model.Booking;
import com.beldania.laynfleet.core.model.BookingStatus;
import com.beldania.laynfleet.core.model.BookingType;
import com.beldania.laynfleet.core.model.GeoPoint;
import com.beldania.laynfleet.core.model.LocationPoint;
import com.google.android.gms.maps.model.LatLng;
import com.huawei.hms.maps.MapView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Same shape as the dispatcher in the main sources: $case picks the branch, and the two captured
 * values and the argument are cast as that branch needs.
 */
public final class LambdaDispatcher implements Function1 {
    /**
     * Fixed at construction; any value without its own case falls to default.
     */
    public final int $case;
    public final Object arg$1;
    public final Object arg$2;

    /**
     * The values are stored as given; a mismatch with the case only shows as a ClassCastException
     * in invoke.
     */
    public LambdaDispatcher(int caseId, Object first, Object second) {
        this.$case = caseId;
        this.arg$1 = first;
        this.arg$2 = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        int i = this.$case;
        Object result = null;
        Unit unit = Unit.INSTANCE;
        Object second = this.arg$2;
        Object first = this.arg$1;
        switch (i) {
            // Sends the captured SessionState and ignores the argument.
            case 0: {
                ChannelSender sender = (ChannelSender) first;
                sender.send((SessionState) second);
                return unit;
            }
            case 1: {
                Function0 onClose = (Function0) first;
                ScopeRef e = (ScopeRef) second;
                // Dismiss calls onClose; errors and messages each launch their own coroutine in
                // the scope of e.
                UiEvent event = (UiEvent) it;
                DismissEvent dismissEvent = DismissEvent.INSTANCE;
                if (event.equals(dismissEvent)) {
                    onClose.invoke();
                } else if (event instanceof ErrorEvent) {
                    Launcher.launch(ViewModelScopes.of(e), null, new UpdateTransform(e, event, null, 21), 3);
                } else if (event instanceof MessageEvent) {
                    Launcher.launch(ViewModelScopes.of(e), null, new MessageHandlerCoroutine(e, event, null), 3);
                } else if (!event.equals(dismissEvent)) {
                    ExhaustiveGuard.unreachable();
                    return result;
                }
                return unit;
            }
            // Case 2 (the active booking screen's actions) is in src/main/java/unnamed/LambdaDispatcher.java.
            case 4: {
                // Disposes and forgets the holder's disposable, then hands Unit to the pending
                // callback once; both fields are cleared, so a second call does nothing.
                SessionHolder holder = (SessionHolder) first;
                SessionHolderState state = (SessionHolderState) second;
                Disposable disposable = holder.disposable;
                if (disposable != null) {
                    disposable.dispose();
                }
                holder.disposable = null;
                Callback callback = state.callback;
                if (callback != null) {
                    callback.onResult(unit);
                }
                state.callback = null;
                return unit;
            }
            // Stores the new uid and resets the toggle to null.
            case 5: {
                ObservableValue mutableStateUid = (ObservableValue) first;
                ObservableValue showToggle = (ObservableValue) second;
                String currentUid = (String) it;
                mutableStateUid.setValue(currentUid);
                showToggle.setValue(null);
                return unit;
            }
            // Tracking starts only for a result inside the service area, launched in the
            // collecting scope.
            case 7: {
                TaskScope this_collectLatest = (TaskScope) first;
                TrackingStore this_HandleEffect = (TrackingStore) second;
                ServiceAreaResult areaResult = (ServiceAreaResult) it;
                if (areaResult.isInside()) {
                    Launcher.launch(this_collectLatest, null, new TrackingCoroutine(this_HandleEffect, null, 0), 3);
                }
                return unit;
            }
            case 8: {
                // Makes the focus request, then runs the optional callback when one was captured.
                MapControllerHolder controllerHolder = (MapControllerHolder) first;
                OptionalCallback optionalCallback = (OptionalCallback) second;
                ((FocusOwner) controllerHolder).request(8, false, true);
                if (optionalCallback != null) {
                    ((Runnable2) optionalCallback).run();
                }
                return unit;
            }
            // Draws the content first, so the map state's stroke lands on top of it.
            case 10: {
                MapState this_MapContent = (MapState) first;
                StrokeBrush brush = (StrokeBrush) second;
                Canvas2 canvas = (Canvas2) (MapContent) it;
                canvas.drawContent();
                MapDrawer.draw$default(canvas, this_MapContent, brush, 0.0F, null, 60);
                return unit;
            }
            // Same order as case 10, drawing the overlay's shape.
            case 11: {
                RouteOverlay routeOverlay = (RouteOverlay) first;
                StrokeBrush brush = (StrokeBrush) second;
                Canvas2 canvas = (Canvas2) (MapContent) it;
                canvas.drawContent();
                MapDrawer.draw$default(canvas, routeOverlay.shape, brush, 0.0F, null, 60);
                return unit;
            }
            // Pushes the captured download result into the holder's state.
            case 12: {
                DownloadHolder downloadHolder = (DownloadHolder) first;
                DownloadResult downloadResult = (DownloadResult) second;
                ((MutableDownloadState) downloadHolder.state).update(downloadResult);
                return unit;
            }
            // The overlay is drawn only while traffic or incidents are enabled; the content is
            // always drawn.
            case 13: {
                TrafficState this_MapContent = (TrafficState) first;
                StrokeBrush brush = (StrokeBrush) second;
                Canvas2 canvas = (Canvas2) (MapContent) it;
                canvas.drawContent();
                if ((Boolean) this_MapContent.trafficEnabled.getValue() || (Boolean) this_MapContent.incidentsEnabled.getValue()) {
                    MapDrawer.drawOverlay$default(canvas, brush, 0L, 0L, 0.0F, null, 126);
                }
                return unit;
            }
            // Cases 14 to 20 forward the cancellation signal, the controller and the outcome to a
            // static helper of that controller and return its result.
            case 14:
                return CreateDigitalCredentialController.f((CancellationSignal) first,
                        (CreateDigitalCredentialController) second, (CredentialOutcome) it);
            case 15:
                return CreatePasswordCredentialController.p((CancellationSignal) first,
                        (CreatePasswordCredentialController) second, (CredentialOutcome) it);
            case 16:
                return CredentialProviderBeginSignInController.d((CancellationSignal) first,
                        (CredentialProviderBeginSignInController) second, (SignInOutcome) it);
            case 17:
                return CredentialProviderCreatePasswordController.j((CancellationSignal) first,
                        (CredentialProviderCreatePasswordController) second, (PasswordSaveOutcome) it);
            case 18:
                return CredentialProviderCreatePublicKeyCredentialController.x((CancellationSignal) first,
                        (CredentialProviderCreatePublicKeyCredentialController) second, (PendingIntent) it);
            case 19:
                return CredentialProviderGetDigitalCredentialController.c((CancellationSignal) first,
                        (CredentialProviderGetDigitalCredentialController) second, (DigitalCredentialOutcome) it);
            case 20:
                return CredentialProviderGetSignInIntentController.i((CancellationSignal) first,
                        (CredentialProviderGetSignInIntentController) second, (PendingIntent) it);
            case 21: {
                ScrollDispatcher dispatcher = (ScrollDispatcher) first;
                ScrollableNode node = (ScrollableNode) second;
                // Reversing multiplies the packed offset by -1, flipping the sign of both
                // components before one is picked.
                long scaled = OffsetMath.times(((DragDelta) it).packedOffset, node.reverseDirection ? -1.0F : 1.0F);
                ScrollAxis orientation = node.orientation;
                ScrollConfig defaultConfig = ScrollDefaults.DEFAULT;
                // the packed offset holds x in the high 32 bits and y in the low 32 bits
                float delta = Float.intBitsToFloat((int) (orientation == ScrollAxis.Vertical ? scaled & 0xffffffffL : scaled >> 32));
                // Only the component along the node's axis is dispatched.
                dispatcher.target.dispatch(delta);
                return unit;
            }
            case 22: {
                ResourceSource source = (ResourceSource) first;
                String name = (String) second;
                // Returns a new entry instead of Unit.
                return new ResourceEntry(source, name);
            }
            case 23: {
                ChannelSender sender = (ChannelSender) first;
                // Sends the captured request and ignores the argument.
                sender.send((SessionRequest) second);
                return unit;
            }
            case 24: {
                FrameScheduler scheduler = (FrameScheduler) first;
                FrameCallbackTask task = (FrameCallbackTask) second;
                // Removes a pending frame task from the scheduler's handler.
                scheduler.handler.removeCallbacks(task);
                return unit;
            }
            case 25: {
                SettingsStore store = (SettingsStore) first;
                String currentValue = (String) second;
                SettingsEditor editor = (SettingsEditor) it;
                // The value is written under CURRENT_KEY before the store persists the editor;
                // this case returns null.
                editor.put(SettingsStore.CURRENT_KEY, currentValue);
                store.persist(editor, currentValue);
                return null;
            }
            case 26: {
                LifecycleHolder owner = (LifecycleHolder) first;
                MapView view = (MapView) second;
                LifecycleTracker lifecycle = owner.getLifecycle();
                // The observer is added before the catch-up calls, and the returned disposer gets
                // the lifecycle, observer and view to undo this.
                MapViewLifecycleObserver observer = new MapViewLifecycleObserver(view, 0);
                lifecycle.addObserver(observer);
                LifecycleTrackerImpl tracker = (LifecycleTrackerImpl) lifecycle;
                // catch the map view up with the current lifecycle stage
                if (tracker.currentState.compareTo(LifecycleStage.STARTED) >= 0) {
                    view.onStart();
                }
                if (tracker.currentState.compareTo(LifecycleStage.RESUMED) >= 0) {
                    view.onResume();
                }
                return new LifecycleDisposer(lifecycle, observer, view, 2);
            }
            case 27: {
                OverlayRegistry registry = (OverlayRegistry) first;
                OverlayListener listener = (OverlayListener) second;
                // Adds the listener and marks the registry active; the returned handle is what
                // removes it again.
                registry.listeners.add(listener);
                registry.active.setValue(Boolean.TRUE);
                return new RemovalHandle(3, registry, listener);
            }
            case 28: {
                StateRegistry registry = (StateRegistry) first;
                // Registers the captured value, and the returned handle removes it.
                registry.entries.register(second);
                return new RemovalHandle(4, registry, second);
            }
            // Every case id without its own branch lands here and builds a StateRegistry from the
            // saver, the map argument and the check.
            default: {
                StateSaver saver = (StateSaver) first;
                SaveCheck saveCheck = (SaveCheck) second;
                Map map = (Map) it;
                return new StateRegistry(saver, map, saveCheck);
            }
        }
    }
}

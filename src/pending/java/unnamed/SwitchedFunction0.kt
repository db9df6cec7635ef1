// The kinds of SwitchedFunction0 (src/main/java/unnamed/SwitchedFunction0.kt) kept out of the build, as they were.
package unnamed

import android.net.ConnectivityManager
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.playservices.controllers.CredentialProviderController
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import coil3.ComponentRegistry
import coil3.fetch.Fetcher
import com.beldania.laynfleet.core.model.OnlineDriver
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

/**
 * Each instance runs one fixed action, picked by kind, on the two operands first and second. Every
 * branch casts them to the types it needs, so a wrong pairing of kind and operands throws
 * ClassCastException when invoked rather than when constructed.
 */
@Suppress("UNCHECKED_CAST")
class SwitchedFunction0(val kind: Int, val first: Any?, val second: Any?) : Function0<Any?> {
    /**
     * The holder is not stored. This always builds kind 9, which unregisters callback from
     * manager.
     */
    constructor(holder: DriverFlowHolder, manager: ConnectivityManager, callback: ConnectivityCallback) : this(9, manager, callback)

    /**
     * The ref goes into first and the controller into second. Kinds 17 and 23 read them in that
     * swapped order.
     */
    constructor(controller: CredentialProviderController<*, *, *, *, *>, ref: Ref.ObjectRef<*>, kind: Int) : this(kind, ref, controller)

    override fun invoke(): Any? {
        // Kinds 2 and 6 have no branch of their own, so they fall to else together with negative
        // kinds and any kind above 28. For example, kind 6 casts first to OnlineDriver.
        return when (kind) {
            // Runs the function in second and stores its result in the ref in first, so the caller
            // reads the value from the ref after invoke returns, not from the return value, which
            // is Unit.
            0 -> {
                (first as Ref.ObjectRef<Any?>).element = (second as Function0<Any?>).invoke()
                Unit
            }
            1 -> {
                (first as ValueReceiver).receive(second)
                Unit
            }
            // The position provider gets the anchor's current bounds, the layout direction and the
            // MapScope itself. The result is written to popup.offset on every invoke, and nothing
            // else is returned.
            3 -> {
                val popup = first as PopupHolder
                val popupLayout = second as MapScope
                popup.offset = popup.positionProvider.calculatePosition(popupLayout.anchor.bounds(), popupLayout.layoutDirection, popupLayout)
                Unit
            }
            4 -> {
                val value = first as TextValue
                // state.value is cast to TextValue for both comparisons, so a state holding
                // another type throws before any write.
                val state = second as ValueState<Any?>
                // Writes only when the selection or composition differs, so an equal value causes
                // no state write.
                if (!TextRanges.isSame(value.selection, (state.value as TextValue).selection) || value.composition != (state.value as TextValue).composition) {
                    state.value = value
                }
                Unit
            }
            5 -> {
                val imageLoadError = first as ValueState<Any?>
                val imageUrl = second as ValueState<Any?>
                // The error flag is cleared before update runs on imageUrl, so anything update
                // triggers already sees the cleared flag.
                imageLoadError.value = false
                VehicleMapper.update(imageUrl, false)
                Unit
            }
            // Unlike most kinds, this returns whatever the call returns instead of Unit.
            7 -> ComponentRegistry.Builder.d(first as Fetcher.Factory<*>, second as KClass<*>)
            // Searches the composition's slot table for second, stored either directly or inside a
            // WrappedObserver. It returns a CollectionResult holding the path to the match
            // followed by the composition's trailing entries.
            8 -> {
                val composition = (first as ComposerHolder).composition
                val table = composition.table
                val reader = table.openReader()
                var position: NodePosition? = null
                // Looks for the group, or the slot inside a group, that holds the requested value.
                try {
                    var group = 0
                    // Stops at the first match. A node match beats a slot match in the same group.
                    search@ while (group < table.groupCount) {
                        if (reader.isNode(group)) {
                            val node = reader.nodeAt(group)
                            // Matching is by identity (===), so an equal but distinct object is
                            // not found.
                            if (node === second || (node as? WrappedObserver)?.wrapped === second) {
                                // A node match has no slot, so the path is built down to the group
                                // only.
                                position = NodePosition(group, null)
                                break@search
                            }
                        }
                        val groups = reader.groups
                        val slotStart = GroupSlots.slotStart(groups, group)
                        val nextGroup = group + 1
                        // Each group takes 5 ints, with its slot start at index 4, so the count is
                        // the next group's start minus this one's. For group 2, this reads
                        // groups[19]. The last group uses the reader's total slot count.
                        val slotCount = (if (nextGroup < reader.groupCount) groups[nextGroup * 5 + 4] else reader.slotCount) - slotStart
                        // If slotCount is zero or negative, the range is empty and no slot is
                        // read.
                        for (slot in 0 until slotCount) {
                            val value = reader.slotAt(group, slot)
                            if (value === second || (value as? WrappedObserver)?.wrapped === second) {
                                position = NodePosition(group, slot)
                                break@search
                            }
                        }
                        // Reached only when the group had no match, because each match leaves the
                        // whole search through break@search.
                        group = nextGroup
                    }
                } finally {
                    // Closed in finally, and before the second reader opens.
                    reader.close()
                }
                // With no match the result is empty, and the trailing entries are not added
                // either.
                val values: List<Any?> = if (position != null) {
                    // A new reader is needed because the search reader is already closed. It is
                    // closed in its own finally, even if collect throws.
                    val pathReader = table.openReader()
                    val path = try {
                        PathBuilder.collect(pathReader, position.group, position.slot)
                    } finally {
                        pathReader.close()
                    }
                    // Order is path first, then trailing entries. Callers reading by index depend
                    // on this.
                    CollectionOps.concat(path, composition.trailingEntries())
                } else {
                    emptyList()
                }
                CollectionResult(values)
            }
            // The DriverFlowHolder constructor builds this kind. It is the only kind with a
            // dedicated constructor.
            9 -> {
                val connectivityManager = first as ConnectivityManager
                val callback = second as ConnectivityCallback
                // Failures from unregistering, such as a callback that was never registered, are
                // swallowed, so calling this twice does not throw.
                runCatching {
                    // The Result from runCatching is discarded, so the caller cannot tell whether
                    // unregistering succeeded.
                    connectivityManager.unregisterNetworkCallback(callback)
                }
                Unit
            }
            // Kinds 10 to 25 each pass first and second to one static method of a credential
            // controller class and return that method's result. Each casts second to the response
            // or exception type its method takes, so a response passed to an error kind throws
            // ClassCastException.
            10 -> CreateDigitalCredentialController.o(first as CreateDigitalCredentialController, second as CreateCredentialException)
            11 -> CreateDigitalCredentialController.k(first as CreateDigitalCredentialController, second as CreateCredentialResponse)
            12 -> CreatePasswordCredentialController.g(first as CreatePasswordCredentialController, second as CreateCredentialResponse)
            13 -> CreatePasswordCredentialController.e(first as CreatePasswordCredentialController, second as CreateCredentialException)
            14 -> CreatePublicKeyCredentialController.d(first as CreatePublicKeyCredentialController, second as CreateCredentialResponse)
            15 -> CreatePublicKeyCredentialController.q(first as CreatePublicKeyCredentialController, second as CreateCredentialException)
            16 -> CredentialProviderBeginSignInController.o(first as CredentialProviderBeginSignInController, second as GetCredentialResponse)
            // The cast order is swapped here because the controller constructor puts the ref in
            // first. Building kind 17 with the primary constructor and the operands the other way
            // round fails the cast.
            17 -> CredentialProviderBeginSignInController.k(second as CredentialProviderBeginSignInController, first as Ref.ObjectRef<*>)
            18 -> CredentialProviderBeginSignInController.s(first as CredentialProviderBeginSignInController, second as GetCredentialUnknownException)
            19 -> CredentialProviderCreatePasswordController.n(first as CredentialProviderCreatePasswordController, second as CreateCredentialException)
            20 -> CredentialProviderCreatePasswordController.m(first as CredentialProviderCreatePasswordController, second as CreateCredentialResponse)
            21 -> CredentialProviderCreatePublicKeyCredentialController.u(first as CredentialProviderCreatePublicKeyCredentialController, second as CreateCredentialResponse)
            22 -> CredentialProviderGetSignInIntentController.l(first as CredentialProviderGetSignInIntentController, second as GetCredentialResponse)
            23 -> CredentialProviderGetSignInIntentController.t(second as CredentialProviderGetSignInIntentController, first as Ref.ObjectRef<*>)
            24 -> CredentialProviderGetSignInIntentController.c(first as CredentialProviderGetSignInIntentController, second as GetCredentialUnknownException)
            25 -> CredentialProviderGetSignInIntentController.g(first as CredentialProviderGetSignInIntentController, second as GetCredentialUnsupportedException)
            // anchorProvider is invoked again on every call, so each result reflects the anchor at
            // that moment. Nothing is cached between calls.
            26 -> {
                val mapper = first as CoordinateMapper
                val anchorProvider = second as Function0<Any?>
                // The provider's result must be a LayoutAnchor; any other type throws before
                // mapping.
                val packed = OffsetPacking.pack(mapper.map(anchorProvider.invoke() as LayoutAnchor))
                PackedPosition(packed)
            }
            // Passes the UserUpdate straight to the handler's onUpdate callback, reading the
            // callback at call time. Replacing onUpdate later changes which callback runs.
            27 -> {
                val handler = first as UserUpdateHandler
                val description = second as UserUpdate
                handler.onUpdate.invoke(description)
                Unit
            }
            // Only pickup and dropoff are copied from the TripUpdate. The callback's return value
            // is discarded and Unit is returned.
            28 -> {
                val onTripChanged = first as Function1<Any?, Any?>
                val updatedTripDto = second as TripUpdate
                onTripChanged.invoke(TripLocationsChanged(updatedTripDto.pickup, updatedTripDto.dropoff))
                Unit
            }
            else -> {
                // This branch also handles every kind without its own case, such as 2, 6, 29 or
                // -1. Those must be built with an OnlineDriver and a ValueState.
                val driver = first as OnlineDriver
                val hasPhoto = second as ValueState<Any?>
                // Only ever sets true. A blank photoUrl leaves hasPhoto unchanged, so this never
                // resets it to false.
                if (!StringUtils.isBlank(driver.photoUrl)) {
                    hasPhoto.value = true
                }
                Unit
            }
        }
    }
}

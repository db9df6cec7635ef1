/*
 * Runs one of two actions, chosen by tag, on untyped captured values. Tag 0 pushes a new spec,
 * text, listener and values into a FormController and cancels its pending task when the spec or
 * text changed. Any other tag gates a location feature. Without fine or coarse permission it asks
 * for both through the launcher, unless neither needs a rationale and the caller's flag says to
 * cancel. With permission it requires an enabled GPS or network provider, opening location
 * settings otherwise, before calling onSuccess.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import androidx.core.content.ContextCompat

class LocationGateFunction(
    val anchor: Any?,
    val childAt: Any?,
    val visitTypeParameter: Any?,
    val type: Any?,
    val i: Any?,
    val typeOrSuperBound: Any?,
    val tag: Int
) : Function0<Unit> {

    override fun invoke() {
        when (tag) {
            0 -> {
                val holder = anchor as FormController
                val body = childAt as FormListener
                val values = visitTypeParameter as FormSpec
                val labels = type as String
                val extra = typeOrSuperBound as Array<Any?>
                // The spec is compared by identity, so a new instance with equal content still
                // counts as a change.
                val flag = (holder.spec !== values).also { if (it) holder.spec = values }
                // The text is compared with equals, so an equal string does not count as a change.
                val rec = (holder.extra != labels).also { if (it) holder.extra = labels }
                holder.body = body
                holder.other = i
                holder.values = extra
                val freq = holder.pending
                // A pending task is cancelled only if the spec or text changed; a new listener, i
                // or values alone never cancel it.
                if (freq != null && (flag || rec)) {
                    (freq as PendingTask).cancel()
                    holder.pending = null
                    holder.notifyChanged()
                }
            }
            else -> {
                val ctx = anchor as Context
                val onSuccess = childAt as Function0<Unit>
                val onCancel = visitTypeParameter as Function0<Unit>
                val launcher = type as PermissionLauncher
                val shouldShowForLocation = i as MutableText
                val didAskForLocation = typeOrSuperBound as MutableText
                val hasFine = ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
                val hasCoarse = ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
                if (!hasFine && !hasCoarse) {
                    var activity: Activity? = null
                    var c = ctx
                    // Walks the ContextWrapper chain to find the hosting Activity; a plain Context
                    // leaves activity null.
                    while (c is ContextWrapper) {
                        if (c is Activity) { activity = c; break }
                        c = c.baseContext
                    }
                    val act = activity
                    // With no Activity found, this check is skipped and the request is always
                    // launched.
                    if (act != null &&
                        !PermissionHelper.shouldShowRationale(act, Manifest.permission.ACCESS_FINE_LOCATION) &&
                        !PermissionHelper.shouldShowRationale(act, Manifest.permission.ACCESS_COARSE_LOCATION)
                    ) {
                        if (shouldShowForLocation.value as Boolean) {
                            onCancel()
                            return
                        }
                    }
                    // Marks the request as asked before launching it.
                    didAskForLocation.value = true
                    launcher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                } else {
                    val lm = ctx.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                    // A missing LocationManager counts as both providers being disabled.
                    val gps = lm?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
                    val net = lm?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true
                    if (!gps && !net) {
                        // runCatching swallows a failed settings launch, such as no matching
                        // activity; onSuccess is not called on this path.
                        runCatching { ctx.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
                        return
                    }
                    onSuccess()
                }
            }
        }
    }
}

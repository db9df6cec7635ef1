package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.beldania.laynfleet.core.model.DriverReview
import com.beldania.laynrider.R

/**
 * Several three-argument lambdas packed into one class: [kind] picks the body that
 * [invoke] runs and [captured] is the value that body closes over.
 */
class Function3Lambdas(@JvmField val captured: Any?, @JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {


    /**
     * Dispatches on kind; the composable bodies return Unit. The other kinds wait in
     * src/pending/java/unnamed/Function3Lambdas.kt.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val root = EmptyModifier
        // In the composable bodies below, bit 0 of the changed flags forces execution and the
        // other bits tell whether the arguments changed.
        when (kind) {
            8 -> {
                val review = captured as DriverReview
                val dd = p2 as Composer
                val changed = p3 as Int
                val mustRun = (changed and 0x11) != 16
                val forced = changed and 1
                if (dd.shouldExecute(mustRun, forced)) {
                    // A filled heart is shown when the current user liked the review, an outline
                    // heart otherwise.
                    val prefix = if (review.likedByCurrentUser) "\u2665 " else "\u2661 "
                    val label = prefix + review.likes
                    val color: Long
                    // Each branch opens its own group, so the colour lookup sits in a different
                    // group depending on likedByCurrentUser.
                    if (review.likedByCurrentUser) {
                        dd.startReplaceGroup(1536852945)
                        color = (dd.consume(ColorLocals.COLORS) as ColorScheme).primary.value.toLong()
                    } else {
                        dd.startReplaceGroup(1536854202)
                        color = (dd.consume(ColorLocals.COLORS) as ColorScheme).onSurfaceVariant.value.toLong()
                    }
                    dd.endReplaceGroup()
                    TextViews.text(label, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, dd, 0, 0, 262138)
                } else {
                    dd.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val state = captured as LoginUiState
                val dd = p2 as Composer
                val changed = p3 as Int
                val mustRun = (changed and 0x11) != 16
                val forced = changed and 1
                if (dd.shouldExecute(mustRun, forced)) {
                    // While loading, a 20-unit spinner replaces the sign-in label. Each branch
                    // opens its own group, so the composer treats the two as different content.
                    if (state.isLoading) {
                        dd.startReplaceGroup(-1416339093)
                        ProgressIndicators.circular(
                            root.size(20.dp), (dd.consume(ColorLocals.COLORS) as ColorScheme).onPrimary.value.toLong(),
                            2.0f, 0L, 0, 0.0f, dd, 390, 56,
                        )
                        dd.endReplaceGroup()
                    } else {
                        dd.startReplaceGroup(-1416035076)
                        TextViews.text(
                            StringResources.get(dd, R.string.login_signin), null, 0L, 0L, FontWeight.SemiBold, 0L,
                            null, 0L, 0, false, 0, 0, null, dd, 1572864, 0, 262078,
                        )
                        dd.endReplaceGroup()
                    }
                } else {
                    dd.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val state = captured as RegisterUiState
                val dd = p2 as Composer
                val changed = p3 as Int
                val mustRun = (changed and 0x11) != 16
                val forced = changed and 1
                if (dd.shouldExecute(mustRun, forced)) {
                    // While submitting, the spinner replaces the label. The label text depends on
                    // isDriver.
                    if (state.isSubmitting) {
                        dd.startReplaceGroup(-1794586422)
                        ProgressIndicators.circular(
                            root.size(20.dp), (dd.consume(ColorLocals.COLORS) as ColorScheme).onPrimary.value.toLong(),
                            2.0f, 0L, 0, 0.0f, dd, 390, 56,
                        )
                        dd.endReplaceGroup()
                    } else {
                        dd.startReplaceGroup(-1794299145)
                        TextViews.text(
                            StringResources.get(
                                dd,
                                if (state.isDriver) R.string.register_submit_driver else R.string.register_submit_rider,
                            ),
                            null, 0L, 0L, FontWeight.SemiBold, 0L, null, 0L, 0, false, 0, 0, null, dd, 1572864, 0,
                            262078,
                        )
                        dd.endReplaceGroup()
                    }
                } else {
                    dd.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val state = captured as ProfileUiState
                val dd = p2 as Composer
                val changed = p3 as Int
                val mustRun = (changed and 0x11) != 16
                val forced = changed and 1
                if (dd.shouldExecute(mustRun, forced)) {
                    // While saving, the spinner replaces the save label.
                    if (state.isSaving) {
                        dd.startReplaceGroup(1406680879)
                        ProgressIndicators.circular(
                            root.size(20.dp), (dd.consume(ColorLocals.COLORS) as ColorScheme).onPrimary.value.toLong(),
                            2.0f, 0L, 0, 0.0f, dd, 390, 56,
                        )
                        dd.endReplaceGroup()
                    } else {
                        dd.startReplaceGroup(1406854913)
                        TextViews.text(
                            StringResources.get(dd, R.string.profile_save), null, 0L, 0L, FontWeight.SemiBold, 0L,
                            null, 0L, 0, false, 0, 0, null, dd, 1572864, 0, 262078,
                        )
                        dd.endReplaceGroup()
                    }
                } else {
                    dd.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val state: State<*> = captured as MutableState<*>
                val dd = p2 as Composer
                val changed = p3 as Int
                val mustRun = (changed and 0x11) != 16
                val forced = changed and 1
                if (dd.shouldExecute(mustRun, forced)) {
                    // The state must hold a Boolean or the cast throws. When it is true, the
                    // spinner replaces the label.
                    if (state.value as Boolean) {
                        dd.startReplaceGroup(-2095905357)
                        ProgressIndicators.circular(
                            root.size(20.dp), (dd.consume(ColorLocals.COLORS) as ColorScheme).onPrimary.value.toLong(),
                            2.0f, 0L, 0, 0.0f, dd, 390, 56,
                        )
                        dd.endReplaceGroup()
                    } else {
                        dd.startReplaceGroup(-2095602394)
                        TextViews.text(
                            StringResources.get(dd, R.string.crop_use), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, dd, 0, 0, 262142,
                        )
                        dd.endReplaceGroup()
                    }
                } else {
                    dd.skipToGroupEnd()
                }
                return Unit
            }
        }
        return Unit
    }
}

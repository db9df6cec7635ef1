package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beldania.laynrider.R
import component.AppComponent

/** The security hub's state: whether the account's deletion is being saved. */
class SecurityState(val component: AppComponent) {
    var isSaving by mutableStateOf(false)
        private set

    /**
     * Marks the signed-in account for deletion (GoogleSignInLambda case 5: suspended, "Pending delete"), then signs
     * this device out as the app's sign-out does (its push token cleared).
     */
    suspend fun deregister() {
        val uid = component.authRepository.currentUid() ?: return
        isSaving = true
        try {
            GoogleSignInLambda(5, component.accountRepository, uid).invoke()
            component.authRepository.signOut()
        } finally {
            isSaving = false
        }
    }
}

/** The security hub's events: back, and the confirmed deregistration. */
object SecurityBack

object SecurityDeregister

/** The screens' actions: 9 the security hub's back; the trip detail's 12 back (top bar) and 14 book again (bottom button). */
class CallbackLambdas(private val kind: Int, private val onAction: (Any?) -> Unit) : () -> Unit {
    override fun invoke() = onAction(when (kind) { 9 -> SecurityBack; 12 -> RatingBack; else -> BookAgain })
}

/** The confirm dialog's confirm action (2): closes the dialog and deregisters. */
class DialogActionLambdas(private val onAction: (Any?) -> Unit, private val showDialog: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        onAction(SecurityDeregister)
    }
}

/** The confirm dialog's dismiss action (16): closes it. */
class StateLambdas(private val showDialog: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}

/** The security hub's card (6): the deregister action, which opens the confirm dialog. */
class CardContents(
    private val state: SecurityState,
    private val onAction: (Any?) -> Unit,
    private val showDialog: MutableState<Any?>,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? {
        showContent(composer) {
            Column(Modifier.fillMaxSize().padding(padding as PaddingValues).padding(16.dp)) {
                Card(Modifier.fillMaxWidth()) {
                    TextButton({ showDialog.value = true }, Modifier.fillMaxWidth(), enabled = !state.isSaving) {
                        Text(stringResource(R.string.security_deregister_action))
                    }
                }
            }
        }
        return Unit
    }
}

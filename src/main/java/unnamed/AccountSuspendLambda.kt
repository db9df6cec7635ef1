package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** An account action launched in the view model's scope; kind 4 signs out (AuthRepository.signOut). */
class AccountSuspendLambda(
    private val viewModel: AccountViewModel,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 -> viewModel.repository.signOut()
            else -> throw IllegalArgumentException("AccountSuspendLambda kind $kind")
        }
    }
}

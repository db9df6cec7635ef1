package unnamed

import androidx.lifecycle.ViewModel

/** The signed-in screens' account actions (sign-out through AccountSuspendLambda kind 4). */
class AccountViewModel(val repository: AuthRepository) : ViewModel()

package unnamed

/** What the login screen asks of its AuthStore (LambdaDispatcher case 3 handles each). */
sealed interface AuthAction

/** "Register" pressed: go to the register screen. */
object AuthIdleState : AuthAction

/** The e-mail field changed. */
class AuthErrorAction(@JvmField val value: String) : AuthAction

/** The password field changed. */
class AuthMessageAction(@JvmField val value: String) : AuthAction

/** Sign in with the e-mail and password. */
object AuthSignInAction : AuthAction

/** The other sign-in button: sign in with Google (AuthCoroutine kind 1). */
object AuthSignOutAction : AuthAction

/** "Sign in with e-mail": shows the credentials form. */
object AuthResetAction : AuthAction

/** Dismisses the error message. */
object AuthClearAction : AuthAction

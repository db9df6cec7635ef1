package unnamed

/** Why the last sign-in failed, as the login screen shows it (the sign-in service's own message). */
data class LoginErrorMessage(val message: String)

package unnamed

/**
 * As a data class, equality and copy cover all nine fields.
 */
data class LoginUiState(
    val email: String,
    val password: String,
    val isLoading: Boolean,
    val error: Boolean,
    val errorMessage: LoginErrorMessage?,
    val signedIn: Boolean,
    val isDriverApp: Boolean,
    val showGoogle: Boolean,
    val credentialsRevealed: Boolean,
) {
    companion object {
        /**
         * copy for the Java callers (LambdaDispatcher case 3): they pass the first five fields and a
         * mask whose set bits keep the state's own value. The last four fields can't be passed; a
         * clear bit 8 (their only use: the "sign in with e-mail" button) reveals the credentials form.
         */
        @JvmStatic
        fun `copy$default`(s: LoginUiState, email: String?, password: String?, loading: Boolean, error: Boolean, errorMessage: LoginErrorMessage?, mask: Int): LoginUiState {
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            return s.copy(
                email = if (keep(0)) s.email else email!!, password = if (keep(1)) s.password else password!!,
                isLoading = if (keep(2)) s.isLoading else loading, error = if (keep(3)) s.error else error,
                errorMessage = if (keep(4)) s.errorMessage else errorMessage,
                credentialsRevealed = if (keep(8)) s.credentialsRevealed else true,
            )
        }
    }
}

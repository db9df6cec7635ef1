package unnamed

/**
 * As a data class, equality and copy cover all nine fields.
 */
data class LoginUiState(
    val email: String,
    val password: String,
    val loading: Boolean,
    val error: Boolean,
    val errorMessage: LoginErrorMessage?,
    val signedIn: Boolean,
    val isDriverApp: Boolean,
    val showGoogle: Boolean,
    val credentialsRevealed: Boolean,
)

package unnamed

/** A push token registered with its provider. */
data class PushRegistration(
    val provider: PushProvider,
    val token: String,
)

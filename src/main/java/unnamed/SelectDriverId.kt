package unnamed

data class SelectDriverId(
    val uid: String
) : SelectDriver {
    /**
     * Uses the SelectDriver name in place of the data class default.
     */
    override fun toString(): String = "SelectDriver(uid=$uid)"
}

/** A home screen event that picks a driver. */
interface SelectDriver

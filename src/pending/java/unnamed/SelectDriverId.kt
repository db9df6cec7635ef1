package unnamed

data class SelectDriverId(
    val uid: String
) : SelectDriver {
    /**
     * Uses the SelectDriver name in place of the data class default.
     */
    override fun toString(): String = "SelectDriver(uid=$uid)"
}

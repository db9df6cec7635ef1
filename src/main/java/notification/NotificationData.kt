package notification

data class NotificationData(
    val type: String,
    val driverUid: String?,
    val driverName: String?,
    val bookingId: String?,
    val status: String?
)

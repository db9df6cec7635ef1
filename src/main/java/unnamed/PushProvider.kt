package unnamed

/** Which mobile services gave this device's push token: Google's (FCM), Huawei's (HMS Push) or none. */
enum class PushProvider { GMS, HMS, NONE }

/*
 * Describes one device's platform, app build, push registration and timestamps; every field has a
 * default, so it can be built without arguments.
 */
package com.beldania.laynfleet.core.model

data class DeviceSession(
    val deviceId: String = "",
    val platform: Platform = Platform.ANDROID,
    val model: String = "",
    val osVersion: String = "",
    val appVersion: String = "",
    val pushType: PushType = PushType.NONE,
    val pushToken: String = "",
    val preferred: Boolean = false,
    val isCurrent: Boolean = false,
    val createdAt: Long = 0L,
    val lastSeenAt: Long = 0L,
)

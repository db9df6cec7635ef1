/*
 * Holds maintenance settings, per-platform minimum versions and store links.
 */
package com.beldania.laynfleet.core.model

data class AppConfig(
    val maintenanceMode: Boolean = false,
    val maintenanceMessage: String = "",
    val minSupportedAndroidVersion: Int = 1,
    val minSupportedWebVersion: Int = 1,
    val storeUrlPlay: String = "",
    val storeUrlAppGallery: String = "",
    val storeUrlWeb: String = ""
) {
    /**
     * Needs an upgrade only when strictly below that platform's minimum: version 4 with minimum 5
     * is true, version 5 is false.
     */
    fun requiresUpgrade(currentVersion: Int, platform: Platform) = when (platform) {
        Platform.ANDROID -> currentVersion < minSupportedAndroidVersion
        Platform.WEB     -> currentVersion < minSupportedWebVersion
    }
}

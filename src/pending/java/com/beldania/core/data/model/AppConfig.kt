/*
 * Data holder for a minimum version code and a store URL.
 */
package com.beldania.core.data.model

import androidx.annotation.Keep
import hc.u_2

@u_2
@Keep
data class AppConfig(
    val minVersionCode: Long = 0,
    val storeUrl: String = ""
)

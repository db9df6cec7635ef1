/*
 * Mutable record of a uid plus two optional fields; defaults allow no-argument construction.
 */
package com.beldania.core_data.domain.model

import androidx.annotation.Keep
import jc.f
import jc.t_2
import pb.r_2

@t_2
@Keep
data class UsernameIndexDoc(
    var uid: String = "",
    var userRef: f? = null,
    var createdAt: r_2? = null
)

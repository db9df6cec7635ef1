/*
 * Names the two roles an account can take: RIDER or DRIVER.
 */
package com.beldania.laynfleet.core.model

enum class UserRole { RIDER, DRIVER }

/*
 * Names the push channels a device may use, including none.
 */
package com.beldania.laynfleet.core.model

enum class PushType { FCM, HMS, NONE }

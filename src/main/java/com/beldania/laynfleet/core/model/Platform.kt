package com.beldania.laynfleet.core.model

/**
 * Plateforme : Android ou web.
 */
enum class Platform { ANDROID, WEB }

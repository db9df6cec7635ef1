/*
 * Supplies the screens' theme values as composition locals. TextStyles copies entries of a
 * Material3 Typography into the screens' style names, and AppColors copies roles of a ColorScheme
 * into Long fields holding each Color's packed bits. Each local defaults to an instance built from
 * Material3's defaults, so screens outside any provider still get light colours and the baseline
 * type scale. AppTheme reads the nearest provided instance through the Composer, which is how
 * Java-style screens that hold the composer reach the theme.
 */
package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * The app's text styles: Material3's type scale under the names the screens read, plus the app's own roles.
 * The screens read them through [TypographyLocals.CURRENT] or [AppTheme.typography].
 */
class TextStyles(type: Typography = Typography()) {
    @JvmField val titleMedium: TextStyle = type.titleMedium
    @JvmField val bodySmall: TextStyle = type.bodySmall
    @JvmField val labelMedium: TextStyle = type.labelMedium
    @JvmField val labelSmall: TextStyle = type.labelSmall
    @JvmField val titleLarge: TextStyle = type.titleLarge
    /**
     * badgeStyle is the only style changed here (labelMedium made SemiBold); every other field
     * reuses a type-scale entry as it is, so several names share one style.
     */
    @JvmField val badgeStyle: TextStyle = type.labelMedium.copy(fontWeight = FontWeight.SemiBold)
    @JvmField val bannerStyle: TextStyle = type.bodyMedium
    @JvmField val iconStyle: TextStyle = type.titleMedium
    @JvmField val menuIconStyle: TextStyle = type.titleLarge
    @JvmField val backIconStyle: TextStyle = type.headlineSmall
    @JvmField val starStyle: TextStyle = type.titleLarge
    @JvmField val labelStyle: TextStyle = type.bodyMedium
    @JvmField val textStyle: TextStyle = type.titleMedium
    @JvmField val eventStyle: TextStyle = type.bodySmall
    @JvmField val headlineStyle: TextStyle = type.headlineSmall
    @JvmField val titleStyle: TextStyle = type.titleMedium
    @JvmField val bodySmallStyle: TextStyle = type.bodySmall
}

object TypographyLocals {
    /**
     * A static local recomposes everything under a provider when the provided value changes, and
     * gives TextStyles() when nothing is provided.
     */
    @JvmField val CURRENT = staticCompositionLocalOf { TextStyles() }

    /** Material3's typography, as MaterialTheme.typography reads it. */
    @JvmField val TYPOGRAPHY = MaterialLocals.typography()
}

/**
 * The app's colours, packed as the screens read them: Material3's colour roles under their names, plus the app's own
 * roles taken from them. The screens read them through [ColorLocals.CURRENT] or [AppTheme.colors].
 */
class AppColors(scheme: ColorScheme = lightColorScheme()) {
    /**
     * Each colour is kept as a Long of its packed bits; screens rebuild it with
     * Color(value.toULong()), as StatusChip and StarRating do.
     */
    @JvmField val primary: Long = scheme.primary.packed()
    /**
     * Several app roles share a scheme colour: accent and positive are primary, warningColor and
     * negative are error, and dividerColor and starEmpty are outlineVariant, so changing one
     * scheme role changes all of them.
     */
    @JvmField val accent: Long = scheme.primary.packed()
    @JvmField val onSecondary: Long = scheme.onSecondary.packed()
    @JvmField val error: Long = scheme.error.packed()
    @JvmField val onErrorContainer: Long = scheme.onErrorContainer.packed()
    @JvmField val onTertiaryContainer: Long = scheme.onTertiaryContainer.packed()
    @JvmField val badgeTextColor: Long = scheme.onSurfaceVariant.packed()
    @JvmField val warningColor: Long = scheme.error.packed()
    @JvmField val secondaryText: Long = scheme.onSurfaceVariant.packed()
    @JvmField val background: Long = scheme.background.packed()
    @JvmField val onSurfaceVariant: Long = scheme.onSurfaceVariant.packed()
    @JvmField val starFilled: Long = scheme.tertiary.packed()
    @JvmField val starEmpty: Long = scheme.outlineVariant.packed()
    @JvmField val onBackground: Long = scheme.onBackground.packed()
    @JvmField val surfaceVariant: Long = scheme.surfaceVariant.packed()
    @JvmField val secondaryContainer: Long = scheme.secondaryContainer.packed()
    @JvmField val outlineVariant: Long = scheme.outlineVariant.packed()
    @JvmField val primaryContainer: Long = scheme.primaryContainer.packed()
    @JvmField val dividerColor: Long = scheme.outlineVariant.packed()
    @JvmField val labelColor: Long = scheme.onSurface.packed()
    @JvmField val surface: Long = scheme.surface.packed()
    @JvmField val tertiaryContainer: Long = scheme.tertiaryContainer.packed()
    @JvmField val positive: Long = scheme.primary.packed()
    @JvmField val negative: Long = scheme.error.packed()
    @JvmField val neutral: Long = scheme.onSurfaceVariant.packed()
}

object ColorLocals {
    /**
     * Without a provider this gives AppColors(), built from lightColorScheme().
     */
    @JvmField val CURRENT = staticCompositionLocalOf { AppColors() }

    /** Material3's colour scheme, as MaterialTheme.colorScheme reads it. */
    @JvmField val COLORS = MaterialLocals.colors()
}

/** The current app theme, for screens that hold the composer. */
typealias ThemeValues = AppTheme

object AppTheme {
    /**
     * Reads the nearest provided AppColors through the composer, so it only works while composing.
     */
    @JvmStatic
    fun colors(composer: Composer): AppColors = composer.consume(ColorLocals.CURRENT)

    @JvmStatic
    fun typography(composer: Composer): TextStyles = composer.consume(TypographyLocals.CURRENT)
}

/**
 * Color.value is a ULong; toLong keeps the same 64 bits, so a Long that reads as negative still
 * turns back into the exact colour.
 */
private fun Color.packed(): Long = value.toLong()

package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** The app's own text styles, from Material3's type scale; the screens read them through [TypographyLocals.CURRENT]. */
class TextStyles(type: Typography = Typography()) {
    @JvmField val badgeStyle: TextStyle = type.labelMedium.copy(fontWeight = FontWeight.SemiBold)
    @JvmField val bannerStyle: TextStyle = type.bodyMedium
    @JvmField val iconStyle: TextStyle = type.titleMedium
    @JvmField val menuIconStyle: TextStyle = type.titleLarge
    @JvmField val backIconStyle: TextStyle = type.headlineSmall
}

object TypographyLocals {
    @JvmField val CURRENT = staticCompositionLocalOf { TextStyles() }

    /** Material3's typography, as MaterialTheme.typography reads it. */
    @JvmField val TYPOGRAPHY = MaterialLocals.typography()
}

/** The app's own colours, from Material3's light scheme, packed as the screens read them; through [ColorLocals.CURRENT]. */
class AppColors(scheme: ColorScheme = lightColorScheme()) {
    @JvmField val badgeTextColor: Long = scheme.onSurfaceVariant.packed()
    @JvmField val warningColor: Long = scheme.error.packed()
    @JvmField val secondaryText: Long = scheme.onSurfaceVariant.packed()
}

object ColorLocals {
    @JvmField val CURRENT = staticCompositionLocalOf { AppColors() }

    /** Material3's colour scheme, as MaterialTheme.colorScheme reads it. */
    @JvmField val COLORS = MaterialLocals.colors()
}

private fun Color.packed(): Long = value.toLong()

/*
 * Merges a span style with overriding attributes, and interpolates packed unit values. mergeStyle
 * first checks whether any given attribute would change the existing record. If none would, it
 * returns that same record; otherwise it delegates to buildStyle, which builds a new record field
 * by field. In these functions, a packed Long with zero masked high bits, or a color equal to 16L,
 * counts as "not given" and leaves the existing value in place. lerpColor interpolates packed
 * values linearly when both carry a unit, and switches from start to stop at the halfway point
 * otherwise.
 */
package unnamed

val DefaultFontSize = TextUnits.sp(14)
val DefaultLetterSpacing = TextUnits.sp(0)
val DefaultBackgroundColor: Long = Colors.transparent
/**
 * This uses the same rule as buildStyle: a color equal to 16L becomes UnspecifiedForegroundStyle
 * instead of a color style.
 */
val DefaultTextBrush: ForegroundStyle = Colors.black
    .let { if (it != 16L) ColorForegroundStyle(it) else UnspecifiedForegroundStyle.INSTANCE }

/**
 * Returns the input style unchanged when every given attribute is absent or already equal.
 * Otherwise it returns a merged copy, or null if buildStyle meets an unsupported brush.
 */
fun mergeStyle(
    style: SpanStyleRecord,
    background: Long,
    brush: CameraState?,
    alpha: Float,
    fontSize: Long,
    scaleX: FontWeight?,
    textIndent: FontStyle?,
    letterSpacing: FontSynthesis?,
    fontFamily: FontFamily?,
    fontFeatureSettings: String?,
    spacing: Long,
    baselineShift: BaselineShift?,
    geometricTransform: GeometricTransform?,
    localeList: TextLocales?,
    backgroundColor: Long,
    textDecoration: TextDecoration?,
    shadow: TextShadow?,
    platformStyle: PlatformStyle?,
    drawStyle: DrawStyle?
): SpanStyleRecord? {
    // If these bits are zero, fontSize counts as not given, so it cannot cause a change.
    val temp1 = fontSize and 0xff00000000L
    val temp2 = temp1 == 0L || TextUnitValue.same(fontSize, style.fontSize)
    // The fast path is considered only when the font size matches and the foreground condition
    // holds. Otherwise the function falls straight through to buildStyle.
    val temp3 = if (temp2) {
        brush != null || background == 16L || background == style.foreground.color()
    } else {
        false
    }
    if (temp3) {
        val t0 = textIndent != null && textIndent != style.fontStyle
        val t1 = scaleX != null && scaleX != style.fontWeight
        // Font families are compared by identity
        val t2 = fontFamily != null && fontFamily !== style.fontFamily
        val t3 = ((spacing and 0xff00000000L) != 0L)
        val t4 = !t3 || TextUnitValue.same(spacing, style.letterSpacing)
        val t5 = textDecoration != null && textDecoration != style.textDecoration
        // A differing brush always forces a rebuild. With a brush given, a differing alpha does
        // too.
        val t6 = brush != style.foreground.brush()
        val t7 = if (brush != null) {
            val f = (alpha == style.foreground.alpha)
            t6 || !f
        } else {
            t6
        }
        val t8 = letterSpacing != null && letterSpacing != style.fontSynthesis
        val t9 = fontFeatureSettings != null && fontFeatureSettings != style.fontFeatureSettings
        // If any primary attribute differs, the function rebuilds at once and skips the remaining
        // comparisons.
        if (t0 || t1 || t2 || !t4 || t5 || t7 || t8 || t9) {
            return buildStyle(style, background, brush, alpha, fontSize, scaleX, textIndent, letterSpacing,
                fontFamily, fontFeatureSettings, spacing, baselineShift, geometricTransform, localeList,
                backgroundColor, textDecoration, shadow, platformStyle, drawStyle)
        }
        val d1 = baselineShift == null || baselineShift == style.baselineShift
        val d2 = geometricTransform == null || geometricTransform == style.geometricTransform
        val d3 = localeList == null || localeList == style.localeList
        // A backgroundColor of 16L counts as not given, like a null attribute.
        if (d1 && d2 && d3 && (backgroundColor == 16L || backgroundColor == style.background)) {
            val e1 = shadow == null || shadow == style.shadow
            val e2 = platformStyle == null || platformStyle == style.platformStyle
            val e3 = drawStyle == null || drawStyle == style.drawStyle
            if (e1 && e2 && e3) {
                // Nothing would change, so the same instance is returned and no new record is
                // allocated.
                return style
            }
        }
    }
    // This is reached when the fast-path gate fails, or when a secondary attribute such as the
    // shadow or locale differs.
    return buildStyle(style, background, brush, alpha, fontSize, scaleX, textIndent, letterSpacing,
        fontFamily, fontFeatureSettings, spacing, baselineShift, geometricTransform, localeList,
        backgroundColor, textDecoration, shadow, platformStyle, drawStyle)
}

/**
 * Builds a new record in which each given attribute replaces the existing one and each absent
 * attribute keeps it. Only the foreground and the platform style follow their own merge rules.
 */
private fun buildStyle(
    style: SpanStyleRecord,
    background: Long,
    brush: CameraState?,
    alpha: Float,
    fontSize: Long,
    scaleX: FontWeight?,
    textIndent: FontStyle?,
    letterSpacing: FontSynthesis?,
    fontFamily: FontFamily?,
    fontFeatureSettings: String?,
    spacing: Long,
    baselineShift: BaselineShift?,
    geometricTransform: GeometricTransform?,
    localeList: TextLocales?,
    backgroundColor: Long,
    textDecoration: TextDecoration?,
    shadow: TextShadow?,
    platformStyle: PlatformStyle?,
    drawStyle: DrawStyle?
): SpanStyleRecord? {
    val temp = fontSize and 0xff00000000L
    // A brush takes priority over background. Solid brushes have their color modulated by alpha,
    // and a result equal to 16L becomes unspecified.
    val jg: ForegroundStyle = when {
        (brush != null) -> {
            when (brush) {
                is SolidColorBrush -> {
                    val tmp = ColorUtils.modulate(brush.color, alpha)
                    if (tmp != 16L) ColorForegroundStyle(tmp) else UnspecifiedForegroundStyle.INSTANCE
                }
                is ShaderBrush -> {
                    BrushForegroundStyle(brush, alpha)
                }
                else -> {
                    // This is the only path on which either function returns null.
                    Failures.unreachable()
                    return null
                }
            }
        }
        (background != 16L) -> ColorForegroundStyle(background)
        else -> UnspecifiedForegroundStyle.INSTANCE
    }

    val t = style.foreground

    val mergedBrush: ForegroundStyle = when {
        (jg is BrushForegroundStyle && t is BrushForegroundStyle) -> {
            val brushStyle = jg
            val ownAlpha = jg.alpha
            // A NaN alpha on the new brush means the existing brush's alpha is kept. For example,
            // new alpha NaN with old alpha 0.5 gives 0.5.
            val mergedAlpha = if (ownAlpha.isNaN()) (t as BrushForegroundStyle).alpha else ownAlpha
            BrushForegroundStyle(brushStyle.brush, mergedAlpha)
        }
        (jg is BrushForegroundStyle && t !is BrushForegroundStyle) -> jg
        (jg !is BrushForegroundStyle && t is BrushForegroundStyle) -> t
        else -> {
            // An unspecified new foreground keeps the old one; any other color replaces it.
            if (jg == UnspecifiedForegroundStyle.INSTANCE) t else jg
        }
    }

    return SpanStyleRecord(
        foreground          = mergedBrush,
        fontSize            = if (temp != 0L) fontSize else style.fontSize,
        fontWeight          = scaleX              ?: style.fontWeight,
        fontStyle           = textIndent          ?: style.fontStyle,
        fontSynthesis       = letterSpacing       ?: style.fontSynthesis,
        fontFamily          = fontFamily          ?: style.fontFamily,
        fontFeatureSettings = fontFeatureSettings ?: style.fontFeatureSettings,
        letterSpacing       = if ((spacing and 0xff00000000L) != 0L) spacing else style.letterSpacing,
        baselineShift       = baselineShift       ?: style.baselineShift,
        geometricTransform  = geometricTransform  ?: style.geometricTransform,
        localeList          = localeList          ?: style.localeList,
        background          = if (backgroundColor != 16L) backgroundColor else style.background,
        textDecoration      = textDecoration      ?: style.textDecoration,
        shadow              = shadow              ?: style.shadow,
        // The style's own platform style wins over the given one
        platformStyle       = style.platformStyle ?: platformStyle,
        drawStyle           = drawStyle           ?: style.drawStyle
    )
}

/**
 * Steps rather than blends. For example, a fraction of 0.49 gives start, while 0.5 gives stop.
 */
fun lerpDiscrete(start: Any?, stop: Any?, fraction: Float): Any? {
    return if (fraction < 0.5f) start else stop
}

fun lerpColor(fraction: Float, start: Long, stop: Long): Long {
  val startType = start and 0xff00000000L
  val stopType = stop and 0xff00000000L
  val checkIfBothAreSpecified = startType != 0L &&
    stopType != 0L
  // Interpolation between the raw values happens only when both values carry a unit. The result
  // keeps the start's unit bits.
  return if (checkIfBothAreSpecified) {
    if (startType == 0L || stopType == 0L)  {
      Checks.fail("Cannot perform operation for Unspecified type.")
    }
    // Values of two different unit kinds cannot be blended, so Checks.fail is called.
    if (!TextUnitKind.same(TextUnitValue.typeOf(start),
        TextUnitValue.typeOf(stop))) {
      Checks.fail("Cannot perform operation for ${TextUnitKind.describe(TextUnitValue.typeOf(start))} and ${TextUnitKind.describe(TextUnitValue.typeOf(stop))}")
    }

    TextUnits.pack(
        startType,
        MathUtils.lerp(TextUnitValue.rawValue(start),
            TextUnitValue.rawValue(stop), fraction))
  } else {
    (lerpDiscrete(TextUnitValue(start), TextUnitValue(stop), fraction) as TextUnitValue).packedValue
  }
}

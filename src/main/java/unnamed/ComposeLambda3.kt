package unnamed

import android.content.Context
import android.util.Patterns
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.clickable
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Two-argument lambda shared by several composables and measure blocks; [kind] selects the body.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambda3(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
    @JvmField val extra: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Maps to kind 17. The name is stored as captured and the content as extra.
     */
    constructor(name: String, content: Function2<*, *, *>?) : this(17, name, content)

    /**
     * flags is not stored. The arguments are only reordered into (kind, captured, extra).
     */
    constructor(captured: Any?, flags: Int, kind: Int, extra: Any?) : this(kind, captured, extra)

    /** The composable label lambdas the screens hand to their fields and buttons, made once. */
    private companion object {
        val commentLabel = composableLambdaInstance(-1306120519, false, AuthFormContent(2))
        val commentHint = composableLambdaInstance(-1306120520, false, AuthFormContent(3))
        val emailInvalid = composableLambdaInstance(-1306120521, false, AuthFormContent(11))
        val emailLabel = composableLambdaInstance(-1306120522, false, AuthFormContent(12))
        val passwordLabel = composableLambdaInstance(-1306120523, false, AuthFormContent(13))
        val googleLabel = composableLambdaInstance(-1306120524, false, SwitchableComposableLambda(15))
        val useCredentialsLabel = composableLambdaInstance(-1306120525, false, SwitchableComposableLambda(16))
        val registerLabel = composableLambdaInstance(-1306120526, false, SwitchableComposableLambda(17))
    }
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val empty = Composer.Empty
        val unit = Unit
        when (kind) {
            0 -> {
                val text = captured as String
                val onTextChange = extra as Function1<Any?, Unit>
                val rawComposer = p1 as Composer
                val changed = p2 as Int
                // When the low two bits of changed equal 2, composer.P may skip the body.
                // composer.skipToGroupEnd() then runs in its place.
                val shouldCompose = (changed and 3) != 2
                val composer = rawComposer
                if (composer.shouldExecute(shouldCompose, changed and 1)) {
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = Modifier
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val nodeConstructor = ComposeUiNodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    // A new node is created when composer.S is set. Otherwise the existing node is
                    // reused before the measure policy, locals, key hash and modifier are applied.
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    PolylineDecoder.set(composer, columnPolicy, ComposeUiNodeSetters.SET_MEASURE_POLICY)
                    PolylineDecoder.set(composer, localMap, ComposeUiNodeSetters.SET_LOCAL_MAP)
                    PolylineDecoder.setHash(composer, compositeKeyHash, ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH)
                    PolylineDecoder.reset(composer, ComposeUiNodeSetters.SET_RESET)
                    PolylineDecoder.set(composer, materialized, ComposeUiNodeSetters.SET_MODIFIER)
                    val hint = StringResources.get(composer, com.beldania.laynrider.R.string.review_edit_window_hint)
                    val hintStyle = (composer.consume(TypographyLocals.TYPOGRAPHY) as Typography).bodySmall
                    TextViews.text(
                        hint, null, (composer.consume(ColorLocals.COLORS) as ColorScheme).onSurfaceVariant.value.toLong(), 0L, null, 0L, null, 0L, 0, false, 0, 0, hintStyle,
                        composer, 0, 0, 131066
                    )
                    Spacers.spacer(composer, modifier.height(12.dp))
                    val fillWidth = Modifier.fillMaxWidth()
                    val callbackChanged = composer.changed(onTextChange)
                    // The callback is rebuilt only when composer.g reports that onTextChange
                    // changed or the slot holds the Composer.Empty marker. Otherwise the stored instance is
                    // reused across recompositions.
                    var onValueChange = composer.rememberedValue()
                    if (callbackChanged || onValueChange === empty) {
                        onValueChange = { text: String -> onTextChange(text) }
                        composer.updateRememberedValue(onValueChange)
                    }
                    l62.a(
                        text, onValueChange as Function1<Any?, Unit>, fillWidth, false, null, commentLabel, commentHint, null,
                        null, null, false, null, null, null, true, 0, 0, null, null, composer, 14156160, 12582912,
                        8257336
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val loginState = captured as LoginUiState
                val onEvent = extra as Function1<Any?, Unit>
                val rawComposer = p1 as Composer
                val changed = p2 as Int
                val centerVertically = Alignment.CenterVertically
                val shouldCompose = (changed and 3) != 2
                val skipFlag = changed and 1
                val composer = rawComposer
                if (composer.shouldExecute(shouldCompose, skipFlag)) {
                    val columnModifier = Modifier.fillMaxSize().imePadding().verticalScroll(ScrollModifiers.rememberScrollState(composer)).padding(24.dp)
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangement.Center, Alignment.CenterHorizontally, composer, 54)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                    val nodeConstructor = ComposeUiNodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNodeSetters.SET_MEASURE_POLICY
                    PolylineDecoder.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNodeSetters.SET_LOCAL_MAP
                    PolylineDecoder.set(composer, localMap, setLocalMap)
                    val setCompositeKeyHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH
                    PolylineDecoder.setHash(composer, compositeKeyHash, setCompositeKeyHash)
                    val applyKeyHash = ComposeUiNodeSetters.SET_RESET
                    PolylineDecoder.reset(composer, applyKeyHash)
                    val setModifier = ComposeUiNodeSetters.SET_MODIFIER
                    PolylineDecoder.set(composer, materialized, setModifier)
                    val logo = d32.u(composer, com.beldania.laynrider.R.drawable.app_logo)
                    val logoDescription = StringResources.get(composer, com.beldania.laynrider.R.string.app_logo_desc)
                    val modifier = Modifier
                    q05.c(logo, logoDescription, modifier.height(96.0.dp), null, 0.0f, composer, 0x6180)
                    val subtitle = StringResources.get(composer, com.beldania.laynrider.R.string.login_subtitle)
                    val typographyLocal = TypographyLocals.TYPOGRAPHY
                    val subtitleStyle = (composer.consume(typographyLocal) as Typography).bodyMedium
                    val colorsLocal = ColorLocals.COLORS
                    val subtitleColor = (composer.consume(colorsLocal) as ColorScheme).onSurfaceVariant.value.toLong()
                    TextViews.text(
                        subtitle, Size.paddedSides(modifier, 0.0f, 16.0f, 0.0f, 28.0f, 5), subtitleColor, 0L, null, 0L, null,
                        0L, 0, false, 0, 0, subtitleStyle, composer, 48, 0, 131064
                    )
                    val showAltSignIn = loginState.showGoogle
                    val email = loginState.email
                    val showEmailForm = loginState.credentialsRevealed
                    val isLoading = loginState.isLoading
                    // Each branch opens a group with its own key, and the q(false) that follows
                    // closes whichever one opened. The Z and q calls must stay paired if a branch
                    // is edited.
                    if (showAltSignIn) {
                        composer.startReplaceGroup(-668243463)
                        val enabled = !isLoading
                        val shape = RoundedCornerShape(12.dp)
                        val buttonModifier = Modifier.fillMaxWidth().height(48.0.dp)
                        val callbackChanged = composer.changed(onEvent)
                        var onAltSignIn = composer.rememberedValue()
                        if (callbackChanged || onAltSignIn === empty) {
                            onAltSignIn = { onEvent(AuthSignOutAction) }
                            composer.updateRememberedValue(onAltSignIn)
                        }
                        k02.i(
                            onAltSignIn as Function0<Unit>, buttonModifier, enabled, shape, null, null, null, googleLabel,
                            composer, 805306416, 496
                        )
                    } else {
                        composer.startReplaceGroup(-673342560)
                    }
                    composer.endReplaceGroup()
                    if (showAltSignIn && !showEmailForm) {
                        composer.startReplaceGroup(-667725267)
                        val linkModifier = Size.paddedSides(modifier, 0.0f, 8.0f, 0.0f, 0.0f, 13)
                        val callbackChanged = composer.changed(onEvent)
                        val enabled = !isLoading
                        var onShowEmailForm = composer.rememberedValue()
                        if (callbackChanged || onShowEmailForm === empty) {
                            onShowEmailForm = { onEvent(AuthResetAction) }
                            composer.updateRememberedValue(onShowEmailForm)
                        }
                        k02.o(
                            onShowEmailForm as Function0<Unit>, linkModifier, enabled, null, null, null, useCredentialsLabel,
                            composer, 805306416, 504
                        )
                    } else {
                        composer.startReplaceGroup(-673342560)
                    }
                    composer.endReplaceGroup()
                    val startArrangement = Arrangement.Start
                    if (showEmailForm) {
                        composer.startReplaceGroup(-667220215)
                        if (showAltSignIn) {
                            composer.startReplaceGroup(-667251401)
                            val dividerRowModifier = Size.padded(Modifier.fillMaxWidth(), 0.0f, 16.0f)
                            val dividerRowPolicy = RowLayout.measurePolicy(startArrangement, centerVertically, composer, 48)
                            val dividerRowKeyHash = composer.compositeKeyHashCode.hashCode()
                            val dividerRowLocalMap = composer.currentCompositionLocalMap
                            val dividerRowMaterialized = ModifierMaterializer.materialize(composer, dividerRowModifier)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor)
                            } else {
                                composer.useNode()
                            }
                            PolylineDecoder.set(composer, dividerRowPolicy, setMeasurePolicy)
                            PolylineDecoder.set(composer, dividerRowLocalMap, setLocalMap)
                            PolylineDecoder.updateKeyHash(dividerRowKeyHash, composer, setCompositeKeyHash, composer, applyKeyHash)
                            PolylineDecoder.set(composer, dividerRowMaterialized, setModifier)
                            pl0.b(WeightModifier(1.0f, true), 0.0f, 0L, composer, 0, 6)
                            val orText = StringResources.get(composer, com.beldania.laynrider.R.string.login_or)
                            val orStyle = (composer.consume(typographyLocal) as Typography).labelMedium
                            val orColor = (composer.consume(colorsLocal) as ColorScheme).onSurfaceVariant.value.toLong()
                            TextViews.text(
                                orText, Size.padded(modifier, 12.0f, 0.0f), orColor, 0L, null, 0L, null, 0L, 0, false,
                                0, 0, orStyle, composer, 48, 0, 131064
                            )
                            pl0.b(WeightModifier(1.0f, true), 0.0f, 0L, composer, 0, 6)
                            composer.endNode()
                        } else {
                            composer.startReplaceGroup(-673342560)
                        }
                        composer.endReplaceGroup()
                        val enabled = !isLoading
                        val emailError = !email.isBlank() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()
                        val emailSupporting: Function2<*, *, *>? = if (!email.isBlank() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) emailInvalid else null
                        val emailKeyboard = KeyboardOptions(keyboardType = KeyboardType.Email)
                        val fillWidth = Modifier.fillMaxWidth()
                        val emailChanged = composer.changed(onEvent)
                        var onEmailChange = composer.rememberedValue()
                        if (emailChanged || onEmailChange === empty) {
                            onEmailChange = { text: String -> onEvent(AuthErrorAction(text)) }
                            composer.updateRememberedValue(onEmailChange)
                        }
                        l62.a(
                            email, onEmailChange as Function1<Any?, Unit>, fillWidth, enabled, null, emailLabel, null,
                            null, null, emailSupporting, emailError, null, emailKeyboard, null, true, 0, 0, null,
                            null, composer, 1573248, 12779520, 8212400
                        )
                        val password = loginState.password
                        val passwordTransformation = PasswordVisualTransformation()
                        val passwordKeyboard = KeyboardOptions(keyboardType = KeyboardType.Password)
                        val passwordModifier = Size.paddedSides(fillWidth, 0.0f, 12.0f, 0.0f, 0.0f, 13)
                        val passwordChanged = composer.changed(onEvent)
                        var onPasswordChange = composer.rememberedValue()
                        if (passwordChanged || onPasswordChange === empty) {
                            onPasswordChange = { text: String -> onEvent(AuthMessageAction(text)) }
                            composer.updateRememberedValue(onPasswordChange)
                        }
                        l62.a(
                            password, onPasswordChange as Function1<Any?, Unit>, passwordModifier, enabled, null,
                            passwordLabel, null, null, null, null, false, passwordTransformation, passwordKeyboard, null, true,
                            0, 0, null, null, composer, 1573248, 12779520, 8208304
                        )
                        // This minimum of 6 characters matches the password error threshold on the
                        // register screen (767). Changing one without the other lets the two
                        // screens disagree.
                        val canSubmit = Patterns.EMAIL_ADDRESS.matcher(email).matches() && loginState.password.length >= 6 && !isLoading
                        val submitShape = RoundedCornerShape(12.dp)
                        val submitModifier = Size.paddedSides(fillWidth, 0.0f, 20.0f, 0.0f, 0.0f, 13).height(48.0.dp)
                        val submitChanged = composer.changed(onEvent)
                        var onSubmit = composer.rememberedValue()
                        if (submitChanged || onSubmit === empty) {
                            onSubmit = { onEvent(AuthSignInAction) }
                            composer.updateRememberedValue(onSubmit)
                        }
                        k02.d(
                            onSubmit as Function0<Unit>, submitModifier, canSubmit, submitShape, null, null, null,
                            null, ComposableLambdas.rememberLambda(412134373, Function3Lambdas(loginState, 9), composer), composer, 805306416, 496
                        )
                    } else {
                        composer.startReplaceGroup(-673342560)
                    }
                    composer.endReplaceGroup()
                    val registerRowModifier = Size.paddedSides(modifier, 0.0f, 20.0f, 0.0f, 0.0f, 13)
                    val registerRowPolicy = RowLayout.measurePolicy(startArrangement, centerVertically, composer, 48)
                    val registerRowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val registerRowLocalMap = composer.currentCompositionLocalMap
                    val registerRowMaterialized = ModifierMaterializer.materialize(composer, registerRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    PolylineDecoder.set(composer, registerRowPolicy, setMeasurePolicy)
                    PolylineDecoder.set(composer, registerRowLocalMap, setLocalMap)
                    PolylineDecoder.updateKeyHash(registerRowKeyHash, composer, setCompositeKeyHash, composer, applyKeyHash)
                    PolylineDecoder.set(composer, registerRowMaterialized, setModifier)
                    TextViews.text(
                        StringResources.get(composer, com.beldania.laynrider.R.string.login_no_account), null, 0L, 0L, null, 0L,
                        null, 0L, 0, false, 0, 0, (composer.consume(typographyLocal) as Typography).bodyMedium, composer, 0, 0, 131070
                    )
                    val registerChanged = composer.changed(onEvent)
                    var onRegister = composer.rememberedValue()
                    if (registerChanged || onRegister === empty) {
                        onRegister = { onEvent(AuthIdleState) }
                        composer.updateRememberedValue(onRegister)
                    }
                    k02.o(onRegister as Function0<Unit>, null, !isLoading, null, null, null, registerLabel, composer, 805306368, 506)
                    composer.endNode()
                    val context = composer.consume(LocalContext) as Context
                    val privacyUrl = StringResources.get(composer, com.beldania.laynrider.R.string.url_privacy_policy)
                    val notice = StringResources.get(composer, com.beldania.laynrider.R.string.auth_terms_notice_login)
                    val noticeStyle = (composer.consume(typographyLocal) as Typography).bodySmall
                    val noticeColor = (composer.consume(colorsLocal) as ColorScheme).onSurfaceVariant.value.toLong()
                    val noticeModifier = Size.paddedSides(modifier, 8.0f, 16.0f, 8.0f, 0.0f, 8)
                    val linkChanged = composer.changed(privacyUrl) or composer.changedInstance(context)
                    var onNoticeClick = composer.rememberedValue()
                    if (linkChanged || onNoticeClick === empty) {
                        onNoticeClick = ActionLambda(context, 10, privacyUrl)
                        composer.updateRememberedValue(onNoticeClick)
                    }
                    TextViews.text(
                        notice, noticeModifier.clickable(onClick = onNoticeClick as Function0<Unit>), noticeColor,
                        0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, noticeStyle, composer, 0, 0, 130040
                    )
                    Spacers.spacer(composer, modifier.height(32.0.dp))
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            17 -> {
                // A non-null content replaces the greeting entirely. The greeting text switches to
                // the generic string when the name is blank.
                val content = extra as Function2<Any?, Int, Unit>?
                val greetingName = captured as String
                val rawComposer = p1 as Composer
                val changed = p2 as Int
                val shouldCompose = (changed and 3) != 2
                val skipFlag = changed and 1
                val composer = rawComposer
                if (composer.shouldExecute(shouldCompose, skipFlag)) {
                    if (content != null) {
                        composer.startReplaceGroup(1371604886)
                        content.invoke(composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1371675163)
                        val greeting: String
                        if (greetingName.isBlank()) {
                            greeting = StringResources.groupedString(
                                composer, 1371758367, com.beldania.laynrider.R.string.home_greeting_generic,
                                composer, false
                            )
                        } else {
                            composer.startReplaceGroup(1371873532)
                            greeting = StringResources.formatted(com.beldania.laynrider.R.string.home_greeting, arrayOf<Any?>(greetingName), composer)
                            composer.endReplaceGroup()
                        }
                        TextViews.text(greeting, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val style = captured as TextStyle
                val content = extra as Function2<Composer, Int, Unit>
                val composer = p1 as Composer
                p2 as Int
                tg4.a(style, content, composer, 1)
                return unit
            }
        }
    }
}

/*
 * Draws the sign-in form, the registration form, a comment field and a greeting as Compose
 * composable bodies, and also wraps content in a text style, all from one two-argument callable
 * whose kind, fixed at construction, selects the body that invoke runs. The Compose runtime calls
 * invoke with a Composer and an Int of change flags, and each composable body first decides
 * whether to run or to skip to the end of its group. The form bodies read a UI state object from
 * captured and send each user action out through the function in extra as an event object, so a
 * form only changes when the caller supplies new state. Layout nodes are emitted by hand in a
 * fixed sequence: start, create or reuse, property setters, children, end. Callbacks are cached in
 * the composer's remembered slots, read in the same order on every run, and the shared field and
 * button labels are built once in the companion.
 */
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
     * Builds a kind 17 instance. The name becomes captured and the content becomes extra, matching
     * the casts in invoke's kind 17 branch: captured is read as a String and extra as a nullable
     * composable Function2. Passing null content makes that branch draw the greeting text instead
     * of the content.
     */
    constructor(name: String, content: Function2<*, *, *>?) : this(17, name, content)

    /**
     * The flags argument is dropped. Only kind, captured and extra reach the primary constructor,
     * reordered, so two instances that differ only in flags behave the same.
     */
    constructor(captured: Any?, flags: Int, kind: Int, extra: Any?) : this(kind, captured, extra)

    /** The composable label lambdas the screens hand to their fields and buttons, made once. */
    private companion object {
        // Each label is created once, when the companion is first used, with
        // composableLambdaInstance, a distinct key and false as its tracked argument. Every
        // ComposeLambda3 instance then shares these objects, so every recomposition of a form
        // hands the same label object to its field or button. Each label wraps an AuthFormContent
        // or SwitchableComposableLambda of a given kind, and that kind is what picks the text the
        // label shows.
        val commentLabel = composableLambdaInstance(-1306120519, false, AuthFormContent(2))
        val commentHint = composableLambdaInstance(-1306120520, false, AuthFormContent(3))
        val emailInvalid = composableLambdaInstance(-1306120521, false, AuthFormContent(11))
        val emailLabel = composableLambdaInstance(-1306120522, false, AuthFormContent(12))
        val passwordLabel = composableLambdaInstance(-1306120523, false, AuthFormContent(13))
        val googleLabel = composableLambdaInstance(-1306120524, false, SwitchableComposableLambda(15))
        val useCredentialsLabel = composableLambdaInstance(-1306120525, false, SwitchableComposableLambda(16))
        val registerLabel = composableLambdaInstance(-1306120526, false, SwitchableComposableLambda(17))
        val registerEmailInvalid = composableLambdaInstance(-1306120527, false, AuthFormContent(15))
        val registerEmailLabel = composableLambdaInstance(-1306120528, false, AuthFormContent(29))
        val registerPasswordLabel = composableLambdaInstance(-1306120529, false, AuthFormContent(16))
        val passwordShort = composableLambdaInstance(-1306120530, false, AuthFormContent(17))
        val passwordsMismatch = composableLambdaInstance(-1306120531, false, AuthFormContent(18))
        val confirmPasswordLabel = composableLambdaInstance(-1306120532, false, AuthFormContent(19))
        val addPhotoLabel = composableLambdaInstance(-1306120533, false, SwitchableComposableLambda(20))
        val fullNameLabel = composableLambdaInstance(-1306120534, false, AuthFormContent(20))
        val nameHelp = composableLambdaInstance(-1306120535, false, AuthFormContent(21))
        val phoneLabel = composableLambdaInstance(-1306120536, false, AuthFormContent(22))
        val phoneHelp = composableLambdaInstance(-1306120537, false, AuthFormContent(23))
        val makeLabel = composableLambdaInstance(-1306120538, false, AuthFormContent(24))
        val modelLabel = composableLambdaInstance(-1306120539, false, AuthFormContent(25))
        val colourLabel = composableLambdaInstance(-1306120540, false, AuthFormContent(26))
        val plateLabel = composableLambdaInstance(-1306120541, false, AuthFormContent(27))
        val seatsLabel = composableLambdaInstance(-1306120542, false, AuthFormContent(28))
        val signInLabel = composableLambdaInstance(-1306120543, false, SwitchableComposableLambda(21))
        val registerGoogleLabel = composableLambdaInstance(-1306120544, false, SwitchableComposableLambda(22))
    }

    /**
     * Kind 2 body. It casts captured to RegisterUiState and extra to the event sink, then emits
     * one scrolling column. The column holds the logo, the title and subtitle, and the email,
     * password and confirm fields. A driver-only block follows with photo, name, phone, vehicle
     * chips, vehicle fields and a checkbox. After it come the terms row, the submit button, the
     * sign-in row, an optional second submit button and a bottom spacer. Every text or checkbox
     * edit is sent as a RegisterEdit built around a state copy, so this function never changes
     * state itself.
     */
    private fun composeRegisterScreen(p1: Any?, p2: Any?): Any? {
        val state = captured as RegisterUiState
        val onEvent = extra as Function1<Any?, Unit>
        val rawComposer = p1 as Composer
        val changed = p2 as Int
        val centerVertically = Alignment.CenterVertically
        // Worked values: changed = 2 gives 2 and 3 = 2, so shouldCompose is false; changed = 6
        // also gives 2 and is false; changed = 0 or 5 gives 0 or 1, so it is true. skipFlag is
        // changed and 1. Both go to shouldExecute, and when that returns false the else branch
        // calls skipToGroupEnd instead of emitting anything.
        val shouldCompose = (changed and 3) != 2
        val skipFlag = changed and 1
        val composer = rawComposer
        if (composer.shouldExecute(shouldCompose, skipFlag)) {
            // Modifiers apply from outer to inner. imePadding sits outside verticalScroll, so the
            // scroll container shrinks when the keyboard opens and lower fields can still be
            // scrolled into view. The 24dp padding sits inside the scroll, so it scrolls together
            // with the content.
            val columnModifier = Modifier.fillMaxSize().imePadding().verticalScroll(ScrollModifiers.rememberScrollState(composer)).padding(24.dp)
            val centerHorizontally = Alignment.CenterHorizontally
            val centerArrangement = Arrangement.Center
            // The column centres its children vertically and horizontally. When the content is
            // taller than the screen, the vertical scroll takes over.
            val columnPolicy = ColumnLayout.measurePolicy(centerArrangement, centerHorizontally, composer, 54)
            // The key hash, the composition-local map and the materialized modifier are all read
            // before startReusableNode. The setters below then apply them to whichever node the
            // insert-or-reuse step yields.
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = ModifierMaterializer.materialize(composer, columnModifier)
            val nodeConstructor = ComposeUiNodeSetters.CONSTRUCTOR
            // Opens the column node. It is closed by the final endNode in this branch. Every
            // nested row below repeats this open, set, children, endNode sequence, and if an
            // endNode were left out, later children would attach to the wrong parent.
            composer.startReusableNode()
            // On the first composition inserting is true and a new node is created from the
            // constructor. On later passes useNode reuses the existing node, and the setters then
            // run against it either way.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNodeSetters.SET_MEASURE_POLICY
            // Writes the measure policy, the local map, the key hash and the modifier to the node,
            // each through its ComposeUiNodeSetters entry. The outer column applies the hash with
            // setHash and then calls reset, while the nested rows do both in one updateKeyHash
            // call.
            PolylineDecoder.set(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNodeSetters.SET_LOCAL_MAP
            PolylineDecoder.set(composer, localMap, setLocalMap)
            val setCompositeKeyHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH
            PolylineDecoder.setHash(composer, compositeKeyHash, setCompositeKeyHash)
            val applyKeyHash = ComposeUiNodeSetters.SET_RESET
            PolylineDecoder.reset(composer, applyKeyHash)
            val setModifier = ComposeUiNodeSetters.SET_MODIFIER
            PolylineDecoder.set(composer, materialized, setModifier)
            // The register logo is 80dp tall, against 96dp on the sign-in form.
            val logo = PainterResources.painterResource(composer, com.beldania.laynrider.R.drawable.app_logo)
            val logoDescription = StringResources.get(composer, com.beldania.laynrider.R.string.app_logo_desc)
            val modifier = Modifier
            Images.image(logo, logoDescription, modifier.height(80.0.dp), null, 0.0f, composer, 0x6180)
            // State fields are read into locals once per composition. isSubmitting is held as
            // isLoading, which disables the submit button, the second submit button and the
            // sign-in link.
            val isDriver = state.isDriver
            val phone = state.phone
            val driverDetail = state.fullName
            val email = state.email
            val confirmPassword = state.confirmPassword
            val password = state.password
            val isLoading = state.isSubmitting
            // Title and subtitle are both chosen by isDriver, so a driver and a rider see
            // different headings over the same form.
            val title = StringResources.get(
                composer,
                if (isDriver) com.beldania.laynrider.R.string.register_title_driver
                else com.beldania.laynrider.R.string.register_title_rider
            )
            val titleStyle = (composer.consume(TypographyLocals.TYPOGRAPHY) as Typography).headlineSmall
            TextViews.text(
                title, Size.paddedSides(modifier, 0.0f, 12.0f, 0.0f, 0.0f, 13), 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0,
                titleStyle, composer, 48, 0, 130044
            )
            val subtitle = StringResources.get(
                composer,
                if (isDriver) com.beldania.laynrider.R.string.register_subtitle_driver
                else com.beldania.laynrider.R.string.register_subtitle_rider
            )
            val subtitleStyle = (composer.consume(TypographyLocals.TYPOGRAPHY) as Typography).bodyMedium
            val subtitleColor = (composer.consume(ColorLocals.COLORS) as ColorScheme).onSurfaceVariant.value.toLong()
            TextViews.text(
                subtitle, Size.paddedSides(modifier, 0.0f, 4.0f, 0.0f, 20.0f, 5), subtitleColor, 0L, null, 0L, TextAlign.Center, 0L, 0,
                false, 0, 0, subtitleStyle, composer, 48, 0, 130040
            )
            // The error flag and the supporting text are computed with the same condition, so they
            // cannot disagree. Both stay off while email.isBlank() holds.
            val emailError = !email.isBlank() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()
            val emailSupporting: Function2<*, *, *>? = if (!email.isBlank() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) registerEmailInvalid else null
            // The email keyboard type only changes the soft keyboard. Acceptance is still decided
            // by the pattern check above.
            val emailKeyboard = KeyboardOptions(keyboardType = KeyboardType.Email)
            val fillWidth = Modifier.fillMaxWidth()
            val emailChanged = composer.changed(onEvent)
            // Remembered values are positional: each rememberedValue call reads the next slot in
            // the group. Every field therefore needs its own call in a stable order, and each
            // callback is rebuilt only when onEvent changes or the slot still holds
            // Composer.Empty.
            var onEmailChange = composer.rememberedValue()
            val empty = Composer.Empty
            if (emailChanged || onEmailChange === empty) {
                onEmailChange = { v: String -> onEvent(RegisterEdit { it.copy(email = v) }) }
                composer.updateRememberedValue(onEmailChange)
            }
            // The email field receives registerEmailInvalid as supporting content and emailError
            // as its error flag together, so the message and the error colouring appear and
            // disappear at the same time.
            OutlinedTextFields.outlinedTextField(
                email, onEmailChange as Function1<Any?, Unit>, fillWidth, false, null, registerEmailLabel, null, null, null,
                emailSupporting, emailError, null, emailKeyboard, null, true, 0, 0, null, null, composer, 1573248,
                12779520, 8212408
            )
            // A password is flagged when it is not blank and it has fewer than 6 characters.
            val passwordError = !password.isBlank() && password.length < 6
            val passwordTransformation = PasswordVisualTransformation()
            val passwordKeyboard = KeyboardOptions(keyboardType = KeyboardType.Password)
            // The password field sits 12dp below email. The same offset is used for most fields
            // that follow.
            val passwordModifier = Size.paddedSides(fillWidth, 0.0f, 12.0f, 0.0f, 0.0f, 13)
            val passwordChanged = composer.changed(onEvent)
            var onPasswordChange = composer.rememberedValue()
            if (passwordChanged || onPasswordChange === empty) {
                onPasswordChange = { v: String -> onEvent(RegisterEdit { it.copy(password = v) }) }
                composer.updateRememberedValue(onPasswordChange)
            }
            // passwordShort is passed as supporting content on every composition, not only when
            // passwordError is true. Only the error flag depends on the length check.
            OutlinedTextFields.outlinedTextField(
                password, onPasswordChange as Function1<Any?, Unit>, passwordModifier, false, null, registerPasswordLabel, null,
                null, null, passwordShort, passwordError, passwordTransformation, passwordKeyboard, null, true, 0, 0, null,
                null, composer, 1573248, 12779904, 8196024
            )
            val confirmError: Boolean
            // The confirm field is flagged only when it is not blank and it differs from the
            // password. The supporting text at 788 repeats the same test.
            if (!confirmPassword.isBlank() && password != confirmPassword) {
                confirmError = true
            } else {
                confirmError = false
            }
            val confirmSupporting: Function2<*, *, *>? =
                if (!confirmPassword.isBlank() && password != confirmPassword) passwordsMismatch else null
            val confirmTransformation = PasswordVisualTransformation()
            val confirmKeyboard = KeyboardOptions(keyboardType = KeyboardType.Password)
            // The confirm field masks its input like the password field. Its own remembered
            // callback writes confirmPassword, so the two values are stored separately and
            // compared at the mismatch check above.
            val confirmModifier = Size.paddedSides(fillWidth, 0.0f, 12.0f, 0.0f, 0.0f, 13)
            val confirmChanged = composer.changed(onEvent)
            var onConfirmChange = composer.rememberedValue()
            if (confirmChanged || onConfirmChange === empty) {
                onConfirmChange = { v: String -> onEvent(RegisterEdit { it.copy(confirmPassword = v) }) }
                composer.updateRememberedValue(onConfirmChange)
            }
            OutlinedTextFields.outlinedTextField(
                confirmPassword, onConfirmChange as Function1<Any?, Unit>, confirmModifier, false, null, confirmPasswordLabel,
                null, null, null, confirmSupporting, confirmError, confirmTransformation, confirmKeyboard, null, true,
                0, 0, null, null, composer, 1573248, 12779520, 8196024
            )
            // The Start arrangement is shared by the legit row and the terms row, both of which
            // align their checkbox and text vertically centred.
            val startArrangement = Arrangement.Start
            // The driver block lives in its own replace group, and the rider branch opens and
            // closes an empty group with a different key. The many remembered callbacks inside the
            // block belong to that group, so switching isDriver drops or creates them as a unit
            // instead of shifting the slots read by the terms row and buttons after it.
            if (isDriver) {
                composer.startReplaceGroup(2121589104)
                HorizontalDividers.divider(Size.padded(modifier, 0.0f, 20.0f), 0.0f, 0L, composer, 6, 6)
                TextViews.text(
                    StringResources.get(composer, com.beldania.laynrider.R.string.register_section_details), null, 0L, 0L, null,
                    0L, null, 0L, 0, false, 0, 0, (composer.consume(TypographyLocals.TYPOGRAPHY) as Typography).titleMedium, composer, 0, 0, 131070
                )
                // The avatar and the add-photo text button both send RegisterPickPhoto. Each has
                // its own remembered lambda because each rememberedValue call owns a separate
                // slot. hasPhoto is simply photo != null.
                val photo = state.photo
                val hasPhoto = photo != null
                val photoChanged = composer.changed(onEvent)
                var onPhotoClick = composer.rememberedValue()
                if (photoChanged || onPhotoClick === empty) {
                    onPhotoClick = { onEvent(RegisterPickPhoto) }
                    composer.updateRememberedValue(onPhotoClick)
                }
                RideUiHelpers.profileAvatar(
                    photo, hasPhoto, onPhotoClick as Function0<Unit>, Size.paddedSides(modifier, 0.0f, 12.0f, 0.0f, 0.0f, 13),
                    false, 0.0f, composer, 3072, 48
                )
                val pickChanged = composer.changed(onEvent)
                var onPickPhoto = composer.rememberedValue()
                if (pickChanged || onPickPhoto === empty) {
                    onPickPhoto = { onEvent(RegisterPickPhoto) }
                    composer.updateRememberedValue(onPickPhoto)
                }
                Buttons.textButton(onPickPhoto as Function0<Unit>, null, false, null, null, null, addPhotoLabel, composer, 805306368, 510)
                // A blank name never shows an error. A non-blank name is flagged when
                // isValidNameLength returns false, and nameHelp is always passed as its supporting
                // content.
                val driverDetailError = !driverDetail.isBlank() && !RideUiHelpers.isValidNameLength(driverDetail)
                val driverDetailModifier = Size.paddedSides(fillWidth, 0.0f, 8.0f, 0.0f, 0.0f, 13)
                val driverDetailChanged = composer.changed(onEvent)
                var onDriverDetailChange = composer.rememberedValue()
                if (driverDetailChanged || onDriverDetailChange === empty) {
                    onDriverDetailChange = { v: String -> onEvent(RegisterEdit { it.copy(fullName = v) }) }
                    composer.updateRememberedValue(onDriverDetailChange)
                }
                OutlinedTextFields.outlinedTextField(
                    driverDetail, onDriverDetailChange as Function1<Any?, Unit>, driverDetailModifier, false, null,
                    fullNameLabel, null, null, null, nameHelp, driverDetailError, null, null, null, true, 0, 0, null, null,
                    composer, 1573248, 12583296, 8245176
                )
                // The phone field follows the same rule: blank means no error; otherwise an error
                // when isTenDigitNumber returns false. phoneHelp is always shown under it.
                val phoneError = !phone.isBlank() && !RideUiHelpers.isTenDigitNumber(phone)
                val phoneKeyboard = KeyboardOptions(keyboardType = KeyboardType.Phone)
                val phoneModifier = Size.paddedSides(fillWidth, 0.0f, 12.0f, 0.0f, 0.0f, 13)
                val phoneChanged = composer.changed(onEvent)
                var onPhoneChange = composer.rememberedValue()
                if (phoneChanged || onPhoneChange === empty) {
                    onPhoneChange = { v: String -> onEvent(RegisterEdit { it.copy(phone = v) }) }
                    composer.updateRememberedValue(onPhoneChange)
                }
                OutlinedTextFields.outlinedTextField(
                    phone, onPhoneChange as Function1<Any?, Unit>, phoneModifier, false, null, phoneLabel, null, null,
                    null, phoneHelp, phoneError, null, phoneKeyboard, null, true, 0, 0, null, null, composer, 1573248,
                    12779904, 8212408
                )
                HorizontalDividers.divider(Size.padded(modifier, 0.0f, 20.0f), 0.0f, 0L, composer, 6, 6)
                TextViews.text(
                    StringResources.get(composer, com.beldania.laynrider.R.string.register_section_vehicle), null, 0L, 0L, null,
                    0L, null, 0L, 0, false, 0, 0, (composer.consume(TypographyLocals.TYPOGRAPHY) as Typography).titleMedium, composer, 0, 0, 131070
                )
                // The vehicle chips go into a flow row with 8dp spacing. Their content is
                // RegisterVehicleChips with the same state and event sink, kept through
                // rememberLambda under a fixed key.
                FlowLayouts.flowRow(
                    Size.paddedSides(fillWidth, 0.0f, 12.0f, 0.0f, 0.0f, 13), Arrangements.spacedBy(8.0f), null, null, 0, 0,
                    ComposableLambdas.rememberLambda(1251139310, RegisterVehicleChips(state, onEvent), composer), composer, 1572918, 60
                )
                // The make, model, colour and plate fields pass false as their error flag and no
                // supporting text, so this form shows no validation state for them. Each writes
                // its own state field through RegisterEdit.
                val firstVehicleField = state.make
                val firstVehicleModifier = Size.paddedSides(fillWidth, 0.0f, 12.0f, 0.0f, 0.0f, 13)
                val firstVehicleChanged = composer.changed(onEvent)
                var onFirstVehicleChange = composer.rememberedValue()
                if (firstVehicleChanged || onFirstVehicleChange === empty) {
                    onFirstVehicleChange = { v: String -> onEvent(RegisterEdit { it.copy(make = v) }) }
                    composer.updateRememberedValue(onFirstVehicleChange)
                }
                OutlinedTextFields.outlinedTextField(
                    firstVehicleField, onFirstVehicleChange as Function1<Any?, Unit>, firstVehicleModifier, false,
                    null, makeLabel, null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer,
                    1573248, 12582912, 8257464
                )
                val secondVehicleField = state.model
                val secondVehicleModifier = Size.paddedSides(fillWidth, 0.0f, 12.0f, 0.0f, 0.0f, 13)
                val secondVehicleChanged = composer.changed(onEvent)
                var onSecondVehicleChange = composer.rememberedValue()
                if (secondVehicleChanged || onSecondVehicleChange === empty) {
                    onSecondVehicleChange = { v: String -> onEvent(RegisterEdit { it.copy(model = v) }) }
                    composer.updateRememberedValue(onSecondVehicleChange)
                }
                OutlinedTextFields.outlinedTextField(
                    secondVehicleField, onSecondVehicleChange as Function1<Any?, Unit>, secondVehicleModifier, false,
                    null, modelLabel, null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer,
                    1573248, 12582912, 8257464
                )
                val thirdVehicleField = state.colour
                val thirdVehicleModifier = Size.paddedSides(fillWidth, 0.0f, 12.0f, 0.0f, 0.0f, 13)
                val thirdVehicleChanged = composer.changed(onEvent)
                var onThirdVehicleChange = composer.rememberedValue()
                if (thirdVehicleChanged || onThirdVehicleChange === empty) {
                    onThirdVehicleChange = { v: String -> onEvent(RegisterEdit { it.copy(colour = v) }) }
                    composer.updateRememberedValue(onThirdVehicleChange)
                }
                OutlinedTextFields.outlinedTextField(
                    thirdVehicleField, onThirdVehicleChange as Function1<Any?, Unit>, thirdVehicleModifier, false,
                    null, colourLabel, null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer,
                    1573248, 12582912, 8257464
                )
                val fourthVehicleField = state.plate
                val fourthVehicleModifier = Size.paddedSides(fillWidth, 0.0f, 12.0f, 0.0f, 0.0f, 13)
                val fourthVehicleChanged = composer.changed(onEvent)
                var onFourthVehicleChange = composer.rememberedValue()
                if (fourthVehicleChanged || onFourthVehicleChange === empty) {
                    onFourthVehicleChange = { v: String -> onEvent(RegisterEdit { it.copy(plate = v) }) }
                    composer.updateRememberedValue(onFourthVehicleChange)
                }
                OutlinedTextFields.outlinedTextField(
                    fourthVehicleField, onFourthVehicleChange as Function1<Any?, Unit>, fourthVehicleModifier, false,
                    null, plateLabel, null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer,
                    1573248, 12582912, 8257464
                )
                val vehicleNumberField = state.seats
                // Seats uses the Number keyboard, but, like the other vehicle fields, it has no
                // error flag here.
                val numberKeyboard = KeyboardOptions(keyboardType = KeyboardType.Number)
                val vehicleNumberModifier = Size.paddedSides(fillWidth, 0.0f, 12.0f, 0.0f, 0.0f, 13)
                val vehicleNumberChanged = composer.changed(onEvent)
                var onVehicleNumberChange = composer.rememberedValue()
                if (vehicleNumberChanged || onVehicleNumberChange === empty) {
                    onVehicleNumberChange = { v: String -> onEvent(RegisterEdit { it.copy(seats = v) }) }
                    composer.updateRememberedValue(onVehicleNumberChange)
                }
                OutlinedTextFields.outlinedTextField(
                    vehicleNumberField, onVehicleNumberChange as Function1<Any?, Unit>, vehicleNumberModifier, false,
                    null, seatsLabel, null, null, null, null, false, null, numberKeyboard, null, true, 0, 0, null, null,
                    composer, 1573248, 12779520, 8224696
                )
                val docsLater = StringResources.get(composer, com.beldania.laynrider.R.string.register_docs_later)
                val docsStyle = (composer.consume(TypographyLocals.TYPOGRAPHY) as Typography).labelSmall
                val docsColor = (composer.consume(ColorLocals.COLORS) as ColorScheme).onSurfaceVariant.value.toLong()
                TextViews.text(
                    docsLater, Size.paddedSides(modifier, 0.0f, 12.0f, 0.0f, 0.0f, 13), docsColor, 0L, null, 0L, null, 0L, 0,
                    false, 0, 0, docsStyle, composer, 48, 0, 131064
                )
                // The legit row is emitted with the same node sequence as the column. Only the
                // checkbox toggles legitAccepted; the text beside it has no click handler.
                val legitRowModifier = Size.paddedSides(fillWidth, 0.0f, 12.0f, 0.0f, 0.0f, 13)
                val legitRowPolicy = RowLayout.measurePolicy(startArrangement, centerVertically, composer, 48)
                val legitRowKeyHash = composer.compositeKeyHashCode.hashCode()
                val legitRowLocalMap = composer.currentCompositionLocalMap
                val legitRowMaterialized = ModifierMaterializer.materialize(composer, legitRowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                PolylineDecoder.set(composer, legitRowPolicy, setMeasurePolicy)
                PolylineDecoder.set(composer, legitRowLocalMap, setLocalMap)
                PolylineDecoder.updateKeyHash(legitRowKeyHash, composer, setCompositeKeyHash, composer, applyKeyHash)
                PolylineDecoder.set(composer, legitRowMaterialized, setModifier)
                val legitAccepted = state.legitAccepted
                val legitChanged = composer.changed(onEvent)
                var onLegitChange = composer.rememberedValue()
                if (legitChanged || onLegitChange === empty) {
                    onLegitChange = { v: Boolean -> onEvent(RegisterEdit { it.copy(legitAccepted = v) }) }
                    composer.updateRememberedValue(onLegitChange)
                }
                Buttons.checkbox(legitAccepted, onLegitChange as Function1<Any?, Unit>, null, false, null, composer, 0)
                TextViews.text(
                    StringResources.get(composer, com.beldania.laynrider.R.string.register_accept_legit), null, 0L, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, (composer.consume(TypographyLocals.TYPOGRAPHY) as Typography).bodyMedium, composer, 0, 0, 131070
                )
                // endNode closes the legit row, and endReplaceGroup closes the driver group that
                // began before the divider.
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                // The rider branch opens and immediately closes an empty group, so both branches
                // leave the same nesting behind.
                composer.startReplaceGroup(2108484660)
                composer.endReplaceGroup()
            }
            // The terms link is remembered with composer.changed(termsUrl) or
            // composer.changedInstance(context). Using or rather than || makes both checks run on
            // every pass, so both comparison slots are always visited, and the callback is rebuilt
            // when either the URL text or the context instance changes.
            val context = composer.consume(LocalContext) as Context
            val termsUrl = StringResources.get(composer, com.beldania.laynrider.R.string.url_terms_conditions)
            val termsRowModifier = Size.paddedSides(fillWidth, 0.0f, 16.0f, 0.0f, 0.0f, 13)
            val termsRowPolicy = RowLayout.measurePolicy(startArrangement, centerVertically, composer, 48)
            val termsRowKeyHash = composer.compositeKeyHashCode.hashCode()
            val termsRowLocalMap = composer.currentCompositionLocalMap
            val termsRowMaterialized = ModifierMaterializer.materialize(composer, termsRowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            PolylineDecoder.set(composer, termsRowPolicy, setMeasurePolicy)
            PolylineDecoder.set(composer, termsRowLocalMap, setLocalMap)
            PolylineDecoder.updateKeyHash(termsRowKeyHash, composer, setCompositeKeyHash, composer, applyKeyHash)
            PolylineDecoder.set(composer, termsRowMaterialized, setModifier)
            val termsAccepted = state.termsAccepted
            val termsChanged = composer.changed(onEvent)
            var onTermsChange = composer.rememberedValue()
            if (termsChanged || onTermsChange === empty) {
                onTermsChange = { v: Boolean -> onEvent(RegisterEdit { it.copy(termsAccepted = v) }) }
                composer.updateRememberedValue(onTermsChange)
            }
            // Ticking the checkbox sends a RegisterEdit setting termsAccepted. The text beside it
            // is clickable and runs the ActionLambda built with kind 11 and termsUrl.
            Buttons.checkbox(termsAccepted, onTermsChange as Function1<Any?, Unit>, null, false, null, composer, 0)
            val acceptTerms = StringResources.get(composer, com.beldania.laynrider.R.string.register_accept_terms)
            val acceptTermsStyle = (composer.consume(TypographyLocals.TYPOGRAPHY) as Typography).bodyMedium
            val linkChanged = composer.changed(termsUrl) or composer.changedInstance(context)
            var onTermsClick = composer.rememberedValue()
            if (linkChanged || onTermsClick === empty) {
                onTermsClick = ActionLambda(context, 11, termsUrl)
                composer.updateRememberedValue(onTermsClick)
            }
            TextViews.text(
                acceptTerms, modifier.clickable(onClick = onTermsClick as Function0<Unit>), 0L, 0L, null, 0L,
                null, 0L, 0, false, 0, 0, acceptTermsStyle, composer, 0, 0, 131068
            )
            // Closes the terms row. The submit button that follows is a direct child of the
            // column.
            composer.endNode()
            // Submitting requires state.canSubmit() and no load in progress.
            val canSubmit = state.canSubmit() && !isLoading
            // The submit button is 48dp tall with 12dp corners and sends RegisterSubmit(0). The
            // second button further down sends RegisterSubmit(1), so the argument tells the event
            // handler which submission was chosen. Its label is Function3Lambdas(state, 11), kept
            // through rememberLambda.
            val submitShape = RoundedCornerShape(12.dp)
            val submitModifier = Size.paddedSides(fillWidth, 0.0f, 20.0f, 0.0f, 0.0f, 13).height(48.0.dp)
            val submitChanged = composer.changed(onEvent)
            var onSubmit = composer.rememberedValue()
            if (submitChanged || onSubmit === empty) {
                onSubmit = { onEvent(RegisterSubmit(0)) }
                composer.updateRememberedValue(onSubmit)
            }
            Buttons.button(
                onSubmit as Function0<Unit>, submitModifier, canSubmit, submitShape, null, null, null, null,
                ComposableLambdas.rememberLambda(-2037325954, Function3Lambdas(state, 11), composer), composer, 805306416, 496
            )
            // The centred row holds the have-account text and the sign-in text button, which sends
            // RegisterToLogin and is disabled while submitting.
            val loginRowModifier = Size.paddedSides(fillWidth, 0.0f, 8.0f, 0.0f, 0.0f, 13)
            val loginRowPolicy = RowLayout.measurePolicy(centerArrangement, centerVertically, composer, 54)
            val loginRowKeyHash = composer.compositeKeyHashCode.hashCode()
            val loginRowLocalMap = composer.currentCompositionLocalMap
            val loginRowMaterialized = ModifierMaterializer.materialize(composer, loginRowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            PolylineDecoder.set(composer, loginRowPolicy, setMeasurePolicy)
            PolylineDecoder.set(composer, loginRowLocalMap, setLocalMap)
            PolylineDecoder.updateKeyHash(loginRowKeyHash, composer, setCompositeKeyHash, composer, applyKeyHash)
            PolylineDecoder.set(composer, loginRowMaterialized, setModifier)
            TextViews.text(
                StringResources.get(composer, com.beldania.laynrider.R.string.register_have_account), null, 0L, 0L, null, 0L,
                null, 0L, 0, false, 0, 0, (composer.consume(TypographyLocals.TYPOGRAPHY) as Typography).bodyMedium, composer, 0, 0, 131070
            )
            val loginChanged = composer.changed(onEvent)
            var onLogin = composer.rememberedValue()
            if (loginChanged || onLogin === empty) {
                onLogin = { onEvent(RegisterToLogin) }
                composer.updateRememberedValue(onLogin)
            }
            Buttons.textButton(onLogin as Function0<Unit>, null, !isLoading, null, null, null, signInLabel, composer, 805306368, 506)
            composer.endNode()
            // The second submit button appears only when showGoogle is true. Both branches open a
            // group and share the single endReplaceGroup after the if, so exactly one group is
            // closed either way.
            if (state.showGoogle) {
                composer.startReplaceGroup(2130155489)
                // The alternative action needs state.termsAccepted, the terms checkbox value, as well as no
                // load in progress.
                val alternativeEnabled = state.termsAccepted && !isLoading
                val alternativeShape = RoundedCornerShape(12.dp)
                val alternativeModifier = Size.paddedSides(fillWidth, 0.0f, 4.0f, 0.0f, 0.0f, 13).height(48.0.dp)
                val alternativeChanged = composer.changed(onEvent)
                var onAlternative = composer.rememberedValue()
                if (alternativeChanged || onAlternative === empty) {
                    onAlternative = { onEvent(RegisterSubmit(1)) }
                    composer.updateRememberedValue(onAlternative)
                }
                Buttons.outlinedButton(
                    onAlternative as Function0<Unit>, alternativeModifier, alternativeEnabled, alternativeShape,
                    null, null, null, registerGoogleLabel, composer, 805306416, 496
                )
            } else {
                composer.startReplaceGroup(2108484660)
            }
            composer.endReplaceGroup()
            // A 32dp spacer ends the scroll content. The final endNode closes the column opened at
            // the start of this branch.
            Spacers.spacer(composer, modifier.height(32.0.dp))
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Kinds 0, 1, 2 and 17 expect a Composer and a change-flag Int. Any other kind goes to the
     * else branch, so for those captured must be a TextStyle and extra a composable Function2, or
     * the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Composer.Empty is read once and compared by identity against each remembered slot to
        // detect a slot that has never been written.
        val empty = Composer.Empty
        val unit = Unit
        when (kind) {
            // Kind 0 emits an unpadded column: a hint text in the onSurfaceVariant colour, a 12dp
            // spacer, then a full-width text field with commentLabel and commentHint. Edits go
            // straight to the captured callback as plain strings.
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
                    // A Top/Start column with the bare Modifier, so it wraps its children and
                    // places them from the top left.
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = Modifier
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val nodeConstructor = ComposeUiNodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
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
                        // The remembered wrapper only forwards the text, so the field always calls
                        // the onTextChange from the latest composition in which it changed.
                        onValueChange = { text: String -> onTextChange(text) }
                        composer.updateRememberedValue(onValueChange)
                    }
                    OutlinedTextFields.outlinedTextField(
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
            // Kind 1 body: the sign-in form. It casts captured to LoginUiState and extra to the
            // event sink and emits a scrolling, centred column with the same modifier chain and
            // node sequence as the register form.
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
                    val logo = PainterResources.painterResource(composer, com.beldania.laynrider.R.drawable.app_logo)
                    val logoDescription = StringResources.get(composer, com.beldania.laynrider.R.string.app_logo_desc)
                    val modifier = Modifier
                    Images.image(logo, logoDescription, modifier.height(96.0.dp), null, 0.0f, composer, 0x6180)
                    val subtitle = StringResources.get(composer, com.beldania.laynrider.R.string.login_subtitle)
                    val typographyLocal = TypographyLocals.TYPOGRAPHY
                    val subtitleStyle = (composer.consume(typographyLocal) as Typography).bodyMedium
                    val colorsLocal = ColorLocals.COLORS
                    val subtitleColor = (composer.consume(colorsLocal) as ColorScheme).onSurfaceVariant.value.toLong()
                    TextViews.text(
                        subtitle, Size.paddedSides(modifier, 0.0f, 16.0f, 0.0f, 28.0f, 5), subtitleColor, 0L, null, 0L, null,
                        0L, 0, false, 0, 0, subtitleStyle, composer, 48, 0, 131064
                    )
                    // Which controls appear follows from two flags. showGoogle false hides the
                    // first button and its link, and the credentials form then shows only when
                    // credentialsRevealed is true. showGoogle true with credentialsRevealed false
                    // shows the button and the link but no form. Both true shows the button, the
                    // or divider and the form.
                    val showAltSignIn = loginState.showGoogle
                    val email = loginState.email
                    val showEmailForm = loginState.credentialsRevealed
                    val isLoading = loginState.isLoading
                    if (showAltSignIn) {
                        // Each optional control is wrapped in its own replace group. The else
                        // branches reuse one key and open an empty group, so the endReplaceGroup
                        // after each if always has a group to close.
                        composer.startReplaceGroup(-668243463)
                        val enabled = !isLoading
                        val shape = RoundedCornerShape(12.dp)
                        val buttonModifier = Modifier.fillMaxWidth().height(48.0.dp)
                        val callbackChanged = composer.changed(onEvent)
                        var onAltSignIn = composer.rememberedValue()
                        if (callbackChanged || onAltSignIn === empty) {
                            // This outlined button is disabled while isLoading and sends
                            // AuthSignOutAction when pressed.
                            onAltSignIn = { onEvent(AuthSignOutAction) }
                            composer.updateRememberedValue(onAltSignIn)
                        }
                        Buttons.outlinedButton(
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
                            // The text link sends AuthResetAction. It is shown only while the form
                            // is still hidden.
                            onShowEmailForm = { onEvent(AuthResetAction) }
                            composer.updateRememberedValue(onShowEmailForm)
                        }
                        Buttons.textButton(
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
                        // The or divider row is drawn only when both the first button and the form
                        // are visible, so it always sits between them.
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
                            // Both dividers take WeightModifier(1f, true), so they share the row
                            // width left over after the or text, one on each side.
                            HorizontalDividers.divider(WeightModifier(1.0f, true), 0.0f, 0L, composer, 0, 6)
                            val orText = StringResources.get(composer, com.beldania.laynrider.R.string.login_or)
                            val orStyle = (composer.consume(typographyLocal) as Typography).labelMedium
                            val orColor = (composer.consume(colorsLocal) as ColorScheme).onSurfaceVariant.value.toLong()
                            TextViews.text(
                                orText, Size.padded(modifier, 12.0f, 0.0f), orColor, 0L, null, 0L, null, 0L, 0, false,
                                0, 0, orStyle, composer, 48, 0, 131064
                            )
                            HorizontalDividers.divider(WeightModifier(1.0f, true), 0.0f, 0L, composer, 0, 6)
                            composer.endNode()
                        } else {
                            composer.startReplaceGroup(-673342560)
                        }
                        composer.endReplaceGroup()
                        val enabled = !isLoading
                        // The error test matches the register form: blank shows no error,
                        // otherwise an error when the email pattern fails. Here the message
                        // content is emailInvalid.
                        val emailError = !email.isBlank() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()
                        val emailSupporting: Function2<*, *, *>? = if (!email.isBlank() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) emailInvalid else null
                        val emailKeyboard = KeyboardOptions(keyboardType = KeyboardType.Email)
                        val fillWidth = Modifier.fillMaxWidth()
                        val emailChanged = composer.changed(onEvent)
                        var onEmailChange = composer.rememberedValue()
                        if (emailChanged || onEmailChange === empty) {
                            // Email edits are sent as AuthErrorAction and password edits as
                            // AuthMessageAction, each carrying the typed text.
                            onEmailChange = { text: String -> onEvent(AuthErrorAction(text)) }
                            composer.updateRememberedValue(onEmailChange)
                        }
                        OutlinedTextFields.outlinedTextField(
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
                        OutlinedTextFields.outlinedTextField(
                            password, onPasswordChange as Function1<Any?, Unit>, passwordModifier, enabled, null,
                            passwordLabel, null, null, null, null, false, passwordTransformation, passwordKeyboard, null, true,
                            0, 0, null, null, composer, 1573248, 12779520, 8208304
                        )
                        val canSubmit = Patterns.EMAIL_ADDRESS.matcher(email).matches() && loginState.password.length >= 6 && !isLoading
                        val submitShape = RoundedCornerShape(12.dp)
                        val submitModifier = Size.paddedSides(fillWidth, 0.0f, 20.0f, 0.0f, 0.0f, 13).height(48.0.dp)
                        val submitChanged = composer.changed(onEvent)
                        var onSubmit = composer.rememberedValue()
                        if (submitChanged || onSubmit === empty) {
                            // Submitting sends AuthSignInAction. The button label is
                            // Function3Lambdas(loginState, 9), kept through rememberLambda.
                            onSubmit = { onEvent(AuthSignInAction) }
                            composer.updateRememberedValue(onSubmit)
                        }
                        Buttons.button(
                            onSubmit as Function0<Unit>, submitModifier, canSubmit, submitShape, null, null, null,
                            null, ComposableLambdas.rememberLambda(412134373, Function3Lambdas(loginState, 9), composer), composer, 805306416, 496
                        )
                    } else {
                        composer.startReplaceGroup(-673342560)
                    }
                    composer.endReplaceGroup()
                    // The register row is always emitted, whatever the flags. Its text button
                    // sends AuthIdleState and is disabled while isLoading.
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
                    Buttons.textButton(onRegister as Function0<Unit>, null, !isLoading, null, null, null, registerLabel, composer, 805306368, 506)
                    composer.endNode()
                    // The whole privacy notice is one clickable text that runs
                    // ActionLambda(context, 10, privacyUrl). As with the terms link, that lambda
                    // is rebuilt when the URL or the context instance changes, and both checks
                    // always run.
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
            // Kind 2 is kept in its own method. It returns Unit like the other composable kinds.
            2 -> return composeRegisterScreen(p1, p2)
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
                    // A non-null content is called in its own group with a change value of 0, so
                    // it recomposes on its own terms rather than using the caller's flags.
                    if (content != null) {
                        composer.startReplaceGroup(1371604886)
                        content.invoke(composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1371675163)
                        val greeting: String
                        // For example, a name of three spaces is blank and takes the generic
                        // string from groupedString. A non-blank name is the only format argument
                        // of home_greeting, formatted inside its own replace group.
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
                        // The greeting text gets no modifier and a null style, so it inherits
                        // whatever text style surrounds it.
                        TextViews.text(greeting, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // p2 is cast to Int but its value is not used. provideTextStyle always receives 1
                // as its change value, and extra is run as the content under the given style.
                val style = captured as TextStyle
                val content = extra as Function2<Composer, Int, Unit>
                val composer = p1 as Composer
                p2 as Int
                TextStyleProviders.provideTextStyle(style, content, composer, 1)
                return unit
            }
        }
    }
}

/*
 * Composes ComposeLambda3 kind 1 from a LoginUiState with both strings empty and collects every
 * event it sends. The test checks that each text can be scrolled into view, that Sign in starts
 * disabled, and that typing an address yields exactly one AuthErrorAction carrying it.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The login screen (ComposeLambda3 kind 1) renders its texts and fields through the real Compose and hands on what is typed. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {

    /**
     * The rule composes inside a bare ComponentActivity, which withComposeHost registers first.
     */
    private val rule = createComposeRule()

    @get:Rule
    val chain: RuleChain = withComposeHost(rule)

    @Suppress("UNCHECKED_CAST")
    @Test
    fun loginScreenShowsItsFormAndPassesOnTheEmail() {
        val events = mutableListOf<Any?>()
        val state = LoginUiState("", "", false, false, null, false, false, false, true)
        // The cast lets the lambda be called as a composable taking a Composer and a changed-flags
        // int; the unchecked warning is suppressed above.
        val screen = ComposeLambda3(1, state, { event: Any? -> events.add(event) }) as Function2<Composer, Int, Unit>
        rule.setContent { screen.invoke(currentComposer, 0) }
        for (text in listOf("Sign in to book your ride", "Email", "Password", "Don't have an account?", "Register",
                "By signing in you agree to our Terms and Privacy Policy.")) {
            // Scrolling first matters because assertIsDisplayed fails for nodes outside the
            // viewport.
            rule.onNodeWithText(text).performScrollTo().assertIsDisplayed()
        }
        rule.onNodeWithText("Sign in").assertIsNotEnabled()
        // The node found by the Email label is the field itself, so this types into it.
        rule.onNodeWithText("Email").performTextInput("rider@example.com")
        // single() also fails if the whole input produced more or fewer than one event.
        assertEquals("rider@example.com", (events.single() as AuthErrorAction).value)
    }
}

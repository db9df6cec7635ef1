/*
 * Renders four AuthFormContent pieces, one per mode value, in one Column under a real composition,
 * then checks that each of four expected strings is displayed.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The login form's compiled pieces render through the real Compose with their strings. */
@RunWith(RobolectricTestRunner::class)
class AuthFormContentTest {

    private val rule = createComposeRule()

    @get:Rule
    val chain: RuleChain = withComposeHost(rule)

    @Suppress("UNCHECKED_CAST")
    @Test
    fun loginFormPiecesShowTheirStrings() {
        rule.setContent {
            Column {
                for (mode in intArrayOf(12, 13, 11, 5)) {
                    (AuthFormContent(mode) as Function2<Composer, Int, Unit>).invoke(currentComposer, 0)
                }
            }
        }
        for (text in listOf("Email", "Password", "Enter a valid email address", "You're offline. Some information may be out of date.")) {
            rule.onNodeWithText(text).assertIsDisplayed()
        }
    }
}

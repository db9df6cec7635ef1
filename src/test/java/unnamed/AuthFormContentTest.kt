package unnamed

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login form's compiled pieces render through the real Compose with their strings. */
@RunWith(RobolectricTestRunner::class)
class AuthFormContentTest {

    private val rule = createComposeRule()

    /** The rule's host activity is not in the app's manifest, which is all that Robolectric reads. */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(rule)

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

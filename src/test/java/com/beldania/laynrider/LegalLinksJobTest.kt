/*
 * Starts signed out, taps the legal notice on the login screen and the terms text on the register
 * screen, and reads the intent each tap starts from Robolectric's record of started activities.
 * Both must be view intents carrying their own page's address.
 */
package com.beldania.laynrider

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The privacy notice on the login screen and the terms on the register screen open their pages in a browser. */
@RunWith(RobolectricTestRunner::class)
class LegalLinksJobTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun tappingThePrivacyNoticeAndTheTermsOpensTheirPages() {
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
        ActivityScenario.launch(RiderActivity::class.java).use { scenario ->
            fun opened(): Intent? {
                var intent: Intent? = null
                scenario.onActivity { intent = shadowOf(it).nextStartedActivity }
                return intent
            }
            rule.onNodeWithText("By signing in you agree to our Terms and Privacy Policy.").performScrollTo().performClick()
            val privacy = opened()!!
            assertEquals(Intent.ACTION_VIEW, privacy.action)
            assertEquals("https://laynrider.example/privacy", privacy.dataString)
            rule.onNodeWithText("Register").performScrollTo().performClick()
            rule.onNodeWithText("I accept the Terms and Conditions").performScrollTo().performClick()
            val terms = opened()!!
            assertEquals(Intent.ACTION_VIEW, terms.action)
            assertEquals("https://laynrider.example/terms", terms.dataString)
        }
    }
}

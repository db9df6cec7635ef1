/*
 * Drives e-mail registration end to end through RiderActivity, finding nodes only by their visible
 * text and by the single toggleable terms box. The form's two gates are checked in turn. First, a
 * mismatched confirmation shows an error and keeps Create account disabled. Then, with the
 * passwords matching but the box unticked, the button is still disabled. Only after the box is
 * ticked again does the button enable. The test then waits for home and reads the new user and
 * their users document back.
 */
package com.beldania.laynrider

import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Register from RiderActivity: the login screen's register link opens the form, which refuses mismatched passwords and
 * an unticked terms box; a new e-mail then gets its account and users/{uid} with the terms, and home opens.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterJobTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun aNewRiderRegistersAcceptsTheTermsAndReachesHome() {
        // Both singletons are reset first, so no account or document from an earlier test is
        // present when the new e-mail is registered.
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
        ActivityScenario.launch(RiderActivity::class.java).use {
            rule.onNodeWithText("Register").performScrollTo().performClick()
            rule.onNodeWithText("Create your account").assertExists()
            rule.onNodeWithText("Email").performTextInput("new@example.com")
            rule.onNodeWithText("Password").performScrollTo().performTextInput("secret1")
            rule.onNodeWithText("Confirm password").performScrollTo().performTextInput("secret2")
            // Ticking the box here leaves the password mismatch as the only thing blocking the
            // button.
            rule.onNode(isToggleable()).performScrollTo().performClick()
            rule.onNodeWithText("Passwords do not match").assertExists()
            rule.onNodeWithText("Create account").performScrollTo().assertIsNotEnabled()
            rule.onNodeWithText("Confirm password").performTextReplacement("secret1")
            // This second click unticks the box, so with the passwords now equal the button stays
            // disabled for the terms alone.
            rule.onNode(isToggleable()).performScrollTo().performClick()
            rule.onNodeWithText("Create account").performScrollTo().assertIsNotEnabled()
            // The third click ticks the box again, which is the state the button needs.
            rule.onNode(isToggleable()).performScrollTo().performClick()
            rule.onNodeWithText("Create account").performScrollTo().assertIsEnabled().performClick()
            // Account creation and navigation finish asynchronously, so the test polls for up to 5
            // s for home's text before it reads any state.
            rule.waitUntil(5_000) { rule.onAllNodesWithText("Book a ride").fetchSemanticsNodes().isNotEmpty() }
            // Idling the main looper runs any work still posted to it before the user document is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            val user = FirebaseAuth.getInstance().currentUser!!
            assertEquals("new@example.com", user.email)
            val doc = FirebaseFirestore.getInstance().collection("users").document(user.uid).get().result
            assertEquals("new@example.com", doc.getString("email"))
            assertEquals("email", doc.getString("registeredWith"))
            assertEquals("2026-09-01", doc.getString("acceptedTermsVersion"))
            // The two timestamps are checked only by type, because their values come from the
            // clock.
            assertTrue(doc.get("createdAt") is Timestamp && doc.get("acceptedTermsAt") is Timestamp)
        }
    }
}

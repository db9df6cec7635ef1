/*
 * Signs in through RiderActivity's visible e-mail form, then checks the effects in Auth and
 * Firestore. The account is created and signed out before launch, so the app starts at login with
 * a real account to match. After the click, the current user is checked at once. The test then
 * waits up to 5 s for home and reads the device entries under
 * users/{uid}/devices/laynrider/entries.
 */
package com.beldania.laynrider

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sign in with e-mail from RiderActivity: the login route's form signs the rider in with the typed account and home
 * opens and this device's entry is written.
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun typingARegisteredEmailAndPasswordSignsTheRiderInAndOpensHome() {
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
        val auth = FirebaseAuth.getInstance()
        // Creating the account also signs it in, which is why signOut follows; without it the
        // start would not show the login form.
        auth.createUserWithEmailAndPassword("rider@example.com", "secret1")
        auth.signOut()
        ActivityScenario.launch(RiderActivity::class.java).use {
            rule.onNodeWithText("Sign in with email").performScrollTo().performClick()
            rule.onNodeWithText("Email").performTextInput("rider@example.com")
            rule.onNodeWithText("Password").performTextInput("secret1")
            rule.onNodeWithText("Sign in").performScrollTo().performClick()
            // waitForIdle lets the sign-in launched by the click finish before the current user is
            // checked.
            rule.waitForIdle()
            assertEquals("rider@example.com", auth.currentUser?.email)
            rule.waitUntil(5_000) { rule.onAllNodesWithText("Book a ride").fetchSemanticsNodes().isNotEmpty() }
            // This device's entry, preferred as the account's first, with no push token on this host.
            val entries = FirebaseFirestore.getInstance().collection("users").document(auth.currentUser!!.uid)
                .collection("devices").document("laynrider").collection("entries")
            // single() also fails the test unless exactly one entry was written for this sign-in.
            val entry = runBlocking { entries.get().await() }.documents.single()
            assertEquals(listOf("ANDROID", "NONE", true), listOf(entry.getString("platform"), entry.getString("pushType"), entry.getBoolean("preferred")))
        }
    }
}

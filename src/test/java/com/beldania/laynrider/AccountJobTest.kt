/*
 * Drives RiderActivity under Robolectric through the account menu and checks both the screens and
 * the Firestore documents they change. Before each test, seed signs a rider in and writes two
 * device entries. Every test then launches the activity, opens the menu through openMore and acts
 * on it. Screen steps wait by polling the compose tree for text, and store reads block on Firebase
 * tasks through done, so each assertion runs only after the awaited write or screen has appeared.
 */
package com.beldania.laynrider

import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import component.AppComponent
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account routes from RiderActivity: home's top bar opens more; more signs out, opens my devices and the security hub. */
@RunWith(RobolectricTestRunner::class)
class AccountJobTest {

    /**
     * The rule starts empty and attaches to whatever activity ActivityScenario launches, because
     * each test starts RiderActivity itself.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Set in seed and read after the UI acts, so the tests check the same device collection the
     * app writes to for this rider.
     */
    private lateinit var devices: CollectionReference

    /**
     * Blocks the test thread until the task finishes and returns its result; a failed task throws
     * from await and fails the test.
     */
    private fun <T> done(task: Task<T>): T = runBlocking { task.await() }

    /**
     * Polls for up to five seconds until at least one node carries the text, and fails with a
     * timeout otherwise.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** A signed-in rider with a complete profile, this device's entry (with a push token) and another device's. */
    @Before
    fun seed() {
        val app = ApplicationProvider.getApplicationContext<LaynRiderApp>()
        // The device ID is set before anything launches, so the app treats the entry keyed
        // "this-phone" as this device; the devices test expects that entry to be labelled as such.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "this-phone")
        val uid = seedSignedInRider()
        devices = (app.generatedComponent() as AppComponent).deviceRepository.collectionFor(uid)
        // Both writes are awaited so the entries exist before the activity reads them; the
        // sign-out tests expect this entry's token to be cleared.
        done(devices.document("this-phone").set(mapOf("deviceId" to "this-phone", "model" to "Pixel 8", "pushToken" to "tok", "preferred" to true)))
        done(devices.document("old-tablet").set(mapOf("deviceId" to "old-tablet", "model" to "Galaxy Tab", "pushToken" to "tok2", "preferred" to false)))
    }

    private fun openMore() {
        // "More" is waited for first because home needs time to load after launch, and "Sign out"
        // then confirms that the menu itself is open.
        waitFor("More")
        rule.onNodeWithText("More").performClick()
        waitFor("Sign out")
    }

    @Test
    fun moreOpensMyProfileAndTheTermsAndPrivacyPages() {
        ActivityScenario.launch(RiderActivity::class.java).use { scenario ->
            openMore()
            rule.onNodeWithText("My profile").performScrollTo().performClick()
            waitFor("Save")
            // Pressing back from the profile returns to the menu, which the loop below needs.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitFor("Sign out")
            val app = ApplicationProvider.getApplicationContext<LaynRiderApp>()
            // Each entry is paired with the string resource that holds its address, so the
            // expected value comes from the app's own resources.
            for ((entry, url) in listOf("Terms and conditions" to R.string.url_terms_conditions, "Privacy policy" to R.string.url_privacy_policy)) {
                rule.onNodeWithText(entry).performScrollTo().performClick()
                // nextStartedActivity takes the oldest unread started intent from the shadow, so
                // each click is checked against its own launch.
                assertEquals(app.getString(url), shadowOf(app).nextStartedActivity.dataString)
            }
        }
    }

    @Test
    fun signingOutFromMoreClearsThisDevicesTokenAndOpensLogin() {
        ActivityScenario.launch(RiderActivity::class.java).use {
            openMore()
            rule.onNodeWithText("Sign out").performScrollTo().performClick()
            waitFor("Sign in with email")
            // Running the queued main-looper work lets the sign-out finish before auth and the
            // token are checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(FirebaseAuth.getInstance().currentUser)
            // Sign-out leaves the entry in place with an empty token, so the field reads as "" and
            // not null.
            assertEquals("", done(devices.document("this-phone").get()).getString("pushToken"))
        }
    }

    /**
     * Maps each device ID to its preferred flag; a document without the field maps to null.
     */
    private fun preferred(): Map<String, Boolean?> = done(devices.get()).documents.associate { it.id to it.getBoolean("preferred") }

    @Test
    fun myDevicesMakesAnotherPreferredUnlinksItAndUnlinkingThisOneSignsOut() {
        ActivityScenario.launch(RiderActivity::class.java).use {
            openMore()
            rule.onNodeWithText("My devices").performClick()
            waitFor("Galaxy Tab")
            rule.onNodeWithText("This device").assertExists()
            rule.onNodeWithText("Make preferred").performClick()
            // Choosing the other device flips both flags, so the map must show exactly one true.
            rule.waitUntil(5_000) { preferred() == mapOf("old-tablet" to true, "this-phone" to false) }
            // Index 0 is the other device's Unlink, as the next wait for its name to vanish shows.
            rule.onAllNodesWithText("Unlink")[0].performClick()
            rule.waitUntil(5_000) { rule.onAllNodes(hasText("Galaxy Tab")).fetchSemanticsNodes().isEmpty() }
            assertEquals(setOf("this-phone"), preferred().keys)
            // Once one entry is left, only one Unlink remains, and unlinking this device signs the
            // rider out and leaves the collection empty.
            rule.onNodeWithText("Unlink").performClick()
            waitFor("Sign in with email")
            assertEquals(emptyMap<String, Boolean?>(), preferred())
            assertNull(FirebaseAuth.getInstance().currentUser)
        }
    }

    @Test
    fun deletingTheAccountWaitsOutTheCountdownMarksItAndSignsThisDeviceOut() {
        // The user document is read directly to check the suspension fields that the delete flow
        // writes.
        val user = FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().currentUser!!.uid)
        ActivityScenario.launch(RiderActivity::class.java).use {
            openMore()
            rule.onNodeWithText("Security").performScrollTo().performClick()
            waitFor("Delete my account")
            rule.onNodeWithText("Delete my account").performClick()
            waitFor("Delete your account?")
            rule.onNodeWithText("Cancel").performClick()
            rule.waitUntil(5_000) { rule.onAllNodes(hasText("Delete your account?")).fetchSemanticsNodes().isEmpty() }
            // Cancelling must write nothing, so the suspended field is still absent.
            assertNull(done(user.get()).get("suspended"))
            rule.onNodeWithText("Delete my account").performClick()
            // The confirm button starts disabled, with a five-second countdown in its label.
            rule.onNodeWithText("Delete my account (wait 5 s)").assertIsNotEnabled()
            // The matcher is limited to the dialog because the security screen's own button
            // carries the same text once the countdown ends.
            val confirm = hasText("Delete my account") and hasAnyAncestor(isDialog())
            // Ten seconds leave room for the five-second countdown plus slack.
            rule.waitUntil(10_000) { rule.onAllNodes(confirm and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            rule.onNode(confirm).performClick()
            waitFor("Sign in with email")
            // Deleting suspends the account and records a reason; the user document stays in
            // place.
            assertEquals(true, done(user.get()).getBoolean("suspended"))
            assertEquals("Pending delete", done(user.get()).getString("suspendedReason"))
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(FirebaseAuth.getInstance().currentUser)
            assertEquals("", done(devices.document("this-phone").get()).getString("pushToken"))
        }
    }
}

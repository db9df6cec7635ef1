/*
 * Checks that the start gate reads appConfig/main and that Try again runs it again against the
 * document's current contents. The document is written before launch, so the first run lands on
 * the maintenance screen with its message. It is then rewritten to turn maintenance off and set
 * minSupportedAndroidVersion. The retry must reach the update-required screen instead.
 */
package com.beldania.laynrider

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** RiderActivity's graph: the splash's gate sends the app to the route of its outcome. */
@RunWith(RobolectricTestRunner::class)
class RiderActivityStartTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun maintenanceShowsAndTryingAgainRunsTheGateOnceMore() {
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
        val appConfig = FirebaseFirestore.getInstance().collection("appConfig").document("main")
        appConfig.set(mapOf("maintenanceMode" to true, "maintenanceMessage" to "Back at six"))
        ActivityScenario.launch(RiderActivity::class.java).use {
            rule.onNodeWithText("Under maintenance").assertIsDisplayed()
            rule.onNodeWithText("Back at six").assertIsDisplayed()
            appConfig.set(mapOf("maintenanceMode" to false, "minSupportedAndroidVersion" to 2L))
            // The rewrite above happens while maintenance is on screen, so only the retry can pick
            // it up.
            rule.onNodeWithText("Try again").performClick()
            rule.onNodeWithText("Update required").assertIsDisplayed()
        }
    }
}

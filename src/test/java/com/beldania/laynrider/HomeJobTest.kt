package com.beldania.laynrider

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home from RiderActivity: a signed-in rider with a complete profile sees the approved drivers. */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun aSignedInRiderSeesTheApprovedDriversOnHome() {
        seedSignedInRider()
        val firestore = FirebaseFirestore.getInstance()
        for ((id, name) in listOf("d1" to "Thabo Driver", "d2" to "Lerato Driver")) {
            firestore.collection("users").document(id).set(mapOf("displayName" to name))
            firestore.collection("laynfleet").document("main").collection("drivers").document(id)
                .set(mapOf("approvalStatus" to "APPROVED", "online" to false))
        }
        ActivityScenario.launch(RiderActivity::class.java).use {
            // The drivers are listed below the dashboard's greeting, quick ride and filter: scrolled to, each is shown.
            rule.waitUntil(5_000) { runCatching { rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Lerato Driver")) }.isSuccess }
            rule.onNodeWithText("Lerato Driver", substring = true).assertIsDisplayed()
            rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Thabo Driver"))
            rule.onNodeWithText("Thabo Driver", substring = true).assertIsDisplayed()
        }
    }
}

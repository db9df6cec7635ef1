/*
 * Seeds a signed-in rider and two approved drivers, then checks how home orders them and that
 * choosing a driver starts the booking flow. d1 is marked online in Firestore and given a fresh
 * location in the Realtime Database, while d2 is offline. Order is read from a depth-first walk of
 * the unmerged semantics tree, so comparing indexes checks which label the tree holds first.
 */
package com.beldania.laynrider

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Home from RiderActivity: a signed-in rider with a complete profile sees the approved drivers, the online one among
 * the available drivers and the offline one marked, and choosing a driver opens the booking.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Collects the Text labels of a node and then, recursively, of its children; nodes without
     * text contribute nothing.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrElseNullable(SemanticsProperties.Text) { null } ?: emptyList()).map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun aSignedInRiderSeesTheApprovedDriversOnHomeAndChoosesOne() {
        seedSignedInRider()
        val firestore = FirebaseFirestore.getInstance()
        for ((id, name) in listOf("d1" to "Thabo Driver", "d2" to "Lerato Driver")) {
            firestore.collection("users").document(id).set(mapOf("displayName" to name))
            firestore.collection("laynfleet").document("main").collection("drivers").document(id)
                .set(mapOf("approvalStatus" to "APPROVED", "online" to (id == "d1")))
        }
        // Only d1 gets a location, stamped with the current time.
        FirebaseDatabase.getInstance().getReference("driverLocations/d1")
            .setValue(mapOf("online" to true, "updatedAt" to System.currentTimeMillis(), "lat" to -26.5, "lng" to 27.6))
        ActivityScenario.launch(RiderActivity::class.java).use {
            // The drivers are listed below the dashboard's greeting, quick ride and filter.
            rule.waitUntil(5_000) { runCatching { rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Lerato Driver")) }.isSuccess }
            val shown = texts(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode())
            // d1 must follow the Available drivers heading, and d2 must precede the Offline
            // marker, which places the marker after d2's name.
            assertTrue(shown.toString(), shown.indexOf("Available drivers") < shown.indexOf("Thabo Driver"))
            assertTrue(shown.toString(), shown.indexOf("Lerato Driver") < shown.indexOf("Offline"))
            rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Thabo Driver"))
            rule.onNodeWithText("Thabo Driver").performClick()
            rule.waitUntil(5_000) { rule.onAllNodes(hasText("Where should we pick you up?")).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}

package com.beldania.laynrider

import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import component.AppComponent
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
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
        FirebaseDatabase.resetForTests()
        val firestore = FirebaseFirestore.getInstance()
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("rider@example.com", "secret1")
        val uid = auth.currentUser!!.uid
        firestore.collection("users").document(uid)
            .set(mapOf("displayName" to "Rider One", "phone" to "0821234567", "photoUrl" to "https://example.com/r.png"))
        val app = ApplicationProvider.getApplicationContext<LaynRiderApp>()
        val androidId = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"
        (app.generatedComponent() as AppComponent).deviceRepository.collectionFor(uid).document(androidId).set(mapOf("pushToken" to ""))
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

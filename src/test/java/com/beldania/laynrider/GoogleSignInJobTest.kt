/*
 * Drives the Google button on the login screen through Credential Manager, answered by a provider
 * declared on the test's own package. useGoogleAccount must run before the activity launches: it
 * resets the auth and database singletons, switches the platform credential service off, registers
 * the stub service and then sets which account the stub hands back. One test checks that the
 * returned address becomes the signed-in user's and is written to users/{uid}. The other passes no
 * account and checks that the error text shows while nobody is signed in.
 */
package com.beldania.laynrider

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import credentialstub.GoogleAccountProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

/**
 * Google sign-in from RiderActivity: the account Credential Manager hands over is signed in, gets its user document and
 * home opens; with no account the login screen shows why.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInJobTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private fun useGoogleAccount(email: String?) {
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The platform credential service is marked unavailable and a service on the app's own
        // package declares GoogleAccountProvider through the metadata key, so the sign-in request
        // is answered by the stub.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        shadowOf(context.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = context.packageName
            name = "credentialstub.GoogleAccountService"
            metaData = Bundle().apply {
                putString("androidx.credentials.CREDENTIAL_PROVIDER_KEY", GoogleAccountProvider::class.java.name)
            }
        })
        // A null email is the no-account case, which the second test expects to end in the login
        // screen's error; the display name is the same in both tests.
        GoogleAccountProvider.setAccount(email, "G Rider")
    }

    @Test
    fun theGoogleButtonSignsInWritesTheUserAndOpensHome() {
        useGoogleAccount("g.rider@example.com")
        ActivityScenario.launch(RiderActivity::class.java).use {
            rule.onNodeWithText("Continue with Google").performScrollTo().performClick()
            rule.waitUntil(5_000) { rule.onAllNodesWithText("Book a ride").fetchSemanticsNodes().isNotEmpty() }
            // These reads run only after home has shown, which the wait above guarantees; the
            // non-null assertion fails the test if no user was signed in.
            val user = FirebaseAuth.getInstance().currentUser!!
            assertEquals("g.rider@example.com", user.email)
            val doc = FirebaseFirestore.getInstance().collection("users").document(user.uid).get().result
            assertEquals("g.rider@example.com", doc.getString("email"))
        }
    }

    @Test
    fun withNoGoogleAccountTheLoginScreenShowsTheError() {
        useGoogleAccount(null)
        ActivityScenario.launch(RiderActivity::class.java).use {
            rule.onNodeWithText("Continue with Google").performScrollTo().performClick()
            rule.waitUntil(5_000) { rule.onAllNodesWithText("No Google account is available").fetchSemanticsNodes().isNotEmpty() }
            assertNull(FirebaseAuth.getInstance().currentUser)
        }
    }
}

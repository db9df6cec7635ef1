/*
 * Creates an email user whose users document holds only an email and a one-word name, then signs
 * out so the test signs in through the UI. A 300 by 200 PNG is written into the cache to serve as
 * the gallery result. The test checks home's profile prompt, the name and phone limits on
 * myProfile, and two photo uploads that each give a new URL. It ends by checking that home drops
 * the prompt. The Firebase singletons are reset before any getInstance call.
 */
package com.beldania.laynrider

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * My profile from RiderActivity: a rider signs in with an incomplete profile, home sends them to myProfile, where a
 * four-word name and a nine-digit phone are refused, the name and phone are saved and a gallery photo is cropped and
 * uploaded; back on home the profile gate lets them through.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun anIncompleteProfileIsFilledOnMyProfileAndHomeLetsTheRiderThrough() {
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
        FirebaseDatabase.resetForTests()
        val auth = FirebaseAuth.getInstance()
        // The user is created only to get a uid for the document below; signing out afterwards
        // makes the login screen appear at launch.
        auth.createUserWithEmailAndPassword("rider@example.com", "secret1")
        val uid = auth.currentUser!!.uid
        auth.signOut()
        val user = FirebaseFirestore.getInstance().collection("users").document(uid)
        // No phone is stored, so the profile counts as incomplete and home shows the prompt.
        user.set(mapOf("email" to "rider@example.com", "displayName" to "Ana"))
        // The image the gallery hands back.
        val app = ApplicationProvider.getApplicationContext<LaynRiderApp>()
        val picture = File(app.cacheDir, "picked.png")
        picture.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        ActivityScenario.launch(RiderActivity::class.java).use { scenario ->
            rule.onNodeWithText("Sign in with email").performScrollTo().performClick()
            rule.onNodeWithText("Email").performTextInput("rider@example.com")
            rule.onNodeWithText("Password").performTextInput("secret1")
            rule.onNodeWithText("Sign in").performScrollTo().performClick()
            waitFor("Complete your profile to book a ride")
            rule.onNodeWithText("Complete your profile to book a ride").performClick()

            waitFor("Ana")
            val name = rule.onNode(hasSetTextAction() and hasText("Full name"))
            val phone = rule.onNode(hasSetTextAction() and hasText("Phone number"))
            val save = rule.onNodeWithText("Save")
            // Four words are typed but only the first three stay in the field, as the exact match
            // below shows, and that three-word name is what gets saved.
            name.performTextReplacement("Ana Maria de Cruz")
            rule.onNodeWithText("Ana Maria de", substring = false).assertExists()
            // Nine digits leave Save disabled; the ten-digit replacement enables it.
            phone.performTextInput("091712345")
            save.performScrollTo().assertIsNotEnabled()
            phone.performTextReplacement("0917123456")
            save.assertIsEnabled().performClick()
            // Polls the stored document until the phone appears, which marks the save as complete.
            rule.waitUntil(5_000) { user.get().result.getString("phone") == "0917123456" }
            assertEquals("Ana Maria de", user.get().result.getString("displayName"))

            // The avatar, the gallery, the crop; the cropped bytes come back from a worker thread and the upload starts
            // on the main looper. A second photo is a new upload with a URL of its own.
            var photoUrl: String? = null
            repeat(2) {
                // The avatar is matched by its placeholder glyph or by its content description, so
                // the same matcher works on both passes, before and after a photo is set.
                rule.onNode(hasText("\ud83d\udc64") or hasContentDescription("Profile photo")).performScrollTo().performClick()
                rule.onNodeWithText("Choose from gallery").performClick()
                rule.waitForIdle()
                scenario.onActivity { activity ->
                    val request = shadowOf(activity).nextStartedActivityForResult
                    assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
                    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
                }
                waitFor("Use photo")
                rule.onNodeWithText("Use photo").performClick()
                // Keeps the previous URL so that the second pass waits for a different one, not
                // the first upload's.
                val before = photoUrl
                // Idles the main looper on each poll because the upload is started there after the
                // crop finishes on a worker thread.
                rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); user.get().result.getString("photoUrl").let { !it.isNullOrEmpty() && it != before } }
                photoUrl = user.get().result.getString("photoUrl")!!
                // The URL is parsed as a file URI here, and the file it names must hold bytes.
                assertTrue(File(Uri.parse(photoUrl).path!!).length() > 0)
            }

            rule.onNodeWithText("Back").performClick()
            waitFor("Book a ride")
            // Home may draw before the saved profile reaches it, so the prompt's disappearance is
            // waited for.
            rule.waitUntil(5_000) { rule.onAllNodesWithText("Complete your profile to book a ride").fetchSemanticsNodes().isEmpty() }
        }
    }

    private fun waitFor(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
}

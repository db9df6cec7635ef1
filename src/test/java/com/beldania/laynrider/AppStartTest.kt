/*
 * Launches the app once in a start state chosen by a system property, prints every text on the
 * first screen and saves a screenshot of it. seed writes the Firestore and auth data for that
 * state. The test resets both before seeding so no state from an earlier run is carried over.
 * After launch it walks the semantics tree one level at a time to collect the texts, then draws
 * the window into a PNG.
 */
package com.beldania.laynrider

import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import component.AppComponent
import java.io.File
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the application and RiderActivity; the README's start command runs this class. On the stand-ins the
 * user is new, unless -Dstart.seed names another start: maintenance, upgrade, suspended or rider (signed in).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Any name other than the four handled below, including the default "new", seeds nothing.
     */
    private fun seed(start: String) {
        val firestore = FirebaseFirestore.getInstance()
        val appConfig = firestore.collection("appConfig").document("main")
        when (start) {
            "maintenance" -> appConfig.set(mapOf("maintenanceMode" to true))
            "upgrade" -> appConfig.set(mapOf("minSupportedAndroidVersion" to 2L, "storeUrlPlay" to "https://play.example/laynrider"))
            "suspended", "rider" -> {
                val auth = FirebaseAuth.getInstance()
                auth.createUserWithEmailAndPassword("rider@example.com", "secret1")
                val uid = auth.currentUser!!.uid
                firestore.collection("users").document(uid).set(mapOf("email" to "rider@example.com", "suspended" to (start == "suspended")))
                val app = ApplicationProvider.getApplicationContext<LaynRiderApp>()
                // A null ANDROID_ID falls back to "unknown" as the key of the device entry.
                val androidId = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"
                (app.generatedComponent() as AppComponent).deviceRepository.collectionFor(uid).document(androidId)
                    .set(mapOf("pushToken" to ""))
            }
        }
    }

    @Test
    fun startsTheAppAndShowsTheFirstScreen() {
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
        // Without the property the start is "new", which seed leaves unseeded.
        seed(System.getProperty("start.seed", "new"))
        ActivityScenario.launch(RiderActivity::class.java).use { scenario ->
            rule.waitForIdle()
            scenario.onActivity { activity ->
                assertTrue(activity.application is LaynRiderApp)
                assertNotNull(activity.stringProvider)
                // Starts at each root and expands one level at a time; ifEmpty returns null once a
                // level has no children, which ends the sequence.
                val texts = rule.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
                    generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
                        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
                }
                println("Screen texts: $texts")
                val decor = activity.window.decorView
                // The bitmap matches the decor view's size, and the NATIVE graphics mode set on
                // the class makes draw produce real pixels.
                val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
                decor.draw(Canvas(bitmap))
                // The folder is created first because opening the output stream fails if it is
                // missing.
                File("target/screens").mkdirs()
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                File("target/screens/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
    }
}

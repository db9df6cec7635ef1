/*
 * Checks through Robolectric that registerRider adds the sign-up method, the accepted terms
 * version and two timestamps to an existing users document while keeping its e-mail. It also
 * checks that cancelBooking for an unknown booking returns a failed Result holding a
 * FirebaseFunctionsException rather than throwing. reset runs before each test, so accounts and
 * the signed-in user do not carry over.
 */
package unnamed

import com.google.android.gms.tasks.Task
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctionsException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The registration write of a new rider and the failure path of the booking callables' gateway. */
@RunWith(RobolectricTestRunner::class)
class RegistrationRulesTest {
    /**
     * Blocks until the task settles; await throws the task's exception on failure, so a failed
     * write fails the test.
     */
    private fun <T> done(task: Task<T>): T = runBlocking { task.await() }

    @Before
    fun reset() {
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
    }

    @Test
    fun registerRiderMergesTheTermsAndRegistrationFieldsIntoTheUserDocument() = runBlocking {
        val users = FirebaseFirestore.getInstance().collection("users")
        // Seeding only an e-mail first lets the later e-mail check show that registration merged
        // its fields instead of replacing the document.
        done(users.document("u1").set(mapOf("email" to "new@example.com")))
        assertTrue(TaggedHolder(15).registerRider("u1", "email").isSuccess)
        val doc = done(users.document("u1").get())
        assertEquals("new@example.com", doc.getString("email"))
        assertEquals("email", doc.getString("registeredWith"))
        assertEquals("2026-09-01", doc.getString("acceptedTermsVersion"))
        assertTrue(doc.get("acceptedTermsAt") is Timestamp)
        assertTrue(doc.get("applications.laynFleet.joinedAt") is Timestamp)
    }

    @Test
    fun aRefusedCallableComesBackAsAFailedResult() = runBlocking {
        val result = TaggedHolder(13).cancelBooking("no-such-booking", "rider_plans")
        assertTrue(result.exceptionOrNull() is FirebaseFunctionsException)
    }
}

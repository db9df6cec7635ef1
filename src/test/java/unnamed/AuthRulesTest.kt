/*
 * Checks AuthRepository, AuthStore, DeviceRepository and related helpers against the in-process
 * Firebase singletons. These are reset before each test, with ANDROID_ID fixed to this-device so
 * device entries land at a known path. Sign-in runs through AuthCoroutine.run on a store whose
 * uiState is set by hand. Registration and sign-out run through the repository, and form actions
 * through LambdaDispatcher on the store. Firestore tasks are awaited through done, and work posted
 * to the main looper is idled before any assertion.
 */
package unnamed

import android.os.Looper
import android.provider.Settings
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import com.beldania.laynfleet.core.model.AccountStatus
import com.beldania.laynfleet.core.model.User
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules of signing in, registering, signing out and the soft delete, on the Firebase stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AuthRulesTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val auth get() = FirebaseAuth.getInstance()
    private val firestore get() = FirebaseFirestore.getInstance()
    private lateinit var repository: AuthRepository

    /**
     * Blocks until the task finishes, then returns its result or throws its failure, so assertions
     * never see a write still in flight.
     */
    private fun <T> done(task: Task<T>): T = runBlocking { task.await() }

    @Before
    fun reset() {
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
        // Fixing ANDROID_ID makes entry() below point at the same document the code under test
        // writes.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "this-device")
        repository = AuthRepository(context, "client-id")
    }

    private fun user(uid: String) = done(firestore.collection("users").document(uid).get())

    private fun entry(uid: String) =
        firestore.collection("users").document(uid).collection("devices").document("laynrider").collection("entries").document("this-device")

    @Test
    fun signInShowsSuccessOrTheServiceMessageForAWrongPassword() = runBlocking {
        done(auth.createUserWithEmailAndPassword("rider@example.com", "secret1"))
        auth.signOut()
        val store = AuthStore(repository, DeviceRepository(context, auth, firestore))
        // The e-mail carries surrounding spaces, which sign-in must trim for the later correct
        // attempt to match the account.
        store.uiState.value = store.uiState.value.copy(email = " rider@example.com ", password = "wrong!")
        AuthCoroutine(store, null, 0).run()
        val failed = store.uiState.value
        // A failed sign-in must leave the store with error set, not signed in and no longer
        // loading.
        assertTrue(failed.error && !failed.signedIn && !failed.isLoading)
        // The exception is turned into a readable message; the direct repository call below shows
        // the underlying type.
        assertEquals("The password is wrong.", failed.errorMessage?.message)
        assertTrue(repository.signInWithEmail("rider@example.com", "wrong!").exceptionOrNull() is FirebaseAuthInvalidCredentialsException)

        // Only the password changes, so the spaced e-mail from the failed attempt is reused.
        store.uiState.value = failed.copy(password = "secret1")
        AuthCoroutine(store, null, 0).run()
        val done = store.uiState.value
        // Success clears both the error flag and its message.
        assertTrue(done.signedIn && !done.error && done.errorMessage == null)
        assertEquals("rider@example.com", auth.currentUser?.email)
    }

    @Test
    fun registerCreatesTheUserDocumentWithoutBlankFieldsAndRefusesATakenEmail() = runBlocking {
        // Registration also trims the e-mail and returns the created user.
        val user = repository.registerWithEmailLambda(" new@example.com ", "secret1")
        assertEquals(auth.currentUser!!.uid, user.uid)
        val doc = user(user.uid)
        assertEquals("new@example.com", doc.getString("email"))
        assertTrue(doc.get("createdAt") is Timestamp)
        // The elvis chain is null only if both displayName and photoUrl are absent, so neither may
        // be written.
        assertNull(doc.get("displayName") ?: doc.get("photoUrl"))
        // A second registration with the same e-mail comes back as a failed Result, not a thrown
        // exception.
        assertTrue(repository.registerWithEmail("new@example.com", "other1").exceptionOrNull() is FirebaseAuthUserCollisionException)
    }

    @Test
    fun signOutGoesOnWhenThisDeviceHasNoEntry() = runBlocking {
        // No device entry is written here, so signOut must complete with nothing to clear.
        val uid = done(auth.createUserWithEmailAndPassword("rider@example.com", "secret1")).user!!.uid
        repository.signOut()
        assertNull(auth.currentUser)
        assertFalse(done(entry(uid).get()).exists())
    }

    @Test
    fun softDeleteMarksTheUserSuspendedAndKeepsTheOtherFields() = runBlocking {
        done(firestore.collection("users").document("u1").set(mapOf("email" to "a@example.com", "displayName" to "Ann")))
        // The existing displayName survives alongside the new suspension fields, so the write
        // merges rather than replaces.
        GoogleSignInLambda(5, AccountRepository(), "u1").invoke()
        val doc = user("u1")
        assertEquals(true, doc.getBoolean("suspended"))
        assertEquals("Pending delete", doc.getString("suspendedReason"))
        assertEquals("Ann", doc.getString("displayName"))
        // updatedAt must be stored as a Long, not as a Timestamp.
        assertNotNull(doc.getLong("updatedAt"))
    }

    @Test
    fun theStartCheckFindsWhetherThisDeviceIsStillRegistered() = runBlocking {
        val devices = DeviceRepository(context, auth, firestore)
        // With no entry at this device's path the check gives false; once the entry exists it
        // gives true.
        assertEquals(false, GoogleSignInLambda(7, devices, "u1").invoke())
        done(entry("u1").set(mapOf("deviceId" to "this-device")))
        assertEquals(true, GoogleSignInLambda(7, devices, "u1").invoke())
    }

    @Test
    fun loginActionsEditTheFormRevealItAndSignIn() {
        done(auth.createUserWithEmailAndPassword("rider@example.com", "secret1"))
        auth.signOut()
        val store = AuthStore(repository, DeviceRepository(context, auth, firestore))
        val onEvent = LambdaDispatcher(3, null, store)
        store.uiState.value = store.uiState.value.copy(error = true, errorMessage = LoginErrorMessage("old"))
        // Seventy characters are cut to 64, and the edit also clears the stale error flag.
        onEvent.invoke(AuthErrorAction("x".repeat(70)))
        assertEquals(64, store.uiState.value.email.length)
        assertFalse(store.uiState.value.error)
        onEvent.invoke(AuthClearAction)
        assertNull(store.uiState.value.errorMessage)
        // credentialsRevealed is still false after the clear; AuthResetAction is what sets it.
        assertFalse(store.uiState.value.credentialsRevealed)
        onEvent.invoke(AuthResetAction)
        assertTrue(store.uiState.value.credentialsRevealed)
        onEvent.invoke(AuthErrorAction("rider@example.com"))
        onEvent.invoke(AuthMessageAction("secret1"))
        // Sign-in is launched onto the main looper, so it finishes only at the idle below.
        onEvent.invoke(AuthSignInAction)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(store.uiState.value.signedIn)
    }

    @Test
    fun signOutFromTheAccountClearsTheTokenAndGoesToLogin() {
        val uid = done(auth.createUserWithEmailAndPassword("rider@example.com", "secret1")).user!!.uid
        // The entry starts with a token so the test can see sign-out clear it to an empty string.
        done(entry(uid).set(mapOf("pushToken" to "token-1", "lastSeenAt" to 1L)))
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            // A two-route graph starting at home is enough to observe where sign-out navigates.
            graph = createGraph(startDestination = "home") { composable("home") {}; composable("login") {} }
        }
        SwitchedFunction0(2, AccountViewModel(repository), nav).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(auth.currentUser)
        assertEquals("", done(entry(uid).get()).getString("pushToken"))
        assertEquals("login", nav.currentDestination?.route)
        // The back stack holds only login, so home was popped and Back cannot return to it.
        assertEquals(listOf("login"), nav.currentBackStack.value.mapNotNull { it.destination.route })
    }

    @Test
    fun theUserRepositoryMergesTheProfileAndReadsTheSuspension() = runBlocking {
        val users = MultiRoleAdapter(17)
        // The stored document has an e-mail and a suspended flag that the User passed to upsert
        // lacks.
        done(firestore.collection("users").document("u1").set(mapOf("email" to "a@example.com", "suspended" to true)))
        assertTrue(users.upsertUser(User(uid = "u1", fullName = "Ann Lee", phone = "0821234567")).isSuccess)
        val user = users.getUser("u1") as User
        // The read-back User combines both sides: the name and phone from upsert, plus the stored
        // e-mail, with suspended true read as AccountStatus.SUSPENDED.
        assertEquals(User(uid = "u1", fullName = "Ann Lee", phone = "0821234567", email = "a@example.com", status = AccountStatus.SUSPENDED), user)
        // A missing document reads as null rather than as a failure.
        assertNull(users.getUser("nobody"))
    }

    @Test
    fun signingInRegistersThisDevicesSessionAsTheFirstPreferredOne() = runBlocking {
        val uid = done(auth.createUserWithEmailAndPassword("rider@example.com", "secret1")).user!!.uid
        auth.signOut()
        val store = AuthStore(repository, DeviceRepository(context, auth, firestore))
        store.uiState.value = store.uiState.value.copy(email = "rider@example.com", password = "secret1")
        // This is the account's first sign-in on any device, so its entry must be marked
        // preferred.
        AuthCoroutine(store, null, 0).run()
        val session = done(entry(uid).get())
        assertEquals("this-device", session.getString("deviceId"))
        assertEquals("ANDROID", session.getString("platform"))
        assertEquals("Android ${android.os.Build.VERSION.RELEASE}", session.getString("osVersion"))
        assertEquals("NONE", session.getString("pushType"))
        // With no push token on this host, the entry has pushType NONE and an empty token.
        assertEquals("", session.getString("pushToken"))
        assertEquals(true, session.getBoolean("preferred"))
    }
}

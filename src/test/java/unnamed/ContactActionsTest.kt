/*
 * Drives ActionLambda with three kinds against a Robolectric activity and reads back each intent
 * that activity started. Kind 0 turns a phone number into a wa.me link, and kind 1 opens the
 * dialer with a tel: URI. Kind 12, given an e-mail address, ends on the website once only a
 * browser activity can resolve intents.
 */
package unnamed

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The contact actions: WhatsApp link, dialer, and the support e-mail with its website fallback. */
@RunWith(RobolectricTestRunner::class)
class ContactActionsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * setup() takes the activity through create, start and resume so that it can start other
     * activities.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * Pops the oldest intent the activity started, so each assertion consumes exactly one.
     */
    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun contactActionsOpenWhatsAppTheDialerAndMailOrTheWebsite() {
        // The surrounding spaces and the plus sign are dropped from the number that goes into the
        // link.
        ActionLambda(activity, 0, " +27821234567 ").invoke()
        assertEquals(Uri.parse("https://wa.me/27821234567"), started().data)
        ActionLambda(activity, 1, "+27821234567").invoke()
        started().let { assertEquals(Intent.ACTION_DIAL to "tel:+27821234567", it.action to it.dataString) }

        // From here an intent starts only when a registered activity resolves it, so with no mail
        // handler the action lands on the website.
        shadowOf(app).checkActivities(true)
        val web = ComponentName("web.browser", "web.browser.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(web)
        // The default category is needed because implicit intents passed to startActivity only
        // match filters that include it.
        shadowOf(app.packageManager).addIntentFilterForActivity(web, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        ActionLambda(activity, 12, "help@example.com").invoke()
        assertEquals("https://vendor.example/", started().dataString)
    }
}

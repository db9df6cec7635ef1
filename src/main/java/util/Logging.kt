package util

import android.util.Log

/** The app's debug logging: tags carry the "applogs - " prefix; it is off unless the "applogs" tag is set loggable. */
object Logging {
    @JvmStatic
    fun isDisabled(): Boolean = !Log.isLoggable("applogs", Log.DEBUG)

    @JvmStatic
    fun tag(name: String): String = "applogs - $name"
}

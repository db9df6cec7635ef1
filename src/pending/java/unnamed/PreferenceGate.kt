/*
 * Tells whether data passes a suspend predicate and a named preferences file holds stored values,
 * either for any key or for the given keys.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The identity check against PreferenceGateDefaults.EMPTY_KEYS matters: only that exact set means
 * "any key". Any other empty set makes evaluate always return false.
 */
internal class PreferenceGate(
    private val context: Context,
    private val prefsName: String,
    keys: Set<String>,
    private val predicate: PreferenceSuspendPredicate,
    private val checker: PreferenceChecker,
) {
    // null when every key counts, so any stored value passes the check
    private val keySet: Set<String>? =
        if (keys === PreferenceGateDefaults.EMPTY_KEYS) null else keys.toSet()

    /**
     * Opened lazily, so prefs is touched only after the predicate passes.
     */
    private val prefs by lazy(SwitchLambda(10, context, prefsName))

    public suspend fun evaluate(data: Any?): Boolean {
        if (!predicate(data)) {
            return false
        }
        val keySet = keySet
        if (keySet == null) {
            return (prefs as SharedPreferences).all.isNotEmpty()
        }
        val preferences = prefs as SharedPreferences
        return keySet.any { preferences.contains(it) }
    }
}

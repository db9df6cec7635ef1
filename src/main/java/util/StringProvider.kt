/*
 * Resolves string resource ids to text through the Context it holds.
 */
package util

import android.content.Context
import androidx.annotation.StringRes

class StringProvider(private val context: Context) {
    fun getString(@StringRes resId: Int): String = context.getString(resId)
}

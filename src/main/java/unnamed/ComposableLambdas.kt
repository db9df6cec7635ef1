package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

/** Compose's remembered composable lambda, with the composer passed in. */
object ComposableLambdas {
    /** A block that is already a composable lambda (a Kotlin-written content) is used as it is. */
    @JvmStatic
    fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        block as? ComposableLambda ?: composableLambda(composer, key, true, block)
}

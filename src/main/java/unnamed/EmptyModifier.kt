package unnamed

import androidx.compose.ui.Modifier

/** The empty Modifier under the name the screens call. */
object EmptyModifier : Modifier by Modifier {
    @JvmField val instance: EmptyModifier = this
}

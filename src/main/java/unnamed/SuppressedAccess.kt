/*
 * Looks up Throwable's public addSuppressed(Throwable) and getSuppressed methods once by
 * reflection when the object initializes. Each field is left null when no matching method is
 * found.
 */
package unnamed

import java.lang.reflect.Method

object SuppressedAccess {
    @JvmField
    val addSuppressedMethod: Method?

    @JvmField
    val getSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        addSuppressedMethod = methods.firstOrNull { method ->
            method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
        }
        getSuppressedMethod = methods.firstOrNull { method -> method.name == "getSuppressed" }
    }
}

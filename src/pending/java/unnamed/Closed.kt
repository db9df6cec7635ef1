/*
 * Channel result holding an optional close cause; equality and hashing follow the cause, and a
 * null cause hashes to 0.
 */
package unnamed

internal class Closed(
    @JvmField val cause: Throwable?
) : ChannelResultBase() {
    override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
    override fun hashCode(): Int = cause.hashCode()
    override fun toString(): String = "Closed($cause)"
}

/*
 * Answers each of the four queries by adding what first and second return for the same arguments,
 * and is itself a pw4, so it can be used wherever one is expected.
 */
package unnamed

/**
 * Combines two sources by adding the values they report for each query.
 */
class PairedSum(
    val first: pw4,
    val second: p03
) : pw4 {
    override fun a(density: kr0): Int =
        first.a(density) + second.a(density)

    override fun b(density: kr0, layoutDirection: u12): Int =
        first.b(density, layoutDirection) + second.b(density, layoutDirection)

    override fun c(density: kr0): Int =
        first.c(density) + second.c(density)

    override fun d(density: kr0, layoutDirection: u12): Int =
        first.d(density, layoutDirection) + second.d(density, layoutDirection)

    override fun equals(other: Any?): Boolean {
        // Equality compares both parts.
        return this === other ||
            (other is PairedSum && other.first == first && other.second == second)
    }

    override fun hashCode(): Int {
        return first.hashCode() + second.a.hashCode() * 31
    }

    override fun toString(): String {
        // Renders as "(first + second)" using each part's own toString.
        return "($first + $second)"
    }
}

/*
 * Adapts Math.max to an (Int, Int) -> Int function returning the larger argument.
 */
package unnamed

object MathMaxReference : (Int, Int) -> Int {
    override fun invoke(p1: Int, p2: Int) = Math.max(p1, p2)
}

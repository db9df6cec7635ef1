/*
 * Maps an sg<Item> to an lg0 and keeps a running score per key in scores, but only when p1.a is in
 * selectedIds.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1

internal class RouteScoreMapper(
    private val scores: MutableMap<String, Float>,
    private val state: JobState,
    private val pointMapper: (sg<Item>) -> z11,
    private val stepMapper: (sg<Item>) -> u31,
    private val colorMapper: (sg<Item>) -> b14,
    private val selectedIds: i64<List<Item>>,
    private val isRunning: MutableState<Boolean>
) : Function1<sg<Item>, lg0> {

    override fun invoke(p1: sg<Item>): lg0 {
        return if (p1.a in selectedIds.value) {
            // A key seen for the first time starts at 0f and is stored.
            val startScore = scores.getOrPut(p1.a.f) { 0f }
            // With 2f stored under p1.a.f, a different p1.c.f gets 1f while state.c or isRunning
            // is true, otherwise 3f; the same key keeps 2f.
            val adjustedScore =
                if (p1.c.f == p1.a.f) {
                    startScore
                } else if (state.c.value || isRunning.value) {
                    startScore - 1f
                } else {
                    startScore + 1f
                }
            scores[p1.c.f] = adjustedScore
            lg0(pointMapper(p1), stepMapper(p1), adjustedScore, colorMapper(p1))
        } else {
            yx3.X(z11.b, u31.b)
        }
    }
}

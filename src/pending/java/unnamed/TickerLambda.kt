/*
 * Emits to destination: with a nonzero variant it forwards flag states forever; with variant 0 it
 * sends one timer stamp as ElapsedMillis, then waits for the main-mode end signal.
 */
package unnamed

class TickerLambda(private val destination: (Any) -> Unit, private val variant: Int) {
    suspend fun run(scopeInput: FlowScope) {
        if (variant != 0) {
            // Reports for every initial-pass event whether the flag is clear; never returns.
            while (true) {
                val event = scopeInput.awaitNext(DispatchMode.Initial) as StopFlag
                destination(!StopFlagUtils.isSet(event))
            }
        }
        val ticket = TimerSource.awaitTicket(scopeInput)
        ticket.markHandled()
        destination.invoke(ElapsedMillis(ticket.stamp))

        CoroutineContexts.awaitEnd(scopeInput, DispatchMode.Main)?.markHandled()
    }
}

package unnamed

/** "<before><ms><after><what>", e.g. "❌ [FAILURE] (12ms) registerRider(…)". */
object DurationText {
    @JvmStatic
    fun format(elapsedMs: Long, before: String, after: String, what: String): String = before + elapsedMs + after + what
}

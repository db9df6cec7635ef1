package unnamed

/**
 * Step that fetches the status for the given retry flag. Any failure becomes a [FailureResult]
 * whose code comes from the clock source when retrying and is [attempt] otherwise.
 */
internal fun RetryPolicy.retryWithClock(
    attempt: Int,
): suspend (Boolean) -> Pair<StatusResult, Boolean> = { shouldRetry ->
    val result: StatusResult = try {
        // fetchStatus gets the same flag the result is paired with.
        fetchStatus(shouldRetry)
    } catch (cause: Throwable) {
        // Catching here means a failing fetch still yields a result paired with the flag. The
        // clock source is consulted only on retry.
        FailureResult(if (shouldRetry) clockSource().retry() else attempt, cause)
    }
    result to shouldRetry
}

/**
 * Step that updates the store and wraps the new value; the code comes from the clock source
 * when retrying and is [attempt] otherwise.
 */
internal fun RetryPolicy.retryWithCounter(
    attempt: Int,
): suspend (Boolean) -> DataStoreState = { shouldRetry ->
    val value = store.value.update(StoreTransform(3, null))
    val code = if (shouldRetry) clockSource().retry() else attempt
    DataStoreState(value.hashCode(), code, value)
}

/*
 * Pairs an optional label with an optional function-typed action.
 */
package unnamed

data class AccessibilityAction<T : Function<*>>(val label: String?, val action: T?)

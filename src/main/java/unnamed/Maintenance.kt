/*
 * Maintenance outcome carrying the config's maintenance message for checker.finish.
 */
package unnamed

data class Maintenance(val message: String) : MaintenanceState

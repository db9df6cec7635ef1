package text

/** The process-wide string lookup that RiderActivity installs. */
object UiStrings {
    @JvmStatic
    var resolver: ((Int) -> String)? = null
}

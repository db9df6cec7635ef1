package unnamed

/**
 * Lookup key made of a key and a type, which both need to match
 */
internal class LookupKey(val key: String, val type: CacheType) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as LookupKey
        // Type is compared by identity, so keys match only with the same CacheType instance.
        return key == other.key && type === other.type
    }

    override fun hashCode(): Int = HashCodes.combine(key.hashCode() * 961, 31, false) + type.hashCode()
}

package unnamed

import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A map of preference keys to values that rejects changes once it is frozen.
 */
public class PreferencesMap(
    @JvmField val map: LinkedHashMap<PreferencesKey<*>, Any>,
    frozen: Boolean
) {
    constructor(frozen: Boolean) : this(LinkedHashMap(), frozen)

    @JvmField
    val flag = MultiRoleAdapter(frozen)

    /**
     * The snapshot copies arrays but shares every other value with this map. The returned map
     * rejects modification.
     */
    fun toImmutableMap(): Map<PreferencesKey<*>, Any> = Collections.unmodifiableMap(
        map.entries.associate { entry ->
            when (val value = entry.value) {
                // Clone our mutable ByteArray in case it gets mutated externally.
                is ByteArray -> entry.key to value.copyOf()
                else -> entry.key to entry.value
            }
        }
    )

    fun checkNotMutated() {
        // The flag's state must be an AtomicBoolean. Once it reads true, check throws
        // IllegalStateException, so a frozen map rejects writes.
        check(!(flag.state as AtomicBoolean).get()) {
            "Do mutate preferences once returned to DataStore."
        }
    }

    /**
     * Sets the [key] to the given [value].
     *
     * If [value] is `null`, any existing [key] will be removed. Setting [value] to `null` is the
     * same as removing [key].
     *
     * The contents of [value] will be copied into a new [Set] using [Set.toSet], except in the case
     * of a [ByteArray] where the array will be copied.
     *
     * @param key the key of the value being put into the map.
     * @param value the value which will be associated with [key]. If [value] is `null` then [key]
     * is removed from the map.
     */
    fun <T> set(key: PreferencesKey<T>, value: T) {
        setInternal(key, value)
    }

    fun setInternal(key: PreferencesKey<*>, value: Any?) {
        // Every write path, removal included, checks the freeze flag before touching the map.
        checkNotMutated()
        when (value) {
            null -> {
                checkNotMutated()
                map.remove(key)
            }
            is Set<*> -> {
                // Copying before wrapping means later changes to the caller's set cannot reach the
                // map. The wrapper blocks writes through the stored set.
                map[key] = Collections.unmodifiableSet(value.toSet())
            }
            is ByteArray -> map[key] = value.clone()
            else -> map[key] = value
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is PreferencesMap) return false
        // Sharing one backing map is enough for equality, so entries are not walked.
        if (other.map === map) return true
        if (other.map.size != map.size) return false
        // Sizes already match, so one empty map means both are empty.
        if (other.map.isEmpty()) return true

        // equals for ByteArray is not defined, we have to explicitly handle that case
        return other.map.entries.all { (thisKey, thisValue) ->
            val otherValue = map[thisKey] ?: return@all false
            // ByteArray equals is identity, so arrays compare by content.
            when (thisValue) {
                is ByteArray -> otherValue is ByteArray && thisValue.contentEquals(otherValue)
                else -> thisValue == otherValue
            }
        }
    }

    override fun hashCode(): Int {
        // Only values are summed, so insertion order does not matter. Arrays hash by content, so
        // arrays that equals treats as equal hash alike.
        return map.entries.sumOf { (_, value) ->
            when (value) {
                is ByteArray -> value.contentHashCode()
                else -> value.hashCode()
            }
        }
    }

    override fun toString(): String {
        // Keys are not printed, and array contents are shown only as (ByteArray).
        return map.entries.joinToString(",\n", "{\n", "\n}") { (_, value) ->
            when (value) {
                is ByteArray -> "(ByteArray)"
                else -> "($value) (${value::class.toString()})"
            }
        }
    }
}

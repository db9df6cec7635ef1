// Part of the stand-in for Cloud Firestore (com.google.firebase.firestore), written for this project: how values
// are stored, merged, compared and mapped to and from plain objects.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.Date

@Suppress("UNCHECKED_CAST")
internal object Values {
    /** What a field path reads in a document that lacks it. */
    val MISSING = Any()

    /** The stored form: whole numbers as Long, others as Double, dates as Timestamp, enums by name, objects as maps of their fields. */
    fun normalize(v: Any?): Any? = when (v) {
        null, is Boolean, is String, is Long, is Double, is Timestamp, is DocumentReference, is FieldValue, is ByteArray -> v
        is Int, is Short, is Byte -> (v as Number).toLong()
        is Number -> v.toDouble()
        is Date -> Timestamp(v)
        is Enum<*> -> v.name
        is Map<*, *> -> v.entries.associateTo(LinkedHashMap<String, Any?>()) { (k, x) -> k.toString() to normalize(x) }
        is Collection<*> -> v.mapTo(ArrayList(), ::normalize)
        is Array<*> -> v.mapTo(ArrayList(), ::normalize)
        else -> fieldsOf(v.javaClass).associateTo(LinkedHashMap<String, Any?>()) { it.name to normalize(it.get(v)) }
    }

    fun normalizeMap(data: Any) = normalize(data) as Map<String, Any?>

    fun copy(v: Any?): Any? = when (v) {
        is Map<*, *> -> v.entries.associateTo(LinkedHashMap<String, Any?>()) { (k, x) -> k as String to copy(x) }
        is List<*> -> v.mapTo(ArrayList(), ::copy)
        else -> v
    }

    /** Applies the FieldValues in [v] as to fields that don't exist yet. */
    fun resolve(v: Any?): Any? = when (v) {
        is FieldValue -> v.applyTo(null)
        is Map<*, *> -> v.entries.associateTo(LinkedHashMap<String, Any?>()) { (k, x) -> k as String to resolve(x) }
        else -> v
    }

    fun put(map: MutableMap<String, Any?>, name: String, value: Any?) {
        when {
            value === FieldValue.DELETE -> map.remove(name)
            value is FieldValue -> map[name] = value.applyTo(map[name])
            else -> map[name] = resolve(value)
        }
    }

    /** Merges [fields] into [target] map by map, as set() with SetOptions.merge() does. */
    fun merge(target: MutableMap<String, Any?>, fields: Map<String, Any?>): MutableMap<String, Any?> {
        for ((name, value) in fields) {
            if (value is Map<*, *>) {
                val inner = target[name] as? MutableMap<String, Any?> ?: LinkedHashMap()
                target[name] = merge(inner, value as Map<String, Any?>)
            } else {
                put(target, name, value)
            }
        }
        return target
    }

    fun same(a: Any?, b: Any?): Boolean {
        val n = normalize(b)
        return if (a is Number && n is Number) a.toDouble() == n.toDouble() else a == n
    }

    /**
     * This stub gives byte arrays the same last rank as maps, so they sort after lists; Firestore
     * puts bytes between strings and references, and maps after arrays.
     */
    fun rank(v: Any?) = when (v) {
        null -> 0
        is Boolean -> 1
        is Number -> 2
        is Timestamp -> 3
        is String -> 4
        is DocumentReference -> 5
        is List<*> -> 6
        else -> 7
    }

    /** Orders values of different kinds by kind, then values of one kind by value. */
    fun order(a: Any?, b: Any?): Int {
        if (rank(a) != rank(b)) return rank(a).compareTo(rank(b))
        return when (a) {
            is Boolean -> a.compareTo(b as Boolean)
            is Long -> if (b is Long) a.compareTo(b) else a.toDouble().compareTo((b as Number).toDouble())
            is Number -> a.toDouble().compareTo((b as Number).toDouble())
            is Timestamp -> a.compareTo(b as Timestamp)
            is String -> a.compareTo(b as String)
            is DocumentReference -> a.path.compareTo((b as DocumentReference).path)
            is List<*> -> (a zip b as List<*>).map { (x, y) -> order(x, y) }.firstOrNull { it != 0 } ?: a.size.compareTo(b.size)
            else -> 0
        }
    }

    fun <T> toObject(data: Map<*, *>, type: Class<T>): T {
        val instance = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        for (field in fieldsOf(type)) {
            if (!data.containsKey(field.name)) continue
            val value = convert(data[field.name], field.type)
            if (value != null || !field.type.isPrimitive) field.set(instance, value)
        }
        return instance
    }

    private fun convert(v: Any?, type: Class<*>): Any? = when {
        v == null -> null
        // A Long outside the int range wraps in this stub, whereas Firestore's mapper throws when
        // a number doesn't fit the int field.
        type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> (v as Number).toInt()
        type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType -> (v as Number).toLong()
        type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType -> (v as Number).toDouble()
        type == Float::class.javaPrimitiveType || type == Float::class.javaObjectType -> (v as Number).toFloat()
        type.isEnum -> type.enumConstants.first { (it as Enum<*>).name == v }
        type == Date::class.java -> (v as Timestamp).toDate()
        v is Map<*, *> && !Map::class.java.isAssignableFrom(type) -> toObject(v, type)
        else -> v
    }

    /**
     * This stub counts every non-static, non-transient field, private ones included; Firestore's
     * mapper reads only public fields and getters, and writes through public fields and setters.
     */
    private fun fieldsOf(type: Class<*>): List<Field> =
        generateSequence(type) { it.superclass }.takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
            .onEach { it.isAccessible = true }
            .toList()
}

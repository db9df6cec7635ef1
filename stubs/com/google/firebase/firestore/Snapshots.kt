// Stand-in for Cloud Firestore's snapshots (com.google.firebase.firestore), written for this project.
package com.google.firebase.firestore

import com.google.firebase.Timestamp

/** A document as it stood when read; [raw] is the store's own map, which is never changed afterwards. */
class DocumentSnapshot internal constructor(val reference: DocumentReference, internal val raw: Map<String, Any?>?) {
    val id: String get() = reference.id
    val data: Map<String, Any?>? get() = raw?.let { Values.copy(it) as Map<String, Any?> }

    fun exists() = raw != null

    fun get(field: String): Any? = field(FieldPath.parse(field)).takeIf { it !== Values.MISSING }?.let(Values::copy)
    fun getString(field: String) = get(field) as String?
    fun getLong(field: String) = (get(field) as Number?)?.toLong()
    fun getDouble(field: String) = (get(field) as Number?)?.toDouble()
    fun getBoolean(field: String) = get(field) as Boolean?
    fun getTimestamp(field: String) = get(field) as Timestamp?

    /** Fills a new [valueType] (made by its no-argument constructor) field by field from the data. */
    fun <T> toObject(valueType: Class<T>): T? = raw?.let { Values.toObject(it, valueType) }

    internal fun field(path: FieldPath): Any? {
        if (path == FieldPath.DOCUMENT_ID) return id
        var value: Any? = raw ?: return Values.MISSING
        for (name in path.segments) {
            val map = value as? Map<*, *> ?: return Values.MISSING
            if (!map.containsKey(name)) return Values.MISSING
            value = map[name]
        }
        return value
    }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {
    val isEmpty: Boolean get() = documents.isEmpty()

    fun size() = documents.size
}

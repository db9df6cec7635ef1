// Stand-in for Cloud Firestore's writes: WriteBatch, Transaction, SetOptions, FieldValue
// (com.google.firebase.firestore), written for this project.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.firebase.Timestamp

class SetOptions private constructor(internal val merge: Boolean) {
    companion object {
        @JvmStatic
        fun merge() = SetOptions(true)
    }
}

/** A value that a write works out from the field's current value when it is applied. */
abstract class FieldValue internal constructor() {
    internal abstract fun applyTo(current: Any?): Any?

    private class Transform(private val f: (Any?) -> Any?) : FieldValue() {
        override fun applyTo(current: Any?) = f(current)
    }

    companion object {
        internal val DELETE: FieldValue = Transform { error("delete() is only allowed in update() or set() with merge") }

        @JvmStatic
        fun delete() = DELETE

        /**
         * The timestamp is the device clock's time when the write is applied, whereas Firestore
         * fills in the server's time at commit.
         */
        @JvmStatic
        fun serverTimestamp(): FieldValue = Transform { Timestamp.now() }

        @JvmStatic
        fun increment(l: Long): FieldValue = Transform { if (it is Double) it + l else (it as? Long ?: 0L) + l }

        @JvmStatic
        fun increment(l: Double): FieldValue = Transform { ((it as? Number)?.toDouble() ?: 0.0) + l }

        @JvmStatic
        fun arrayUnion(vararg elements: Any?): FieldValue = Transform { current ->
            val list = (current as? List<*>)?.toMutableList() ?: ArrayList()
            elements.map(Values::normalize).forEach { e -> if (list.none { Values.same(it, e) }) list.add(e) }
            list
        }

        @JvmStatic
        fun arrayRemove(vararg elements: Any?): FieldValue = Transform { current ->
            val removed = elements.map(Values::normalize)
            (current as? List<*>)?.filter { v -> removed.none { Values.same(v, it) } } ?: ArrayList<Any?>()
        }
    }
}

/** One write: how a document's data (null: missing) becomes its new data (null: deleted). */
internal class Write(val path: String, val apply: (Map<String, Any?>?) -> Map<String, Any?>?) {
    companion object {
        fun set(ref: DocumentReference, data: Any, options: SetOptions?) = Write(ref.path) { current ->
            val fields = Values.normalizeMap(data)
            if (options?.merge == true) Values.merge(Values.copy(current ?: emptyMap<String, Any?>()) as MutableMap<String, Any?>, fields)
            else Values.resolve(fields) as Map<String, Any?>
        }

        fun update(ref: DocumentReference, data: Map<String, Any?>) = Write(ref.path) { current ->
            if (current == null) throw FirebaseFirestoreException("No document to update: ${ref.path}", FirebaseFirestoreException.Code.NOT_FOUND)
            val result = Values.copy(current) as MutableMap<String, Any?>
            for ((field, value) in data) {
                val names = field.split('.')
                var map = result
                for (name in names.dropLast(1)) {
                    map = (map[name] as? MutableMap<String, Any?>) ?: LinkedHashMap<String, Any?>().also { map[name] = it }
                }
                Values.put(map, names.last(), Values.normalize(value))
            }
            result
        }

        fun delete(ref: DocumentReference) = Write(ref.path) { null }

        fun pairs(field: String, value: Any?, more: Array<out Any?>) =
            (listOf(field, value) + more).chunked(2).associate { (k, v) -> k as String to v }
    }
}

class WriteBatch internal constructor(private val firestore: FirebaseFirestore) {
    /**
     * A batch here can be changed and committed again after commit, whereas Firestore's WriteBatch
     * throws once it has been committed.
     */
    private val writes = ArrayList<Write>()

    fun set(ref: DocumentReference, data: Any) = apply { writes.add(Write.set(ref, data, null)) }
    fun set(ref: DocumentReference, data: Any, options: SetOptions) = apply { writes.add(Write.set(ref, data, options)) }
    fun update(ref: DocumentReference, data: Map<String, Any?>) = apply { writes.add(Write.update(ref, data)) }
    fun update(ref: DocumentReference, field: String, value: Any?, vararg moreFieldsAndValues: Any?) =
        apply { writes.add(Write.update(ref, Write.pairs(field, value, moreFieldsAndValues))) }
    fun delete(ref: DocumentReference) = apply { writes.add(Write.delete(ref)) }

    /** Applies every write or, when one fails, none. */
    fun commit(): Task<Void> = firestore.commit(writes)
}

class Transaction internal constructor(private val firestore: FirebaseFirestore) {
    internal val writes = ArrayList<Write>()

    fun interface Function<TResult> {
        @Throws(FirebaseFirestoreException::class)
        fun apply(transaction: Transaction): TResult
    }

    /**
     * Reads may follow writes here, whereas Firestore's Transaction requires every get to come
     * before any write and throws otherwise.
     */
    @Throws(FirebaseFirestoreException::class)
    fun get(ref: DocumentReference): DocumentSnapshot = firestore.read(ref)

    fun set(ref: DocumentReference, data: Any) = apply { writes.add(Write.set(ref, data, null)) }
    fun set(ref: DocumentReference, data: Any, options: SetOptions) = apply { writes.add(Write.set(ref, data, options)) }
    fun update(ref: DocumentReference, data: Map<String, Any?>) = apply { writes.add(Write.update(ref, data)) }
    fun update(ref: DocumentReference, field: String, value: Any?, vararg moreFieldsAndValues: Any?) =
        apply { writes.add(Write.update(ref, Write.pairs(field, value, moreFieldsAndValues))) }
    fun delete(ref: DocumentReference) = apply { writes.add(Write.delete(ref)) }
}

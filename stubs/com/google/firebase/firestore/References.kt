// Stand-in for Cloud Firestore's references and queries (com.google.firebase.firestore), written for this project.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')
    val parent: CollectionReference get() = CollectionReference(firestore, path.substringBeforeLast('/'))

    fun collection(collectionPath: String) = CollectionReference(firestore, "$path/$collectionPath")

    /**
     * In this stub the Task comes back already complete; Firestore's completes later, once the
     * read is served from cache or server.
     */
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(firestore.read(this))

    fun set(data: Any): Task<Void> = firestore.commit(listOf(Write.set(this, data, null)))

    fun set(data: Any, options: SetOptions): Task<Void> = firestore.commit(listOf(Write.set(this, data, options)))

    fun update(data: Map<String, Any?>): Task<Void> = firestore.commit(listOf(Write.update(this, data)))

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> =
        firestore.commit(listOf(Write.update(this, Write.pairs(field, value, moreFieldsAndValues))))

    fun delete(): Task<Void> = firestore.commit(listOf(Write.delete(this)))

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        firestore.watch({ firestore.read(this) }, listener)

    override fun equals(other: Any?) = other is DocumentReference && other.path == path
    override fun hashCode() = path.hashCode()
    override fun toString() = "DocumentReference($path)"
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {
    val id: String get() = path.substringAfterLast('/')
    val parent: DocumentReference? get() = if ('/' in path) DocumentReference(firestore, path.substringBeforeLast('/')) else null

    fun document(): DocumentReference =
        document((1..20).map { "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".random() }.joinToString(""))

    fun document(documentPath: String) = DocumentReference(firestore, "$path/$documentPath")

    fun add(data: Any): Task<DocumentReference> {
        val ref = document()
        val written = ref.set(data)
        return if (written.isSuccessful) Tasks.forResult(ref) else Tasks.forException(written.exception!!)
    }
}

/** A collection's documents, filtered, ordered (then by id) and limited. */
open class Query internal constructor(
    val firestore: FirebaseFirestore,
    internal val path: String,
    private val filters: List<(DocumentSnapshot) -> Boolean> = emptyList(),
    private val orders: List<Pair<FieldPath, Direction>> = emptyList(),
    private val limit: Long = Long.MAX_VALUE,
) {
    enum class Direction { ASCENDING, DESCENDING }

    private fun where(field: FieldPath, test: (Any?) -> Boolean) =
        Query(firestore, path, filters + { doc: DocumentSnapshot -> doc.field(field).let { it !== Values.MISSING && test(it) } }, orders, limit)

    fun whereEqualTo(field: String, value: Any?) = whereEqualTo(FieldPath.parse(field), value)
    fun whereEqualTo(field: FieldPath, value: Any?) = where(field) { Values.same(it, value) }
    fun whereIn(field: String, values: List<Any?>) = whereIn(FieldPath.parse(field), values)
    /**
     * An empty list matches nothing in this stub, whereas Firestore throws
     * IllegalArgumentException for an empty 'in' list.
     */
    fun whereIn(field: FieldPath, values: List<Any?>) = where(field) { v -> values.any { Values.same(v, it) } }
    fun whereArrayContains(field: String, value: Any) = where(FieldPath.parse(field)) { v -> v is List<*> && v.any { Values.same(it, value) } }
    fun whereGreaterThan(field: String, value: Any) = range(field, value) { it > 0 }
    fun whereGreaterThanOrEqualTo(field: String, value: Any) = range(field, value) { it >= 0 }
    fun whereLessThan(field: String, value: Any) = range(field, value) { it < 0 }
    fun whereLessThanOrEqualTo(field: String, value: Any) = range(field, value) { it <= 0 }

    private fun range(field: String, value: Any, test: (Int) -> Boolean) = Values.normalize(value).let { bound ->
        where(FieldPath.parse(field)) { Values.rank(it) == Values.rank(bound) && test(Values.order(it, bound)) }
    }

    @JvmOverloads
    fun orderBy(field: String, direction: Direction = Direction.ASCENDING) =
        Query(firestore, path, filters, orders + (FieldPath.parse(field) to direction), limit)

    /**
     * In this stub a limit of 0 gives an empty result, whereas Firestore rejects any limit that is
     * not positive.
     */
    fun limit(limit: Long) = Query(firestore, path, filters, orders, limit)

    fun get(): Task<QuerySnapshot> = Tasks.forResult(firestore.read(this))

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.watch({ firestore.read(this) }, listener)

    internal fun run(documents: List<DocumentSnapshot>): List<DocumentSnapshot> {
        var comparator: Comparator<DocumentSnapshot> = Comparator { _, _ -> 0 }
        for ((field, direction) in orders) {
            val sign = if (direction == Direction.ASCENDING) 1 else -1
            comparator = comparator.thenComparing { a, b -> sign * Values.order(a.field(field), b.field(field)) }
        }
        // This stub breaks ties on id ascending even after a descending orderBy; Firestore breaks
        // them in the direction of the last orderBy.
        return documents.filter { doc -> filters.all { it(doc) } && orders.all { doc.field(it.first) !== Values.MISSING } }
            .sortedWith(comparator.thenComparing { a, b -> a.id.compareTo(b.id) })
            .take(minOf(limit, Int.MAX_VALUE.toLong()).toInt())
    }
}

class FieldPath private constructor(internal val segments: List<String>) {
    companion object {
        internal val DOCUMENT_ID = FieldPath(listOf("__name__"))

        @JvmStatic
        fun of(vararg fieldNames: String) = FieldPath(fieldNames.toList())

        @JvmStatic
        fun documentId() = DOCUMENT_ID

        internal fun parse(dotted: String) = FieldPath(dotted.split('.'))
    }
}

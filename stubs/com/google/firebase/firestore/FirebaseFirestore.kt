// Stand-in for Cloud Firestore (com.google.firebase.firestore), written for this project: an in-memory document
// store. Documents are kept by their full path (so nested collections are real), writes are applied atomically
// under one lock, snapshot listeners are told of each change on the main looper, and results come through the
// real Task API of play-services-tasks.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFirestore private constructor() {
    private val documents = HashMap<String, Map<String, Any?>>()
    private val watches = ArrayList<Watch<*>>()
    private val mainThread by lazy { Handler(Looper.getMainLooper()) }

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    fun batch(): WriteBatch = WriteBatch(this)

    /** Runs [function] under the store's lock, so its reads and writes are one atomic step; its writes commit after it returns. */
    @Synchronized
    fun <TResult> runTransaction(function: Transaction.Function<TResult>): Task<TResult> {
        val transaction = Transaction(this)
        val result = try {
            function.apply(transaction)
        } catch (e: Exception) {
            return Tasks.forException(e)
        }
        val committed = commit(transaction.writes)
        return if (committed.isSuccessful) Tasks.forResult(result) else Tasks.forException(committed.exception!!)
    }

    @Synchronized
    internal fun read(ref: DocumentReference) = DocumentSnapshot(ref, documents[ref.path])

    @Synchronized
    internal fun read(query: Query): QuerySnapshot {
        val found = documents.filterKeys { it.substringBeforeLast('/') == query.path }
            .map { (path, data) -> DocumentSnapshot(DocumentReference(this, path), data) }
        return QuerySnapshot(query.run(found))
    }

    /** Applies the writes in order to a staged copy; the store changes only when every write succeeded. */
    @Synchronized
    internal fun commit(writes: List<Write>): Task<Void> {
        val staged = LinkedHashMap<String, Map<String, Any?>?>()
        try {
            for (write in writes) {
                val current = if (staged.containsKey(write.path)) staged[write.path] else documents[write.path]
                staged[write.path] = write.apply(current)
            }
        } catch (e: FirebaseFirestoreException) {
            return Tasks.forException(e)
        }
        for ((path, data) in staged) if (data == null) documents.remove(path) else documents[path] = data
        watches.forEach { it.check() }
        return Tasks.forResult(null)
    }

    @Synchronized
    internal fun <T> watch(read: () -> T, listener: EventListener<T>): ListenerRegistration =
        Watch(read) { listener.onEvent(it, null) }.also { watches.add(it); it.check() }

    private inner class Watch<T>(private val read: () -> T, private val deliver: (T) -> Unit) : ListenerRegistration {
        private var last: Any? = this
        @Volatile private var active = true

        fun check() {
            val snapshot = read()
            val key = when (snapshot) {
                is DocumentSnapshot -> snapshot.raw
                is QuerySnapshot -> snapshot.documents.map { it.reference.path to it.raw }
                else -> snapshot
            }
            if (key == last) return
            last = key
            mainThread.post { if (active) deliver(snapshot) }
        }

        override fun remove() {
            active = false
            synchronized(this@FirebaseFirestore) { watches.remove(this) }
        }
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance

        /** Test seam of this stand-in: forgets every document and listener. */
        @JvmStatic
        fun resetForTests() = synchronized(instance) {
            instance.documents.clear()
            instance.watches.clear()
        }
    }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String, val code: Code) : com.google.firebase.FirebaseException(message) {
    enum class Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS, PERMISSION_DENIED,
        RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE, UNIMPLEMENTED, INTERNAL, UNAVAILABLE, DATA_LOSS,
        UNAUTHENTICATED
    }
}

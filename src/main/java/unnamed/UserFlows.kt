package unnamed

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow

// The flow pieces of the user repository's observeUser (MultiRoleAdapter).

object Flows {
    /** A flow whose collector runs [block] as the producer of its values. */
    fun <T> create(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = callbackFlow(block)
}

/** Kind 16: sends each snapshot of users/{uid} from the repository's Firestore until the collector stops. */
class SuspendBlock(private val owner: Any?, private val key: Any?, continuation: Continuation<*>?, private val kind: Int) :
    suspend (ProducerScope<DocumentSnapshot>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<DocumentSnapshot>) {
        val firestore = (owner as MultiRoleAdapter).payload as FirebaseFirestore
        val registration = firestore.collection("users").document(key as String).addSnapshotListener { snapshot, error ->
            if (error != null) scope.close(error) else if (snapshot != null) scope.trySend(snapshot)
        }
        scope.awaitClose { registration.remove() }
    }
}

/** Kind 1: each user document as a User (null while it doesn't exist). */
class MappedFlow(private val source: Flow<DocumentSnapshot>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = source.collect { collector.emit(toUser(it)) }
}

object FlowLogging {
    fun logged(tag: String, request: String, params: Map<String, Any?>, flow: Flow<Any?>): LoggedFlow = LoggedFlow(tag, request, params, flow)
}

/** A repository's stream that logs its request when collected and each value it emits, under "applogs - <tag>". */
class LoggedFlow(private val tag: String, private val request: String, private val params: Map<String, Any?>, private val upstream: Flow<Any?>) :
    Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val logTag = "applogs - $tag"
        val start = Ref.LongRef().apply { element = System.currentTimeMillis() }
        Log.d(logTag, "\u27a1\ufe0f [STREAM] $request payload: $params")
        val logger = StreamEmitLogger(start, logTag, request)
        upstream.collect { logger.log(it); collector.emit(it) }
    }
}

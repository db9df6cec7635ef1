// Stand-in for Cloud Functions for Firebase's client (com.google.firebase.functions), written for this project:
// a callable runs in process, on the Firestore stand-in, through BookingCallables (the server side of this app's
// functions, region us-central1). Results and errors come through the real Task API of play-services-tasks.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException

class FirebaseFunctions private constructor(private val region: String) {
    fun getHttpsCallable(name: String) = HttpsCallableReference(region, name)

    companion object {
        private val instances = HashMap<String, FirebaseFunctions>()

        @JvmStatic
        fun getInstance(): FirebaseFunctions = getInstance("us-central1")

        @JvmStatic
        fun getInstance(regionOrCustomDomain: String): FirebaseFunctions =
            synchronized(instances) { instances.getOrPut(regionOrCustomDomain) { FirebaseFunctions(regionOrCustomDomain) } }
    }
}

class HttpsCallableReference internal constructor(private val region: String, private val name: String) {
    fun call(data: Any?): Task<HttpsCallableResult> = BookingCallables.call(region, name, data)
}

class HttpsCallableResult internal constructor(val data: Any?)

class FirebaseFunctionsException(message: String, val code: Code, val details: Any?) : FirebaseException(message) {
    enum class Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS, PERMISSION_DENIED,
        RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE, UNIMPLEMENTED, INTERNAL, UNAVAILABLE, DATA_LOSS,
        UNAUTHENTICATED
    }
}

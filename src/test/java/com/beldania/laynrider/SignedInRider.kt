package com.beldania.laynrider

import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import component.AppComponent

/** Empties the stand-ins and signs in a rider with a complete profile and this device's entry, so the start opens home; gives the uid. */
fun seedSignedInRider(): String {
    FirebaseAuth.resetForTests()
    FirebaseFirestore.resetForTests()
    FirebaseDatabase.resetForTests()
    val auth = FirebaseAuth.getInstance()
    auth.createUserWithEmailAndPassword("rider@example.com", "secret1")
    val uid = auth.currentUser!!.uid
    FirebaseFirestore.getInstance().collection("users").document(uid)
        .set(mapOf("displayName" to "Rider One", "phone" to "0821234567", "photoUrl" to "https://example.com/r.png"))
    val app = ApplicationProvider.getApplicationContext<LaynRiderApp>()
    val androidId = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"
    (app.generatedComponent() as AppComponent).deviceRepository.collectionFor(uid).document(androidId).set(mapOf("pushToken" to ""))
    return uid
}

// Stand-in for Cloud Storage for Firebase (com.google.firebase.storage), written for this project: objects are
// files under the app's files dir (firebase-storage/), the app's Context coming from the default FirebaseApp.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    private final FirebaseApp app;
    private final File root;
    /** The token of the object last uploaded to each path. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
        this.root = new File(app.getApplicationContext().getFilesDir(), "firebase-storage");
    }

    /** The instance of the default FirebaseApp (a new one when that app was created anew). */
    public static synchronized FirebaseStorage getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebaseStorage(app);
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    File fileFor(String path) {
        return new File(root, path);
    }
}

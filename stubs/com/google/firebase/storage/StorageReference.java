// Stand-in for Cloud Storage for Firebase's StorageReference, written for this project: a path under the
// stand-in's folder. An upload writes the bytes there as a new object with a token of its own; the download URL is
// that file's file:// URI with the token of the object stored there.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder out = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) continue;
            if (out.length() > 0) out.append('/');
            out.append(part);
        }
        return new StorageReference(storage, out.toString());
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Writes the bytes in place of any earlier object at this path; the task is complete when this returns. */
    public Task<UploadTask.TaskSnapshot> putBytes(byte[] bytes, StorageMetadata metadata) {
        if (path.isEmpty()) {
            return Tasks.forException(new StorageException("Can't upload to the root of the bucket", StorageException.ERROR_UNKNOWN));
        }
        File file = storage.fileFor(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            return Tasks.forException(new StorageException("Upload failed: " + e.getMessage(), StorageException.ERROR_UNKNOWN));
        }
        storage.tokens.put(path, UUID.randomUUID().toString());
        return Tasks.forResult(new UploadTask.TaskSnapshot(this, bytes.length, metadata));
    }

    public Task<Uri> getDownloadUrl() {
        File file = storage.fileFor(path);
        if (path.isEmpty() || !file.isFile()) {
            return Tasks.forException(new StorageException("Object does not exist at location.", StorageException.ERROR_OBJECT_NOT_FOUND));
        }
        return Tasks.forResult(Uri.fromFile(file).buildUpon().appendQueryParameter("token", storage.tokens.computeIfAbsent(path, p -> UUID.randomUUID().toString())).build());
    }

    @Override
    public String toString() {
        return getPath();
    }
}

// Stand-in for Cloud Storage for Firebase's UploadTask, written for this project. Uploads finish at once here,
// so StorageReference.putBytes hands back a plain Task of the TaskSnapshot below.
package com.google.firebase.storage;

public final class UploadTask {
    private UploadTask() {}

    public static class TaskSnapshot {
        private final StorageReference storage;
        private final long bytes;
        private final StorageMetadata metadata;

        TaskSnapshot(StorageReference storage, long bytes, StorageMetadata metadata) {
            this.storage = storage;
            this.bytes = bytes;
            this.metadata = metadata;
        }

        public StorageReference getStorage() {
            return storage;
        }

        public long getBytesTransferred() {
            return bytes;
        }

        public long getTotalByteCount() {
            return bytes;
        }

        public StorageMetadata getMetadata() {
            return metadata;
        }
    }
}

// Replacement for Firebase Storage: a bucket is a folder under the folder that the system
// property storage.dir names (default: firebase-storage in java.io.tmpdir).
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private final File bucket;

    private FirebaseStorage(File bucket) {
        this.bucket = bucket;
    }

    // bucket is a "gs://name" URL.
    public static FirebaseStorage getInstance(String bucket) {
        String dir = System.getProperty("storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath());
        return new FirebaseStorage(new File(dir, bucket.replaceFirst("^gs://", "")));
    }

    public StorageReference getReference() {
        return new StorageReference(bucket);
    }
}

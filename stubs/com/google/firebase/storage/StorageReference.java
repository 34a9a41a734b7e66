// Replacement for Firebase Storage's reference: an object is the file at its path in the
// bucket's folder (File drops a trailing slash), named with ".object" so that "a" and "a/b" can
// both be objects.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    public UploadTask putBytes(byte[] bytes) {
        File file = object();
        return new UploadTask(() -> {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
            return new UploadTask.TaskSnapshot();
        });
    }

    // Fails when the object is missing or larger than maxBytes.
    public Task<byte[]> getBytes(long maxBytes) {
        File file = object();
        return new Task<>(() -> {
            if (file.length() > maxBytes) {
                throw new IOException(file + " is larger than " + maxBytes + " bytes");
            }
            return Files.readAllBytes(file.toPath());
        });
    }

    private File object() {
        return new File(file.getPath() + ".object");
    }
}

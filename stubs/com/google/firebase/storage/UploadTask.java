// Replacement for Firebase Storage's upload task.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

/**
 * Runs the whole upload inside its constructor on the calling thread, unlike Firebase's
 * UploadTask, which uploads in the background.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    UploadTask(Callable<TaskSnapshot> work) {
        super(work);
    }

    public static class TaskSnapshot {
    }
}

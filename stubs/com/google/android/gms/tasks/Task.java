// Stand-in for Play services' Task. The replacements in stubs/ run their work at once, so a task
// has its outcome when it is made; like the library, it calls its listeners on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public class Task<T> {
    private T result;
    private Exception exception;

    public Task(Callable<T> work) {
        try {
            result = work.call();
        } catch (Exception e) {
            exception = e;
        }
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        return post(() -> listener.onComplete(this));
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return isSuccessful() ? post(() -> listener.onSuccess(result)) : this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return isSuccessful() ? this : post(() -> listener.onFailure(exception));
    }

    private Task<T> post(Runnable call) {
        new Handler(Looper.getMainLooper()).post(call);
        return this;
    }
}

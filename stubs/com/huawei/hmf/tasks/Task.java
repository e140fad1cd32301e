// Stand-in for the HMF task library that AppGallery Connect and HMS use (com.huawei.hmf.tasks, not served). A task:
// the result or failure of work that completes later, with listeners run on their executor once it completes.
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<TResult> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /**
     * With no executor given, this stub runs the listener at once, on the thread that completes
     * the task or on the calling thread if the task is already complete, unlike the HMF library,
     * which calls it on the main thread.
     */
    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        return addOnSuccessListener(TaskExecutors.immediate(), listener);
    }

    public Task<TResult> addOnSuccessListener(Executor executor, final OnSuccessListener<TResult> listener) {
        whenComplete(executor, new Runnable() {
            @Override
            public void run() {
                if (isSuccessful()) {
                    listener.onSuccess(getResult());
                }
            }
        });
        return this;
    }

    /**
     * Failure listeners added without an executor likewise run on the immediate executor here, not
     * on the main thread as in the library.
     */
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.immediate(), listener);
    }

    public Task<TResult> addOnFailureListener(Executor executor, final OnFailureListener listener) {
        whenComplete(executor, new Runnable() {
            @Override
            public void run() {
                if (!isSuccessful()) {
                    listener.onFailure(getException());
                }
            }
        });
        return this;
    }

    public Task<TResult> addOnCompleteListener(Executor executor, final OnCompleteListener<TResult> listener) {
        whenComplete(executor, new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    public <R> Task<R> continueWithTask(Executor executor, final Continuation<TResult, Task<R>> continuation) {
        final TaskCompletionSource<R> source = new TaskCompletionSource<>();
        whenComplete(executor, new Runnable() {
            @Override
            public void run() {
                try {
                    continuation.then(Task.this).addOnCompleteListener(TaskExecutors.immediate(), new OnCompleteListener<R>() {
                        @Override
                        public void onComplete(Task<R> next) {
                            if (next.isSuccessful()) {
                                source.setResult(next.getResult());
                            } else {
                                source.setException(next.getException());
                            }
                        }
                    });
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        });
        return source.getTask();
    }

    synchronized boolean complete(TResult result, Exception exception) {
        if (complete) {
            return false;
        }
        this.complete = true;
        this.result = result;
        this.exception = exception;
        for (Runnable runnable : waiting) {
            runnable.run();
        }
        waiting.clear();
        return true;
    }

    private void whenComplete(final Executor executor, final Runnable action) {
        Runnable dispatch = new Runnable() {
            @Override
            public void run() {
                executor.execute(action);
            }
        };
        synchronized (this) {
            if (!complete) {
                waiting.add(dispatch);
                return;
            }
        }
        dispatch.run();
    }
}

// Stand-in for the Firebase SDK's task helpers (no reachable registry serves it): the stand-in's tasks are already finished.
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {
    private Tasks() {}

    /** The task's result, or its failure wrapped in an ExecutionException. */
    public static <T> T await(Task<T> task) throws ExecutionException {
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}

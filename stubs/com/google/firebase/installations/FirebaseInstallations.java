// Stand-in for the Firebase SDK (no reachable registry serves it): a per-process installation id.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public final class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();
    private final String id = UUID.randomUUID().toString();

    private FirebaseInstallations() {}

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    /** This installation's id, made once per process, as a finished task. */
    public Task<String> getId() {
        return new Task<>(id, null);
    }
}

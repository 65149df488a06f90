// Stand-in for the Firebase SDK (no reachable registry serves it): a plain stand-in for the sign-in
// service. A non-empty custom token signs in with a uid derived from it; an empty one fails.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {}

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || token.isEmpty()) {
            return new Task<>(null, new IllegalArgumentException("Empty custom token"));
        }
        String uid = "uid-" + Integer.toHexString(token.hashCode());
        return new Task<>(new AuthResult(new FirebaseUser(uid)), null);
    }
}

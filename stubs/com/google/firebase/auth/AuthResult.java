// Stand-in for the Firebase SDK's sign-in result (no reachable registry serves it).
package com.google.firebase.auth;

public final class AuthResult {
    private final FirebaseUser user;

    public AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}

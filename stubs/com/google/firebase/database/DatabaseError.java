// Stand-in for the Firebase SDK's database error (no reachable registry serves it).
package com.google.firebase.database;

public final class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

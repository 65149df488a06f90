// Stand-in for the Firebase SDK's database reference (no reachable registry serves it); the
// stand-in database holds no data.
package com.google.firebase.database;

public final class DatabaseReference {
    DatabaseReference() {}

    /** Calls onDataChange at once with an empty snapshot. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot());
    }
}

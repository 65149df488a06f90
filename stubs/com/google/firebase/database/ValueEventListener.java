// Stand-in for the Firebase SDK's value listener (no reachable registry serves it).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}

// Stand-in for the Firebase SDK's database reference (no reachable registry serves it): reads and
// writes the in-memory value at one path.
package com.google.firebase.database;

public final class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /** Calls onDataChange at once with what is stored at this path. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(FirebaseDatabase.DATA.get(path)));
    }

    /** Stores the value at this path; null removes it. */
    public void setValue(Object value) {
        if (value == null) {
            FirebaseDatabase.DATA.remove(path);
        } else {
            FirebaseDatabase.DATA.put(path, value);
        }
    }
}

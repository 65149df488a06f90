// Stand-in for the Firebase SDK's data snapshot (no reachable registry serves it); the stand-in
// database holds no data, so no snapshot exists.
package com.google.firebase.database;

public final class DataSnapshot {
    DataSnapshot() {}

    public boolean exists() {
        return false;
    }
}

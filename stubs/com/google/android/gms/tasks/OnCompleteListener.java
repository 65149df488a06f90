// Stand-in for the Firebase SDK's completion listener (no reachable registry serves it).
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}

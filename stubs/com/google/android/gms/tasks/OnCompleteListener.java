// Stand-in (see README, "Stand-ins"): not the real library, which cannot be had here.
package com.google.android.gms.tasks;

/** Stand-in for Google Play services' OnCompleteListener (Play services cannot run here). */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}

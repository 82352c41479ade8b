// Stand-in (see README, "Stand-ins"): not the real library, which cannot be had here.
package com.google.android.gms.tasks;

/** Stand-in for Google Play services' OnSuccessListener (Play services cannot run here). */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}

// Stand-in for Google Play services' OnSuccessListener, for this project's build and tests.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}

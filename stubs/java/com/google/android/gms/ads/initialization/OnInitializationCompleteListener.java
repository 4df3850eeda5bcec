// Stand-in for the Google Mobile Ads SDK, which is not served here: just what the app calls.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}

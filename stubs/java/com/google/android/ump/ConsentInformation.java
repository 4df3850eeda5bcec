// Stand-in for Google's consent SDK (UMP), which is not served here: just what the app calls.
// Consent needs no form here, ads may be requested, and privacy options are required.
// Every callback is posted to the main looper, never run inside the call.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    public enum PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        UserMessagingPlatform.later(success::onConsentInfoUpdateSuccess);
    }

    public boolean canRequestAds() {
        // Always true here; the SDK's answer depends on the consent status.
        return true;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.REQUIRED;
    }
}

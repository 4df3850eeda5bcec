// Stand-in for Google's consent SDK (UMP), which is not served here: just what the app calls.
// Consent needs no form here, ads may be requested, and privacy options are required.
// Every callback is posted to the main looper, never run inside the call.
package com.google.android.ump;

public class FormError {
}

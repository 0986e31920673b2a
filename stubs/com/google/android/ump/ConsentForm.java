// Stand-in for Google UMP (com.google.android.ump.ConsentForm): only its dismissal listener type.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}

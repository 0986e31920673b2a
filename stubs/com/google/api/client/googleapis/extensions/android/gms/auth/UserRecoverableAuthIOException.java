// Stand-in for the Google API client for Android (com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException): an authorization failure the user can fix through an intent.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.content.Intent;

public final class UserRecoverableAuthIOException extends GoogleAuthIOException {
    private final Intent intent;

    UserRecoverableAuthIOException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}

// Stand-in for the Google API client for Android (com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException): an authorization failure.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import java.io.IOException;

public class GoogleAuthIOException extends IOException {
    GoogleAuthIOException(String message) {
        super(message);
    }
}

// Stand-in for Google ID (com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption): a Credential Manager request from the Sign in with Google button.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;

import androidx.credentials.GetCustomCredentialOption;

public final class GetSignInWithGoogleOption extends GetCustomCredentialOption {
    private GetSignInWithGoogleOption(Bundle request) {
        super(GoogleIdTokenCredential.TYPE, request, request, false);
    }

    public static final class Builder {
        private final Bundle request = new Bundle();

        public Builder(String serverClientId) {
            request.putString("server_client_id", serverClientId);
        }

        public GetSignInWithGoogleOption build() {
            return new GetSignInWithGoogleOption(request);
        }
    }
}

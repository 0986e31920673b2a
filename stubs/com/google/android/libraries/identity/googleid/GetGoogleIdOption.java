// Stand-in for Google ID (com.google.android.libraries.identity.googleid.GetGoogleIdOption): a Credential Manager request for a Google ID token.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;

import androidx.credentials.GetCustomCredentialOption;

public final class GetGoogleIdOption extends GetCustomCredentialOption {
    private GetGoogleIdOption(Bundle request, boolean autoSelect) {
        super(GoogleIdTokenCredential.TYPE, request, request, false, autoSelect);
    }

    public static final class Builder {
        private final Bundle request = new Bundle();
        private boolean autoSelect;

        public Builder setFilterByAuthorizedAccounts(boolean filter) {
            request.putBoolean("filter_by_authorized_accounts", filter);
            return this;
        }

        public Builder setServerClientId(String serverClientId) {
            request.putString("server_client_id", serverClientId);
            return this;
        }

        public Builder setAutoSelectEnabled(boolean autoSelect) {
            this.autoSelect = autoSelect;
            return this;
        }

        public GetGoogleIdOption build() {
            return new GetGoogleIdOption(request, autoSelect);
        }
    }
}

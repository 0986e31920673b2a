// Stand-in for Google ID (com.google.android.libraries.identity.googleid.GoogleIdTokenCredential): a Google ID token returned by Credential Manager.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;

import androidx.credentials.CustomCredential;

public final class GoogleIdTokenCredential extends CustomCredential {
    /** The credential type the app checks for. */
    static final String TYPE = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";
    private static final String KEY_ID_TOKEN = "id_token";

    private final String idToken;

    private GoogleIdTokenCredential(Bundle data, String idToken) {
        super(TYPE, data);
        this.idToken = idToken;
    }

    public static GoogleIdTokenCredential createFrom(Bundle data) throws GoogleIdTokenParsingException {
        String idToken = data.getString(KEY_ID_TOKEN);
        if (idToken == null) throw new GoogleIdTokenParsingException();
        return new GoogleIdTokenCredential(data, idToken);
    }

    public String getIdToken() {
        return idToken;
    }
}

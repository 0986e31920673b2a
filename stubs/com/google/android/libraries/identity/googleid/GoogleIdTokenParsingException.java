// Stand-in for Google ID (com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException): credential data without a Google ID token.
package com.google.android.libraries.identity.googleid;

public final class GoogleIdTokenParsingException extends Exception {
    GoogleIdTokenParsingException() {
        super("No Google ID token in the credential data.");
    }
}

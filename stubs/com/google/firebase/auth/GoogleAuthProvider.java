// Stand-in for Firebase Auth (com.google.firebase.auth.GoogleAuthProvider): wraps a Google ID token as a credential.
package com.google.firebase.auth;

public final class GoogleAuthProvider {
    private GoogleAuthProvider() {}

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // Both tokens are dropped, so this credential holds neither, unlike Firebase Auth's, which
        // carries them to sign-in.
        return new AuthCredential() {};
    }
}

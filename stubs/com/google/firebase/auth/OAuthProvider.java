// Stand-in for Firebase Auth (com.google.firebase.auth.OAuthProvider): names an OAuth sign-in provider.
package com.google.firebase.auth;

public final class OAuthProvider {
    private OAuthProvider() {}

    public static Builder newBuilder(String providerId) {
        // The provider id is dropped, whereas Firebase Auth's provider keeps it to choose the
        // sign-in service.
        return new Builder();
    }

    public static final class Builder {
        private Builder() {}

        public OAuthProvider build() {
            return new OAuthProvider();
        }
    }
}

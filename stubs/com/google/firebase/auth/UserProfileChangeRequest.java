// Stand-in for Firebase Auth (com.google.firebase.auth.UserProfileChangeRequest): a profile change (display name).
package com.google.firebase.auth;

public final class UserProfileChangeRequest {
    final String displayName;

    private UserProfileChangeRequest(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Display name only; Firebase's builder also sets a photo URI.
     */
    public static final class Builder {
        private String displayName;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(displayName);
        }
    }
}

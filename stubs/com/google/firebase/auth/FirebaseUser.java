// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseUser): the signed-in user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.List;

public final class FirebaseUser {
    private final String uid;
    private final String email;
    private volatile String displayName;

    FirebaseUser(String uid, String email, String displayName) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.displayName != null) displayName = request.displayName;
        return Tasks.forResult(null);
    }

    /** Deletes the account; a deleted current user is signed out. */
    public Task<Void> delete() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (auth.getCurrentUser() == this) auth.setUser(null);
        // Always succeeds here, never asking for a recent sign-in as Firebase Auth may.
        return Tasks.forResult(null);
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        return Tasks.forException(new Exception("Sign-in is not available: no authentication server."));
    }

    public List<? extends UserInfo> getProviderData() {
        // Always empty, while Firebase Auth lists the user's providers, its own firebase entry
        // included.
        return Collections.emptyList();
    }
}

// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth): signed out by default; only signInForTest signs a user in.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.LocalDocumentStore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {}

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Test hook: signs this user in, creates the Firestore document users/{uid} with coins 0 if it is
     * missing, and tells the auth state listeners (on the main looper).
     */
    public static void signInForTest(String uid, String email, String displayName) {
        LocalDocumentStore.createIfMissing("users/" + uid, "coins", 0L);
        INSTANCE.setUser(new FirebaseUser(uid, email, displayName));
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Fails every time, where Firebase Auth checks the credential with its backend and signs
        // the user in.
        return Tasks.forException(new Exception("Sign-in is not available: no authentication server."));
    }

    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        // Opens no activity and fails at once, where Firebase Auth starts the provider's sign-in
        // flow.
        return Tasks.forException(new Exception("Sign-in is not available: no authentication server."));
    }

    public void signOut() {
        setUser(null);
    }

    void setUser(FirebaseUser user) {
        if (currentUser == user) return;
        currentUser = user;
        for (AuthStateListener listener : listeners) {
            post(() -> listener.onAuthStateChanged(this));
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }
}

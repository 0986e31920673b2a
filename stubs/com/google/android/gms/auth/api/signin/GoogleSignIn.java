// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignIn): no Google account unless a test signed a user in (FirebaseAuth.signInForTest).
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class GoogleSignIn {
    private GoogleSignIn() {}

    /** null unless a test signed in a user with an email; then that email's Google account. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null || user.getEmail() == null) return null;
        return new GoogleSignInAccount(new Account(user.getEmail(), "com.google"));
    }
}

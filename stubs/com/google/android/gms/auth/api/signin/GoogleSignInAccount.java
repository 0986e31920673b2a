// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignInAccount): a signed-in Google account.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public final class GoogleSignInAccount {
    private final Account account;

    GoogleSignInAccount(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }
}

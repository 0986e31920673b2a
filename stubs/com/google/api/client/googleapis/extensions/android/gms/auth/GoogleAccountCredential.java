// Stand-in for the Google API client for Android (com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential): the account Drive calls act for; none until one is set.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import java.util.Collection;

public final class GoogleAccountCredential {
    private final Context context;
    private volatile Account selectedAccount;

    private GoogleAccountCredential(Context context) {
        this.context = context;
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        // The scopes are ignored here, while the real credential keeps them for its token
        // requests.
        return new GoogleAccountCredential(context.getApplicationContext());
    }

    /** The context the Drive stand-in keeps its files under. */
    public Context getContext() {
        return context;
    }

    public String getSelectedAccountName() {
        Account account = selectedAccount;
        return account == null ? null : account.name;
    }

    public Account getSelectedAccount() {
        return selectedAccount;
    }

    public void setSelectedAccount(Account account) {
        selectedAccount = account;
    }
}

// Stand-in for Firebase Auth (com.google.firebase.auth.AuthCredential): a provider's proof of identity.
package com.google.firebase.auth;

public abstract class AuthCredential {
    AuthCredential() {}
}

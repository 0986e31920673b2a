// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException): an action needs a fresh sign-in.
package com.google.firebase.auth;

public class FirebaseAuthRecentLoginRequiredException extends Exception {}

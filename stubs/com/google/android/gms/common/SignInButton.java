// Stand-in for Google Play services base (com.google.android.gms.common.SignInButton): the Google sign-in button as a plain layout inflated from XML.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class SignInButton extends FrameLayout {
    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the Mintegral SDK (com.mbridge.msdk.out.MBridgeSDKFactory): the SDK object, whose consent call does nothing.
package com.mbridge.msdk.out;

import android.content.Context;

public final class MBridgeSDKFactory {
    private static final SDK INSTANCE = new SDK();

    private MBridgeSDKFactory() {}

    public static SDK getMBridgeSDK() {
        return INSTANCE;
    }

    public static final class SDK {
        private SDK() {}

        public void setConsentStatus(Context context, int status) {}
    }
}

// Stand-in for the Google API client for Android (com.google.api.client.extensions.android.http.AndroidHttp): a transport that goes nowhere (the Drive stand-in is local).
package com.google.api.client.extensions.android.http;

import com.google.api.client.http.HttpTransport;

public final class AndroidHttp {
    private AndroidHttp() {}

    public static HttpTransport newCompatibleTransport() {
        return new HttpTransport() {};
    }
}

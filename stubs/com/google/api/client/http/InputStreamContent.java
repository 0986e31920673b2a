// Stand-in for the Google HTTP client (com.google.api.client.http.InputStreamContent): upload content read from a stream.
package com.google.api.client.http;

import java.io.InputStream;

public final class InputStreamContent extends AbstractInputStreamContent {
    private final InputStream stream;

    public InputStreamContent(String type, InputStream stream) {
        super(type);
        this.stream = stream;
    }

    @Override
    public InputStream getInputStream() {
        return stream;
    }
}

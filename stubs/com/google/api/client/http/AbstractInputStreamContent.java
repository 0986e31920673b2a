// Stand-in for the Google HTTP client (com.google.api.client.http.AbstractInputStreamContent): upload content of a MIME type.
package com.google.api.client.http;

import java.io.IOException;
import java.io.InputStream;

public abstract class AbstractInputStreamContent {
    private final String type;

    AbstractInputStreamContent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public abstract InputStream getInputStream() throws IOException;
}

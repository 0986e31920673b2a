// Stand-in for the Google HTTP client (com.google.api.client.util.IOUtils): stream copy.
package com.google.api.client.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IOUtils {
    private IOUtils() {}

    public static void copy(InputStream in, OutputStream out) throws IOException {
        // Leaves the input stream open, unlike the Google HTTP client's copy, which closes it once
        // copying ends.
        in.transferTo(out);
    }
}

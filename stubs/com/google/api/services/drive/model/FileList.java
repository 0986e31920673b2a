// Stand-in for the Drive v3 client (com.google.api.services.drive.model.FileList): files a list call found.
package com.google.api.services.drive.model;

import java.util.List;

public final class FileList {
    private final List<File> files;

    public FileList(List<File> files) {
        this.files = files;
    }

    public List<File> getFiles() {
        return files;
    }
}

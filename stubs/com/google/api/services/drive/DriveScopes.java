// Stand-in for the Drive v3 client (com.google.api.services.drive.DriveScopes): the app-data scope name.
package com.google.api.services.drive;

public final class DriveScopes {
    public static final String DRIVE_APPDATA = "https://www.googleapis.com/auth/drive.appdata";

    private DriveScopes() {}
}

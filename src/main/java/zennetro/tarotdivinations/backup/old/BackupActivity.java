/*
 * Backs up and restores the app's SQLite database, either in the hidden app-data folder of the
 * user's Google Drive or from a file picked on the device. The Drive buttons store the chosen
 * direction in onlineType and call getResultsFromApi, which checks Play Services, a selected
 * account and the network in that order, and starts a MakeRequestTask once all three pass. Sign-in
 * and authorization screens report back through onActivityResult, which either re-enters
 * getResultsFromApi or starts the task directly, reusing the stored onlineType. The task closes
 * the shared database helper, moves the file on a worker thread and reports on the UI thread. A
 * successful restore returns RESULT_OK and finishes the screen.
 */
package zennetro.tarotdivinations.backup.old;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.IOUtils;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.FileList;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.app.AppClass;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

public class BackupActivity extends AppCompatActivity {

    ProgressBar progressBar;
    Button backupGD, backupSD, restoreGD, restoreSD;

    final int REQUEST_CONTACTS = 1212;
    final int REQUEST_PERM_STORAGE = 1004;

    /**
     * Directory under the external storage root where exportDB writes its timestamped copies.
     */
    private final String folderName = "TarotBackup";
    /**
     * File name of the live database in the app's databases directory; local export reads it, and
     * local import overwrites it.
     */
    private final String databaseName = "OdinRunes2.db";
    /**
     * Name given to the copy in the Drive app-data folder; a restore only takes files with exactly
     * this name.
     */
    private final String databaseOnGDName = "tarot_database.db";
    /**
     * Prefix of local export names, followed by a yyyyMMdd_HHmmss timestamp and the .db extension.
     */
    private final String database_pref = "tarot-";

    static final int REQUEST_ACCOUNT_PICKER = 1000;
    static final int REQUEST_AUTHORIZATION = 1001;
    static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
    static final int REQUEST_PERMISSION_GET_ACCOUNTS = 1003;
    static final int REQUEST_SIGNIN_REQUIRED = 1004;

    private static final String PREF_ACCOUNT_NAME = "accountName";

    /**
     * onlineType holds the Drive direction from the last button tap, true for backup and false for
     * restore. Every task started afterwards receives it, including tasks started when sign-in
     * returns.
     */
    Boolean onlineType = false, offlineBackup = false;

    String TAG = android.os.Build.DEVICE;

    /**
     * Drive credential limited to the app-data scope, so requests see only the hidden
     * appDataFolder; its account is set in onActivityResult after the account picker returns.
     */
    GoogleAccountCredential mCredential;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);


        backupGD = (Button) findViewById(R.id.backupGD);
        restoreGD = (Button) findViewById(R.id.restoreGD);


        backupSD = (Button) findViewById(R.id.backupStorage);
        restoreSD = (Button) findViewById(R.id.restoreStorage);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);


        // Initialize credentials.
        mCredential = GoogleAccountCredential.usingOAuth2(getApplicationContext(), Collections.singletonList(DriveScopes.DRIVE_APPDATA));

        // Both Drive buttons only record the direction and hand over to getResultsFromApi, which
        // may pass through other screens before the task runs.
        backupGD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onlineType = true;
                getResultsFromApi();
            }
        });

        restoreGD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onlineType = false;

                getResultsFromApi();
            }
        });
        backupSD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
        restoreSD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                progressBar.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Attempt to call the API, after verifying that all the preconditions are
     * satisfied. The preconditions are: Google Play Services installed, an
     * account was selected and the device currently has online access.
     */
    private void getResultsFromApi() {
        // Each check assumes the earlier ones passed, and a failing check ends this attempt. The
        // matching onActivityResult branch calls back in to resume the chain where a screen was
        // shown.
        if (! isGooglePlayServicesAvailable()) {
            acquireGooglePlayServices();
        } else if (mCredential.getSelectedAccountName() == null) {
            chooseAccount();
        } else if (! isDeviceOnline()) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
        } else {
            // A new task is built on every call, because an AsyncTask instance can be executed
            // only once.
            new MakeRequestTask(mCredential).execute(onlineType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_GOOGLE_PLAY_SERVICES:
                if (resultCode != RESULT_OK) {
                    Toast.makeText(this, R.string.error_no_gp, Toast.LENGTH_SHORT).show();
                } else {
                    getResultsFromApi();
                }
                break;
            case REQUEST_ACCOUNT_PICKER:
                // The picked account is saved in this activity's preferences and set on the
                // credential. Calling getResultsFromApi again then gets past the account check.
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString(PREF_ACCOUNT_NAME, accountName);
                        editor.apply();
                        showLogMessage(accountName);
                        // The account type com.google marks it as a Google account for the
                        // credential.
                        Account mAccount = new Account( accountName, "com.google" );
                        mCredential.setSelectedAccount(mAccount);
                        getResultsFromApi();
                    }
                }
                break;
            // After the user grants access, the whole chain of checks runs again before the retry.
            case REQUEST_AUTHORIZATION:
                if (resultCode == RESULT_OK) {
                    getResultsFromApi();
                }
                break;


            // Reached when the task launched sign-in itself. On approval, the task is rerun at
            // once with the same direction, skipping the precondition checks.
            case REQUEST_SIGNIN_REQUIRED:
                if (resultCode == RESULT_OK) {
                    new MakeRequestTask(mCredential).execute(onlineType);
                }
                break;

            // Result of openFile. The chosen document is read through its URI, and imported only if
            // its header identifies it as SQLite.
            case 6: // FILE OPENING INTENT
                if(resultCode == RESULT_OK) {
                    Uri PathHolder = data.getData();
                    if (isDatabase(PathHolder))
                        importDB(PathHolder);
                    else Toast.makeText(this, R.string.not_db, Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    private boolean isDeviceOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // A connected active network counts as online; this does not test whether Drive itself can
        // be reached.
        return (networkInfo != null && networkInfo.isConnected());
    }
    /**
     * Checks whether Google Play Services is available on the device.
     * @return true if Google Play Services is available, false otherwise.
     */
    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(this);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    /**
     * Shows an error message if the Google Play Services problem is
     * resolvable by the user.
     */
    private void acquireGooglePlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            Toast.makeText(this, R.string.error_no_gp, Toast.LENGTH_SHORT).show();
        }
    }

    private void chooseAccount() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Runs one Drive transfer: the Boolean argument picks backup or restore. errorCode records
     * which failure path was taken, so onPostExecute can tell a pending sign-in (1) from the other
     * errors (2 and 3).
     */
    private class MakeRequestTask extends AsyncTask<Boolean, Void, Boolean> {

        int errorCode = -1;
        private Drive mService;
        FileList fileList;
        File databasePath;
        MakeRequestTask(GoogleAccountCredential mCredential) {
            // Builds a Drive client on the Android HTTP transport, with Gson handling JSON,
            // authorised by the shared credential.
            HttpTransport transport = AndroidHttp.newCompatibleTransport();

            JsonFactory jsonFactory = new GsonFactory();

            mService = new Drive.Builder(transport, jsonFactory, mCredential).setApplicationName(getString(R.string.app_name)).build();
            // On API level 28 the path comes from the open database helper; on other levels it is
            // resolved from databaseName in the app's databases directory.
            if (Build.VERSION.SDK_INT == 28)
                databasePath = new File(AppClass.db.getWritableDatabase().getPath());
            else
                databasePath = getDatabasePath(databaseName);
            // The constructor runs on the thread that creates the task, so the database is closed,
            // after its path is read, before any file transfer starts.
            AppClass.db.closeDatabase();
        }

        /**
         * Background task to call Drive API.
         * @param params true to back up the database to Drive, false to restore it.
         * @return null on backup success, false on restore success, true on error.
         */
        @Override
        protected Boolean doInBackground(Boolean... params) {
            if (params[0]) {
                com.google.api.services.drive.model.File file = new com.google.api.services.drive.model.File();
                file.setName(databaseOnGDName);
                // Giving the file the appDataFolder parent keeps it in the hidden per-app area
                // that the credential's scope allows.
                file.setParents(Collections.singletonList("appDataFolder"));
                showLogMessage(databasePath.getName());
                FileContent fileContent = new FileContent("application/x-sqlite3", databasePath);

                try {
                    fileList = mService.files().list().setSpaces("appDataFolder").execute();
                    showLogMessage(fileList.getFiles().size()+"");
                    // The folder is emptied before the upload, so after a successful backup it
                    // holds a single file, the newest copy. For example, two old copies are
                    // deleted and then one new file is created.
                    if (fileList.getFiles().size() == 0) {
                        mService.files().create(file, fileContent).execute();
                    }
                    else {
                        for (com.google.api.services.drive.model.File currentFile: fileList.getFiles())
                            mService.files().delete(currentFile.getId()).execute();

                        mService.files().create(file, fileContent).execute();
                    }
                } catch (UserRecoverableAuthIOException e) {
                    e.printStackTrace();
                    errorCode = 1;

                    // Launches the sign-in screen; its result arrives as REQUEST_SIGNIN_REQUIRED,
                    // which reruns the task once the user approves.
                    startActivityForResult(e.getIntent(), REQUEST_SIGNIN_REQUIRED);
                    return true;
                } catch (GoogleAuthIOException e) {
                    errorCode = 2;
                    e.printStackTrace();

                    return true;
                }catch (IOException e) {
                    errorCode = 3;
                    e.printStackTrace();

                    return true;
                }

                return null;
            }

            else {
                try {
                    fileList = mService.files().list().setSpaces("appDataFolder").execute();
                    for (com.google.api.services.drive.model.File currentFile: fileList.getFiles()) {
                        showLogMessage(currentFile.getName());
                        // Only files with the exact backup name are restored. If several match,
                        // each is downloaded in turn, and the last one ends up as the database.
                        if (currentFile.getName().equals(databaseOnGDName)) {
                            // Downloaded beside the database first, so a broken download leaves
                            // the database whole.
                            File mFile = new File(databasePath.getPath() + ".download");
                            try (InputStream reader = mService.files().get(currentFile.getId()).executeMediaAsInputStream();
                                 OutputStream writer = Files.newOutputStream(mFile.toPath())) {
                                IOUtils.copy(reader, writer);
                            }
                            // REPLACE_EXISTING lets the finished download take the database file's
                            // place, overwriting it.
                            Files.move(mFile.toPath(), databasePath.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                    return false;
                }catch (UserRecoverableAuthIOException e) {
                    e.printStackTrace();
                    startActivityForResult(e.getIntent(), REQUEST_SIGNIN_REQUIRED);
                    errorCode = 1;
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                    errorCode = 3;
                    return true;
                }
            }

        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected void onPostExecute(Boolean arr) {
            progressBar.setVisibility(View.GONE);
            if (arr != null) {
                if (arr) {
                    if (errorCode > 1) {
                        Toast.makeText(BackupActivity.this, getString(R.string.uncaught_error), Toast.LENGTH_SHORT).show();
                        BackupActivity.this.setResult(RESULT_CANCELED);
                    }
                }
                else {
                    Toast.makeText(BackupActivity.this, R.string.restore_suc, Toast.LENGTH_SHORT).show();
                    BackupActivity.this.setResult(RESULT_OK);
                    finish();

                }
            }
            else {
                Toast.makeText(BackupActivity.this, R.string.backup_suc, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onCancelled() {
        }
    }






    /**
     * Copies the database file into folderName on external storage under a new timestamped name,
     * so each export adds a file instead of overwriting older ones. The shared database helper is
     * closed before the file is copied.
     */
    private void exportDB(Context context) {
        try {
            AppClass.db.closeDatabase();


            progressBar.setVisibility(View.VISIBLE);

            File sd = new File(Environment.getExternalStorageDirectory() + "/" + folderName + "/");
            if (!sd.exists())
                sd.mkdirs();
            if (sd.canWrite()) {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String databaseNameCopy = database_pref + s.format(new Date());


                File currentDB = context.getDatabasePath(databaseName);
                File backupDB = new File(sd, databaseNameCopy + ".db");
                FileInputStream fis = new FileInputStream(currentDB);
                FileChannel src = fis.getChannel();
                FileChannel dst = new FileOutputStream(backupDB).getChannel();
                // transferFrom writes src.size() bytes, the whole current database, starting at
                // position 0 of the new file.
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
                Toast.makeText(this, getString(R.string.saved_in) + sd.getPath(), Toast.LENGTH_SHORT).show();
            } else {

                Toast.makeText(this, R.string.uncaught_error, Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, R.string.uncaught_error, Toast.LENGTH_SHORT).show();
        }
        finally {
            // The finally block hides the progress bar on every path, including success.
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Overwrites the live database file with the bytes behind the chosen URI, after closing the
     * shared helper. On success it returns RESULT_OK and finishes, as a Drive restore does.
     */
    private void importDB(Uri fileName){

        try {
            AppClass.db.closeDatabase();

            File sd = Environment.getExternalStorageDirectory();

            // When external storage is not writable, nothing is copied and no message is shown.
            if (sd.canWrite()) {

                File  currentDB = getDatabasePath(databaseName);
                ReadableByteChannel src = Channels.newChannel(getContentResolver().openInputStream(fileName));
                FileChannel dst = new FileOutputStream(currentDB).getChannel();
                // Long.MAX_VALUE as the count makes the copy run until the source stream ends,
                // since a content URI stream has no size known in advance.
                dst.transferFrom(src, 0, Long.MAX_VALUE);
                src.close();
                dst.close();
                Toast.makeText(this, R.string.restore_suc, Toast.LENGTH_SHORT).show();
                this.setResult(RESULT_OK);
                finish();
            }

        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, R.string.uncaught_error, Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Opens a content picker limited to the two SQLite MIME types. The choice comes back under
     * request code 6 in onActivityResult.
     */
    public void openFile() {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        String[] mimeTypes = {"application/vnd.sqlite3","application/x-sqlite3"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


        try {

            startActivityForResult(intent, 6);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "No suitable File Manager was found.", Toast.LENGTH_SHORT).show();
        }

    }


    // Checks the 16-byte SQLite file header.
    private boolean isDatabase(Uri fileName){

        // A null URI, a stream that cannot be opened or read, or a header that differs in any of
        // its 16 characters all give false.
        if (fileName != null) {
            try {
                InputStreamReader fr = new InputStreamReader(getContentResolver().openInputStream(fileName));
                char[] cbuf = new char[16];
                fr.read(cbuf, 0, 16);
                String header = String.valueOf(cbuf);
                fr.close();
                // The expected value is the standard SQLite 3 header text followed by a NUL
                // character, 16 characters in all.
                if (header.equals("SQLite format 3\0"))
                    return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return false;

    }


    /**
     * All debug output uses one fixed log tag, independent of the TAG field.
     */
    void showLogMessage(final String message) {
        Log.d("message.tarotdivination", message);
    }

}

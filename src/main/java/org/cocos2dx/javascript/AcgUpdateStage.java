/*
 * Downloads and unpacks the stage set that matches this app build. init must come first, since
 * prefs() and the version lookup use its context, and setListener must come before downloadAndZip,
 * whose worker thread calls the listener. The usual order is getSetVersion to load what is
 * installed, setConfig to pick the target version, isNeedDownloadStage to compare the two, and
 * then downloadAndZip. The package-level download and unzip helpers are also used by the hot
 * update.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

// The stage set: a zip, by version and group, unzipped under the writable path.
public class AcgUpdateStage {
    private static final AcgUpdateStage INSTANCE = new AcgUpdateStage();

    /**
     * These two fields are updated by getSetVersion and by a successful download.
     */
    public int localSetVersion;
    public int localSetGroupId;

    private Context context;
    private AcgIUpdatestate listener;
    private String cloudPath;
    private int setGroupId;
    private int setVersion;

    public static AcgUpdateStage getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(AcgIUpdatestate listener) {
        this.listener = listener;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(AcgNativeBridge.mSharedPreferencesTag, Context.MODE_PRIVATE);
    }

    // Loads the installed set's version and group (0 when none).
    public int getSetVersion() {
        // Both values read 0 before any set has been installed.
        localSetVersion = prefs().getInt("stageSetVersion", 0);
        localSetGroupId = prefs().getInt("stageSetGroupId", 0);
        return localSetVersion;
    }

    public void setConfig(String cloudPath, int setGroupId, int[] newVersionList, int[] minList) {
        this.cloudPath = cloudPath;
        this.setGroupId = setGroupId;
        int appVersion = 0;
        try {
            // If the lookup fails, appVersion stays 0, so only sets whose minimum is 0 or less
            // qualify.
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The newest set whose lowest app version this app meets; 0 when none does.
        setVersion = 0;
        // minList must be at least as long as newVersionList. Example: versions [5,7,9], minimums
        // [1,3,10], app version 4: 5 and 7 qualify, so setVersion becomes 7.
        for (int i = 0; i < newVersionList.length; i++) {
            if (minList[i] <= appVersion && newVersionList[i] > setVersion) {
                setVersion = newVersionList[i];
            }
        }
    }

    public boolean isNeedDownloadStage() {
        // With setVersion 7, local version 7 and the same group, this returns false. A change of
        // group forces a download even when the version is not newer.
        return setVersion > 0 && (setVersion > localSetVersion || setGroupId != localSetGroupId);
    }

    public void downloadAndZip() {
        // These are local copies, so a setConfig call during the download cannot change which
        // version and group are stored.
        int version = setVersion;
        int groupId = setGroupId;
        new Thread(() -> {
            byte[] zip = null;
            try {
                // The URL has the form cloudPath/groupId/version.zip, for example
                // cloudPath/12/7.zip.
                zip = download(cloudPath + "/" + groupId + "/" + version + ".zip");
                unzip(zip, new File(AcgNativeBridge.getStagePath("")));
            } catch (IOException e) {
                // zip is still null only when the download threw; otherwise the unzip failed.
                if (zip == null) {
                    listener.onDownloadFail();
                } else {
                    listener.onUnzipFail();
                }
                return;
            }
            // The fields and prefs change only after both steps succeed, so a failure leaves the
            // installed set on record.
            localSetVersion = version;
            localSetGroupId = groupId;
            prefs().edit().putInt("stageSetVersion", version).putInt("stageSetGroupId", groupId).commit();
            // Reports the zip's size in bytes.
            listener.onDownloadSuccess(zip.length);
        }).start();
    }

    // The set's folder relative to the engine's writable path.
    public String getStagePath(String dir) {
        // The argument is only prefixed: "levels" gives "stage/levels".
        return "stage/" + dir;
    }

    static byte[] download(String url) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the connection stream even when the copy throws.
        try (InputStream in = new URL(url).openStream()) {
            copy(in, out);
        }
        return out.toByteArray();
    }

    // A zip with no entries (any non-zip data reads so) counts as bad.
    static void unzip(byte[] zip, File dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry entry = in.getNextEntry();
            if (entry == null) {
                throw new IOException("no entries");
            }
            do {
                // Entry names resolve under dir; an existing file is overwritten, and files
                // missing from the zip are left in place.
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // Parent folders are made here because a zip may omit directory entries.
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        // copy stops at the end of the current entry, because ZipInputStream.read
                        // returns -1 there.
                        copy(in, out);
                    }
                }
            } while ((entry = in.getNextEntry()) != null);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // Reads until end of stream (-1), writing only the n bytes each read filled.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}

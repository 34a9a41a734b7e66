/*
 * Installs a newer script bundle named by a JSON config, then restarts the game. checkHotUpdate
 * loads the installed version from SharedPreferences into localVersion, so it must run before
 * readyToHotUpdate compares against it; otherwise localVersion is 0 and any positive version
 * updates. readyToHotUpdate downloads and unzips on a new thread into hotupdate under the engine's
 * writable path. A failed attempt is kept in failedUpdate so retryToHotUpdate can run it again.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

// Hot update: a newer scripts zip goes to hotupdate/ under the writable path, then the game restarts.
public class AcgHotUpdateBridge {
    private static final AcgHotUpdateBridge INSTANCE = new AcgHotUpdateBridge();

    private int localVersion;
    private Runnable failedUpdate;

    public static AcgHotUpdateBridge getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppActivity.app.getSharedPreferences(AcgNativeBridge.mSharedPreferencesTag, Context.MODE_PRIVATE);
    }

    public void checkHotUpdate() {
        // Reads 0 when no hot update has been installed yet.
        localVersion = prefs().getInt("hotUpdateVersion", 0);
    }

    // config is gc_hotupdate_config: {"version": int, "url": zip URL}.
    public boolean readyToHotUpdate(String config) {
        final int version;
        final String url;
        try {
            JSONObject json = new JSONObject(config);
            version = json.getInt("version");
            url = json.getString("url");
        } catch (JSONException e) {
            return false;
        }
        // Only a strictly newer version updates: with 3 stored, version 3 returns false and 4
        // starts the download.
        if (version <= localVersion) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AcgUpdateStage.unzip(AcgUpdateStage.download(url), new File(Cocos2dxHelper.getWritablePath(), "hotupdate"));
                } catch (IOException e) {
                    // this is the anonymous Runnable itself, so a retry repeats the same url and
                    // version.
                    failedUpdate = this;
                    return;
                }
                // The version is stored only after the unzip succeeds, so a failure keeps the old
                // number; commit writes synchronously before the restart.
                prefs().edit().putInt("hotUpdateVersion", version).commit();
                AcgNativeBridge.restartGame();
            }
        }).start();
        return true;
    }

    public void retryToHotUpdate() {
        // Clearing failedUpdate before starting means a second retry call does nothing until the
        // new attempt fails again.
        Runnable update = failedUpdate;
        failedUpdate = null;
        if (update != null) {
            new Thread(update).start();
        }
    }
}

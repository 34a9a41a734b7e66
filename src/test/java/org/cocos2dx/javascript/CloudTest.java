/*
 * Robolectric tests of AcgNativeBridge's cloud features: remote config, analytics events, cloud
 * file save and read, the Firebase token and Google sign-in. Before each test a fresh storage
 * folder and bridge state are set and the activity is started. js() then runs bridge calls on the
 * GL thread and returns only the evalStrings they produced. GoogleSignIn.signedIn sets who is
 * signed in.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cloud services (remote config, analytics, storage, token, sign-in) through AcgNativeBridge. */
@RunWith(RobolectricTestRunner.class)
public class CloudTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Count of evalStrings already returned, so js() can slice off only the new ones.
     */
    private int seen;

    @Before
    public void start() throws Exception {
        // Each test gets its own storage folder, so saved cloud files never carry over.
        System.setProperty("storage.dir", tmp.newFolder().getPath());
        // Cleared so remote config fails by default until a test points it at a file.
        System.clearProperty("remoteconfig.file");
        AcgNativeBridge.resultData = "{}";
        AcgNativeBridge.groupName = "default";
        GoogleSignIn.signedIn = null;
        Host.start();
        // Evaluations made during startup are counted as seen and left out of the first js()
        // result.
        seen = Host.settle().size();
    }

    /** Runs the calls on the GL thread, as JS does, and returns the evalStrings since the last. */
    private List<String> js(Runnable calls) throws InterruptedException {
        AppActivity.app.runOnGLThread(calls);
        List<String> evals = Host.settle();
        List<String> fresh = evals.subList(seen, evals.size());
        seen = evals.size();
        return fresh;
    }

    @Test
    public void remoteConfigSendsTheFilesValuesOrTheFailBranch() throws Exception {
        String failed = js(AcgNativeBridge::firebaseRemoteConfig).get(0);
        // Without a config file the fetch fails and JS receives an empty object with false.
        assertTrue(failed, failed.startsWith("cc.acg.AcgSdkMgr.onFirebaseRemoteConfigCallBack({}, false, "));

        File cfg = tmp.newFile();
        Files.write(cfg.toPath(), "{\"int_cd_time\":30,\"group_name\":\"b\"}".getBytes());
        System.setProperty("remoteconfig.file", cfg.getPath());
        String sent = js(AcgNativeBridge::firebaseRemoteConfig).get(0);
        assertTrue(sent, sent.startsWith("cc.acg.AcgSdkMgr.onFirebaseRemoteConfigCallBack({")
                && sent.contains("\"int_cd_time\":30") && sent.contains("\"group_name\":\"b\""));
    }

    @Test
    public void pointEventReachesAllThreeSinksWithTheGroupName() throws Exception {
        js(() -> AcgNativeBridge.sendPointEvent("level_win", "{\"level\":3,\"group_name\":\"mine\"}"));
        int sinks = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsControl")) {
            if (item.msg.contains("level_win")) {
                // Every sink logs the bridge's group name, default, in place of the one the event
                // JSON carried.
                assertTrue(item.msg, item.msg.matches(".*group_name\\W+default.*") && !item.msg.contains("mine"));
                sinks++;
            }
        }
        // Exactly three log lines mention the event, one for each analytics sink.
        assertEquals(3, sinks);
    }

    @Test
    public void savedCloudFileIsReadBackForTheSameAccountOnly() throws Exception {
        String read = "cc.acg.AcgSdkMgr.readRemoteCfgFileCallback(";
        // The same save-and-read cycle runs signed in, then signed out; the signed-out pass
        // follows the signed-in save yet still starts empty.
        for (String account : new String[] {"a@mail.example", null}) {
            GoogleSignIn.signedIn = account == null ? null : new GoogleSignInAccount(account);
            assertEquals("[" + read + "{})]", js(AcgNativeBridge::readRemoteCfgFile).toString());
            // A save reports 1 to uploadArchiveCallback, then sends the saved content back through
            // the read callback.
            assertEquals("[cc.acg.AcgSdkMgr.uploadArchiveCallback(1);" + read + "{\"off\":\"5%\"})]",
                    js(() -> AcgNativeBridge.saveRemoteCfgFile("{\"off\":\"5%\"}")).toString());
            assertEquals("[" + read + "{\"off\":\"5%\"})]", js(AcgNativeBridge::readRemoteCfgFile).toString());
        }

        GoogleSignIn.signedIn = new GoogleSignInAccount("b@mail.example");
        assertEquals("[" + read + "{})]", js(AcgNativeBridge::readRemoteCfgFile).toString());
        // Signed out on another install
        GoogleSignIn.signedIn = null;
        // Clearing the DeviceUtils preferences makes the app look like another install, so the
        // signed-out save is not found.
        AppActivity.app.getSharedPreferences("DeviceUtils", 0).edit().clear().commit();
        assertEquals("[" + read + "{})]", js(AcgNativeBridge::readRemoteCfgFile).toString());
    }

    @Test
    public void firebaseTokenStaysUntilTheInstanceIdIsDeleted() throws Exception {
        String first = new JSONObject(AcgNativeBridge.getFirebaseToken()).getString("token");
        assertEquals(first, new JSONObject(AcgNativeBridge.getFirebaseToken()).getString("token"));
        AcgNativeBridge.deleteInstanceId();
        // Deleting the instance id makes the next token request return a different token.
        assertNotEquals(first, new JSONObject(AcgNativeBridge.getFirebaseToken()).getString("token"));
    }

    @Test
    public void bindGoogleStartsTheSignInWhoseResultCallsJsBack() throws Exception {
        ShadowActivity activity = shadowOf(AppActivity.app);
        js(AcgNativeBridge::bindGoogle);
        // Hands the started sign-in intent back as a successful result, which produces
        // googleAuthCallback.
        activity.receiveResult(signIn(activity).intent, Activity.RESULT_OK, null);
        assertEquals("[cc.acg.AcgSdkMgr.googleAuthCallback()]", js(() -> { }).toString());

        GoogleSignIn.signedIn = new GoogleSignInAccount("a@mail.example");
        js(AcgNativeBridge::bindGoogle);
        // Already signed in, bindGoogle starts no new sign-in activity.
        assertNull(signIn(activity));
    }

    /** The sign-in started since the last look, passing over other started activities (ads). */
    private static ShadowActivity.IntentForResult signIn(ShadowActivity activity) {
        ShadowActivity.IntentForResult started;
        while ((started = activity.getNextStartedActivityForResult()) != null) {
            // Other started activities are consumed and skipped; only the sign-in request code
            // matches.
            if (started.requestCode == AppActivity.RC_GMAIL_SIGN) {
                return started;
            }
        }
        return null;
    }
}

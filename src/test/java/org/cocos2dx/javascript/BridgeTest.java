/*
 * Robolectric tests of AcgNativeBridge's native side: remote config driving hot updates and stage
 * downloads, alarm-based notifications, subscription queries and the user id. Each test starts the
 * activity with Host, calls the bridge and waits with Host.settle for the JavaScript strings it
 * evaluates. Remote config is read from a JSON file named by the remoteconfig.file system
 * property.
 */
package org.cocos2dx.javascript;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.GooglePayManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String fetch(String stageConfig) throws Exception {
        return fetch("gc_stage_config", stageConfig);
    }

    private String fetch(String key, String value) throws Exception {
        File config = new File(tmp.getRoot(), "config.json");
        // Every fake config reports a successful fetch and group id 2, which is the folder the
        // stage zip is looked up in below.
        Files.write(config.toPath(), new JSONObject().put("fetch_succeed", true).put("set_group_id", 2)
                .put(key, value).toString().getBytes());
        // Set before the fetch so firebaseRemoteConfig reads this file; the property stays set for
        // later code in the same JVM.
        System.setProperty("remoteconfig.file", config.getPath());
        AcgNativeBridge.firebaseRemoteConfig();
        List<String> evals = Host.settle();
        // Null only when no evalString has been logged yet; otherwise the newest one.
        return evals.isEmpty() ? null : evals.get(evals.size() - 1);
    }

    @Test
    public void aNewerHotUpdateTakesOverFromTheConfigCallback() throws Exception {
        Host.start();
        String zip = new File(tmp.getRoot(), "missing.zip").toURI().toString();
        // A newer version starts the update (here it fails to download) and JS gets no callback.
        assertNull(fetch("gc_hotupdate_config", "{\"version\":1,\"url\":\"" + zip + "\"}"));
        // The failed download stored no version, so it is still newer.
        assertNull(fetch("gc_hotupdate_config", "{\"version\":1,\"url\":\"" + zip + "\"}"));
        // A version that is not newer leaves the update alone, so the normal config callback
        // reaches JS again.
        assertTrue(fetch("gc_hotupdate_config", "{\"version\":0,\"url\":\"" + zip + "\"}").contains("onFirebaseRemoteConfigCallBack"));
    }

    @Test
    public void downloadsTheStageSetOrTellsWhyNot() throws Exception {
        Host.start();
        File cloud = tmp.newFolder();
        // The app is version 101, so set 5 (from app 102 on) is skipped for set 3.
        String stage = "{\"google_could_path\":\"file:" + cloud + "\",\"new_version_list\":[1,3,5],\"min_app_list\":[1,100,102]}";
        // Nothing exists at the expected path yet, so the download fails.
        assertEquals("cc.acg.AcgSdkMgr.download_stage_fail()", fetch(stage));

        // The path is group id then set number: group 2 from the config, set 3 from the version
        // list.
        File zip = new File(cloud, "2/3.zip");
        zip.getParentFile().mkdirs();
        Files.write(zip.toPath(), "not a zip".getBytes());
        assertEquals("cc.acg.AcgSdkMgr.unzip_stage_fail()", fetch(stage));
        assertTrue(AcgNativeBridge.isNeedDownload());

        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("levels/1.json"));
            out.write("{}".getBytes());
        }
        // A valid zip now unpacks; the success callback names the set and the group.
        assertEquals("cc.acg.AcgSdkMgr.download_stage_success(3,2)", fetch(stage));
        // The entry is readable under the stage path, showing the zip was unpacked where
        // getStagePath points.
        assertEquals("{}", new String(Files.readAllBytes(new File(AcgNativeBridge.getStagePath("levels/1.json")).toPath())));
        // The stored set is loaded at the next fetch and not downloaded again.
        assertTrue(fetch(stage).endsWith(", false, 3,2)"));

        // Malformed stage JSON does not stop the config callback; it still reaches JS with the
        // config object.
        assertTrue(fetch("{").startsWith("cc.acg.AcgSdkMgr.onFirebaseRemoteConfigCallBack({\""));
    }

    @Test
    public void notificationAlarmPostsItAndCancelRemovesIt() throws Exception {
        Context context = Host.start().getApplicationContext();
        AcgNativeBridge.registNotification(7, 60, true, "Title", "Come back");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The second argument is in seconds: 60 becomes a trigger 60000 ms from now, checked with
        // 5 seconds of slack, repeating daily.
        assertEquals(System.currentTimeMillis() + 60000, alarm.triggerAtTime, 5000);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        // Firing the alarm posts notification 7 with the title and text given at registration.
        alarms.fireAlarm(alarm);
        Host.settle();
        ShadowNotificationManager notes = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification note = notes.getNotification(7);
        assertEquals("Title", note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back", note.extras.getString(Notification.EXTRA_TEXT));

        AcgNativeBridge.cancelNotification(7);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertNull(notes.getNotification(7));
    }

    @Test
    public void querySubsProductsSendsTheOwnedSubscriptions() throws Exception {
        Host.start();
        AcgNativeBridge.querySubsProducts("vip");
        assertEquals("cc.acg.AcgSdkMgr.onQuerySubsProducts([])", Host.settle().get(0));

        GooglePayManager.addSubscription("vip", "t1");
        AcgNativeBridge.querySubsProducts("vip");
        // get(1) is the second query's result, since settle returns every evalString logged so
        // far.
        assertEquals("cc.acg.AcgSdkMgr.onQuerySubsProducts([{\"productId\":\"vip\",\"purchaseToken\":\"t1\"}])", Host.settle().get(1));
        AcgNativeBridge.consumePurchase("t1", "TRUE");
        assertTrue(GooglePayManager.getSubscriptions().isEmpty());
    }

    @Test
    public void userIdIsMadeOnceAndKept() throws Exception {
        Host.start();
        String id = AcgNativeBridge.getUserId();
        assertFalse(id.isEmpty());
        // A second call returns the same id rather than making a new one.
        assertEquals(id, AcgNativeBridge.getUserId());
    }
}

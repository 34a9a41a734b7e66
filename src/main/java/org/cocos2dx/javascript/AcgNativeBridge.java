/*
 * Static bridge between the game's JavaScript layer and Android services. JS calls these static
 * methods, and results go back as cc.acg.AcgSdkMgr script strings posted to the GL thread and run
 * through Cocos2dxJavascriptJavaBridge.evalString. In the remote-config path, firebaseRemoteConfig
 * fetches values and stores them in resultData. It then chooses groupName and a group id, and
 * either hands off to hot update or passes stage settings to AcgUpdateStage, whose listener
 * reports download results to JS. groupName is shared state: sendPointEvent and sendFBStanderEvent
 * stamp it into events, and enterGameCallback stops later fetches from changing it. Cloud save and
 * load build one storage path from the Google sign-in email or the user id, and pass payloads
 * through toJsonLiteral before running them as script.
 */
package org.cocos2dx.javascript;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.os.Vibrator;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.plugin.analytics.AnalyticsControl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.AdsFacade;
import unnamed.GooglePayManager;
import unnamed.DeviceUtils;

/**
 * Every member is static, so its state lasts as long as the process. init has to run before the
 * methods that read app, mFirebaseAnalytics or mFBStanderlogger.
 */
public class AcgNativeBridge {

    /**
     * JSON text of the last wrapped remote config. It stays "{}", an empty config, until a fetch
     * succeeds.
     */
    public static String resultData = "{}";
    /**
     * Day count that JS supplies through setPlayDay; sessionTimePoint reports it as play_day. It
     * is 0 until set.
     */
    public static int playDay = 0;
    /**
     * Epoch time in whole seconds, set by init; sessionTimePoint subtracts it from the current
     * time.
     */
    public static long sessionStartTime;

    //存储组别名
    public static String groupName = "default";
    /**
     * Name of the private SharedPreferences file that holds the policy flag.
     */
    public static String mSharedPreferencesTag = "AcoingamesBVBSharedPreferences";
    /**
     * Set by init. Other methods read AppActivity.app directly instead of this field.
     */
    public static AppActivity app;

    public static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Stays null until init, so a sendFBStanderEvent call made earlier throws inside its try and
     * the event is dropped.
     */
    public static AppEventsLogger mFBStanderlogger;

    /**
     * Key of the boolean that acceptPolicy writes and policyTips reads; when the key is absent,
     * the policy counts as not accepted.
     */
    public static String policyKey = "BVBPolicyKey";  //弹了用户协议和策略

    /**
     * Set by enterGameCallback and never cleared in this class; once it is true,
     * firebaseRemoteConfig stops overwriting groupName.
     */
    public static boolean enterGameFlag = false;  //进入游戏的标志


    /**
     * Returned by getUserSource; no method in this class assigns it, so it stays "" unless it is
     * set from outside.
     */
    public static String userSource = "";

    /**
     * Returns true while the flag is absent or false, which means the policy prompt should be
     * shown. Once acceptPolicy has committed the flag, it returns false.
     */
    public static boolean policyTips(){
        AppActivity acAct = AppActivity.app;
        SharedPreferences sharedPreferences = acAct.getSharedPreferences(mSharedPreferencesTag, Context.MODE_PRIVATE);
        boolean isShowedUserPolicy = sharedPreferences.getBoolean(policyKey, false);
        if (!isShowedUserPolicy) {
            return true;
        }
        return false;
    }

    //接受政策
    public static void acceptPolicy(){
        AdsFacade.setPersonalizedAds(true);
        AppActivity acAct = AppActivity.app;
        SharedPreferences sharedPreferences = acAct.getSharedPreferences(mSharedPreferencesTag, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // commit writes synchronously, so a policyTips call made right after this already returns
        // false.
        editor.putBoolean(policyKey, true);
        editor.commit();
    }

    //获取上报参数
    public static String getSDKConfig(){
        // Any failure, such as a missing string resource, returns "" instead of partial JSON, so
        // JS gets either all five keys or nothing.
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("flurry_key", AcgConfigData.FLURRY_KEY);
            jsonData.put("td_key", AcgConfigData.THINKING_DATA_KEY);
            jsonData.put("fb_id", AppActivity.app.getString(R.string.fb_id));
            jsonData.put("appsflyer_key", AppActivity.app.getString(R.string.appsflyer_key));
            jsonData.put("admob_id", AppActivity.app.getString(R.string.admob_id));
            return jsonData.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static void firebaseRemoteConfig() {
        // The stage listener is installed and the local set version and group are read before the
        // fetch, because the completion handler reads localSetGroupId and may start a download
        // that reports through that listener.
        initAcgUpdateStage();
        AcgUpdateStage.getInstance().getSetVersion(); //获取下配置的版本号和分组号

        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        Task<Void> mFetch = mFirebaseRemoteConfig.fetch();
        // The listener is scoped to AppActivity.app, so Firebase removes it when that activity
        // stops.
        mFetch.addOnCompleteListener(AppActivity.app, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if(task.isSuccessful()){
                    //先强制分组
                    AcgUpdateStage setVersionStage = AcgUpdateStage.getInstance();
                    // A nonzero local group id wins, and only 0 falls back to remote set_group_id.
                    // Example: local 2 with remote 5 gives 2; local 0 with remote 5 gives 5.
                    int setGroupId = setVersionStage.localSetGroupId ;
                    if (setGroupId == 0) {
                        setGroupId = (int)mFirebaseRemoteConfig.getLong("set_group_id");
                    }
                    boolean fetchSucceed = mFirebaseRemoteConfig.getBoolean("fetch_succeed");
                    // resultData is set before any branch, so every callback below sends this
                    // fetch's values.
                    resultData = wrapRemoteConfig(mFirebaseRemoteConfig);

                    // After JS reports entering the game, groupName is left alone, so events
                    // within one session keep one group.
                    if(!enterGameFlag) {
                        groupName = mFirebaseRemoteConfig.getString("group_name");
                        if ("".equals(groupName)) {
                            groupName = "default";
                        }
                    }

                    AcgHotUpdateBridge acCodePush = AcgHotUpdateBridge.getInstance();
                    // If the hot-update bridge takes over, the method returns without calling
                    // onFirebaseRemoteConfigCallBack and without applying stage config.
                    if (acCodePush.readyToHotUpdate(mFirebaseRemoteConfig.getString("gc_hotupdate_config"))) {
                        return;
                    }

                    log("firebaseRemoteConfig setGroupId: " + setGroupId);
                    // Stage config is applied only when the remote fetch_succeed flag is true and
                    // a group id is known; otherwise JS is told to go on with the current local
                    // values.
                    if (fetchSucceed && setGroupId != 0) {
                        String stageConfig = mFirebaseRemoteConfig.getString("gc_stage_config");
                        JSONObject jsonData;
                        try {
                            jsonData = new JSONObject(stageConfig);
                            // Both arrays are required. getJSONArray throws for a missing key, and
                            // that sends the catch-branch callback.
                            JSONArray newVersionJsonArray = jsonData.getJSONArray("new_version_list");
                            JSONArray minAppJsonArray = jsonData.getJSONArray("min_app_list");
                            int[] newVersionList = new int[newVersionJsonArray.length()];
                            int[] minList = new int[minAppJsonArray.length()];
                            // Arrays are paired by index over the length of new_version_list. A
                            // shorter min_app_list makes getInt throw into the catch, and extra
                            // entries are ignored. Example: [3,4] with [1,1,1] gives
                            // newVersionList {3,4} and minList {1,1}.
                            for (int i = 0; i < newVersionJsonArray.length(); i++) {
                                newVersionList[i] = newVersionJsonArray.getInt(i);
                                minList[i] = minAppJsonArray.getInt(i);
                            }
                            AcgUpdateStage updatestage = AcgUpdateStage.getInstance();
                            // The key google_could_path is read exactly as spelled; if it is
                            // missing, getString throws into the catch before any callback is
                            // posted.
                            updatestage.setConfig(jsonData.getString("google_could_path"), setGroupId, newVersionList, minList);
                            // The callback is posted before any download starts. Its version and
                            // group are read when the runnable runs on the GL thread, after
                            // setConfig.
                            AppActivity.app.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With set version 7 and group 2, the script is
                                    // onFirebaseRemoteConfigCallBack(<resultData>, false, 7,2).
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.acg.AcgSdkMgr.onFirebaseRemoteConfigCallBack(" + resultData + ", " + false + ", " + AcgUpdateStage.getInstance().localSetVersion + "," + AcgUpdateStage.getInstance().localSetGroupId + ")");
                                }
                            });

                            // A download starts only when AcgUpdateStage reports it needs one;
                            // results come back through the listener from initAcgUpdateStage.
                            if (isNeedDownload()) {
                                downloadStage();
                            }
                        } catch (JSONException e) {
                            // Malformed stage JSON still lets the game continue: JS gets the same
                            // callback, with the current local version and group.
                            AppActivity.app.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.acg.AcgSdkMgr.onFirebaseRemoteConfigCallBack(" + resultData + ", " + false + ", " + AcgUpdateStage.getInstance().localSetVersion + "," + AcgUpdateStage.getInstance().localSetGroupId + ")");
                                }
                            });
                        }
                    }else{
                        log("拉取失败或者分组为0，直接进入游戏");
                        AppActivity.app.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("cc.acg.AcgSdkMgr.onFirebaseRemoteConfigCallBack(" + resultData + ", " + false + ", " + AcgUpdateStage.getInstance().localSetVersion + "," + AcgUpdateStage.getInstance().localSetGroupId + ")");
                            }
                        });
                    }
                } else {
                    // A failed fetch leaves resultData at its earlier value ("{}" if no fetch has
                    // succeeded yet) and still unblocks JS through the same callback.
                    log("firebaseRemoteConfig fail");
                    AppActivity.app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("cc.acg.AcgSdkMgr.onFirebaseRemoteConfigCallBack(" + resultData + ", " + false + ", " + AcgUpdateStage.getInstance().localSetVersion + "," + AcgUpdateStage.getInstance().localSetGroupId + ")");
                        }
                    });
                }
            }
        });

    }

    //把远程配置打包成json字符串
    public static String wrapRemoteConfig(FirebaseRemoteConfig config) {
        // Copies a fixed list of 19 keys using typed getters: two doubles, two longs, ten strings
        // and five booleans. Nested settings such as ad_event_config are passed as string values,
        // not as parsed objects.
        try {
            JSONObject json = new JSONObject();
            json.put("endless_noins", config.getDouble("endless_noins"));
            json.put("level_noins", config.getDouble("level_noins"));
            json.put("rewardvideo_cd", config.getLong("rewardvideo_cd"));
            json.put("int_cd_time", config.getLong("int_cd_time"));
            json.put("strength_control", config.getString("strength_control"));
            json.put("int_pause", config.getString("int_pause"));
            json.put("int_end", config.getString("int_end"));
            json.put("enter_decoration_new", config.getString("enter_decoration_new"));
            json.put("ad_event_config", config.getString("ad_event_config"));
            json.put("group_name", config.getString("group_name"));
            json.put("pop_no_ads_pack", config.getString("pop_no_ads_pack"));
            json.put("google_aeo_param", config.getString("google_aeo_param"));
            json.put("int_ctrl_conf", config.getString("int_ctrl_conf"));
            json.put("remote_activity_time_obj", config.getString("remote_activity_time_obj"));
            json.put("fetch_succeed", config.getBoolean("fetch_succeed"));
            json.put("poppack_enable", config.getBoolean("poppack_enable"));
            json.put("lucky_level_enable", config.getBoolean("lucky_level_enable"));
            json.put("new_level_264_enable", config.getBoolean("new_level_264_enable"));
            json.put("int_ctrl_by_cd", config.getBoolean("int_ctrl_by_cd"));
            return json.toString();
        } catch (JSONException e) {
            // put throws JSONException for a non-finite double such as NaN; the whole result is
            // then "".
            return "";
        }
    }


    public static void log(String data){
        // Writes to standard output with a fixed prefix, not android.util.Log.
        System.out.println("shern java: " + data);
    }


    public static void setPlayDay(int day) {
        playDay = day;
    }

    public static String readCfgFile(String name){
        String filePath =  "/mnt/sdcard/" + name + ".txt";
        return "{}";
    }

    public static void saveCfgFile (String name, String data){
        String filePath =  "/mnt/sdcard/" + name + ".txt";
    }


    public static void cancelNotification(int notificationId) {
        AcgNotificationBridge.getInstance().cancel(notificationId);
    }

    public static void registNotification(int notificationId, int scheduledTime, boolean repeatDaily, String title, String message) {
        // The notificationId registered here is the id that cancelNotification later takes.
        AcgNotificationBridge.getInstance().regist(notificationId,scheduledTime,repeatDaily,title,message);
    }


    public static void init(AppActivity activity) {
        // app is assigned first, because the SDK setup that follows and later static calls read
        // it.
        app = activity;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(app.getApplicationContext());
        mFBStanderlogger = AppEventsLogger.newLogger(app);
        // The Facebook logger is handed to AcgStanderEvents before fbNewSession, so the session
        // event goes through it.
        AcgStanderEvents.getInstance().setFBLogger(mFBStanderlogger);
        AcgStanderEvents.getInstance().fbNewSession();

        //请求云端是否有热更新
        AcgHotUpdateBridge acCodePush = AcgHotUpdateBridge.getInstance();
        // Starts the hot-update check; firebaseRemoteConfig later asks the same singleton through
        // readyToHotUpdate.
        acCodePush.checkHotUpdate();

        //开始计算游戏时长
        sessionStartTime = Calendar.getInstance().getTimeInMillis() / 1000;
    }

    //上报本次游戏时长
    public static void sessionTimePoint() {
        // Whole seconds since init. The start time is never reset, so each call reports the total
        // since init. Example: start 1,000,000 and now 1,000,600 give count 600.
        long sessionTime = Calendar.getInstance().getTimeInMillis() / 1000 - sessionStartTime;
        try {
            JSONObject json = new JSONObject();
            json.put("play_day", playDay);
            json.put("count", sessionTime);
            // Goes through sendPointEvent, which adds group_name and sends the event to every
            // analytics backend.
            sendPointEvent("game_time", json.toString());
        } catch (JSONException e) {
        }
    }

    public static void initAcgUpdateStage(){
        // Runs at the start of every firebaseRemoteConfig call, so init and setListener run again
        // on each fetch.
        AcgUpdateStage acgUpdateStage = AcgUpdateStage.getInstance();
        acgUpdateStage.init(AppActivity.app);
        acgUpdateStage.setListener(new AcgIUpdatestate() {
            @Override
            public void onDownloadSuccess(final int size) {
                // Each callback posts to the GL thread, where cocos2d-x runs its JS engine, before
                // it calls evalString.
                AppActivity.app.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        //下载成功后，通知js创建
                        Cocos2dxJavascriptJavaBridge.evalString("cc.acg.AcgSdkMgr.download_stage_success("+ AcgUpdateStage.getInstance().localSetVersion + ","+ AcgUpdateStage.getInstance().localSetGroupId + ")");
                    }
                });
            }

            @Override
            public void onDownloadFail() {
                // Failures go to analytics first and then to JS; the "{}" payload only gains
                // group_name.
                sendPointEvent("onDownloadFail", "{}");
                AppActivity.app.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.acg.AcgSdkMgr.download_stage_fail()");
                    }
                });
            }

            @Override
            public void onUnzipFail() {
                sendPointEvent("onUnzipFail", "{}");
                AppActivity.app.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.acg.AcgSdkMgr.unzip_stage_fail()");
                    }
                });
            }
        });
    }


    public static void downloadStage() {
        // Completion comes back through the listener that firebaseRemoteConfig installs through
        // initAcgUpdateStage before it calls this.
        AcgUpdateStage.getInstance().downloadAndZip();
    }


    public static void hideAllAds(){
        // This method and the ad methods after it forward to AcgAdBridge; placement ids pass
        // through unchanged.
        AcgAdBridge.hideAllAds();
    }

    public static void showAdsBanner(String placementId){
        AcgAdBridge.showAdsBanner(placementId);
    }

    public static void hideAdsBanner(){
        AcgAdBridge.hideAdsBanner();
    }

    public static void showInGameAd(String placementId){
        AcgAdBridge.showInGameAd(placementId);
    }

    public static boolean isInGameReady(){
        return AcgAdBridge.isInGameReady();
    }

    public static boolean isRewardVideoReady(){
        return AcgAdBridge.isRewardVideoReady();
    }

    public static boolean isInterstitialReady(){
        return AcgAdBridge.isInterstitialReady();
    }

    public static boolean isBannerReady() { return AcgAdBridge.isBannerReady(); }

    public static void showNativeAdBanner(String placementId){
        AcgAdBridge.showNativeAdBanner(placementId);
    }

    public static void hideNativeAdBanner(){
        AcgAdBridge.hideNativeAdBanner();
    }


    public static void startSdk(){
        // The ad bridge starts before the billing bridge.
        AcgAdBridge.start();
        AcgGooglePayBridge.start();
    }

    public static void showAds(){
        AcgAdBridge.showAds();
        // fbAdImpression gets true here and false in showRewardVideo. It is logged right after the
        // show request, with no readiness check.
        AcgStanderEvents.getInstance().fbAdImpression(true);
    }

    public static void showRewardVideo(){
        AcgAdBridge.showRewardVideo();
        AcgStanderEvents.getInstance().fbAdImpression(false);
    }

    public static void setUserProperty(String jsonData){
        Log.d("bvb-pro", "data:" + jsonData);
        // Invalid JSON is swallowed, and then no property is set.
        try {
            JSONObject json=new JSONObject(jsonData);
            AnalyticsControl.setUserProperties(AppActivity.app,json);
        } catch (Exception e) {
        }
    }

    public static void setAddedProperty(String key,String addvalue){
        log("setAddedProperty key: " + key  + " , addValue: " + addvalue);
        // addvalue has to be decimal integer text. For example "5" adds 5, but "5.0" makes
        // Integer.parseInt throw NumberFormatException to the caller.
        AnalyticsControl.setAddedProperty(app.getApplicationContext(), key, Integer.parseInt(addvalue));
    }

    public static void sendPointEvent(String eventName,String data){
        Log.d("bvb-event", "key:" + eventName + " data:" + data);
        try {
            // data has to be JSON object text; a parse error drops the event before any backend
            // sees it.
            JSONObject json=new JSONObject(data);
            // group_name is added last, so it overwrites any value the caller put under that key.
            json.put("group_name", groupName);
            // This backend gets the JSON with its original value types; the two below get every
            // value as a string.
            AnalyticsControl.sendEvent(eventName, json.toString());

            Bundle params = new Bundle();
            Map<String, String> map = new HashMap<String, String>();
            // Values are flattened one level: getString turns numbers and booleans into text, and
            // nested objects into their JSON text. Example: {"level":3} becomes level="3" plus
            // group_name.
            Iterator iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                if (key != null && !"".equals(key)) {
                    map.put(key, json.getString(key));
                    params.putString(key, json.getString(key));
                }
            }

            // Order matters on failure: an exception in the loop or here comes after sendEvent has
            // already sent, but skips the backends not yet called.
            AnalyticsControl.sendAppsFlyerEvent(AppActivity.app, eventName, map);
            AnalyticsControl.sendFirebaseEvent(eventName, params);
        } catch (Exception e) {
        }
    }

    public static void sendFBStanderEvent(String eventName,String data){
        try {
            JSONObject json=new JSONObject(data);
            // As in sendPointEvent, group_name overrides any caller value, and all values are sent
            // as strings.
            json.put("group_name", groupName);
            Bundle params = new Bundle();
            Iterator iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                if (key != null && !"".equals(key)) {
                    params.putString(key, json.getString(key));
                }
            }

            // The same Bundle goes to Facebook and then Firebase. A null logger before init throws
            // into the catch, so neither backend receives the event.
            mFBStanderlogger.logEvent(eventName, params);
            mFirebaseAnalytics.logEvent(eventName, params);
        } catch (Exception e) {
        }
    }

    public static void sendFBStanderEventWithNumber(String eventName,String data,int number){
        try {
            // Unlike sendFBStanderEvent, this method adds no group_name.
            JSONObject json=new JSONObject(data);
            Bundle params = new Bundle();
            Iterator iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                if (key != null && !"".equals(key)) {
                    params.putString(key, json.getString(key));
                }
            }

            // number goes to Facebook as the event's value to sum. Firebase gets only the string
            // params, not the number.
            mFBStanderlogger.logEvent(eventName, number, params);
            mFirebaseAnalytics.logEvent(eventName, params);
        } catch (Exception e) {
        }
    }

    //写本地云端
    public static void saveRemoteCfgFile (String userData){
        log("saveRemoteCfgFile: success" + userData);
        try {
            // Create a storage reference from our app
            String mDB = "gs://storage-bucket.example";
            // The bucket and the path rule below match readRemoteCfgFile, so a read finds what
            // this method wrote for the same account or install.
            final FirebaseStorage storage = FirebaseStorage.getInstance(mDB);
            StorageReference storageRef = storage.getReference();
            // The object path is "gmail/" plus the signed-in email. getGmail returns "" when there
            // is no sign-in, and then the path is "user/" plus this install's user id, so
            // signed-out devices don't share one object.
            StorageReference archiveRef = storageRef.child("".equals(getGmail()) ? "user/" + getUserId() : "gmail/" + getGmail());

            // getBytes uses the platform default charset, which is UTF-8 on Android; the read side
            // decodes with the same default.
            UploadTask uploadTask = archiveRef.putBytes(userData.getBytes());

            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed upload sends only uploadArchiveCallback(0).
                            Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.acg.AcgSdkMgr.uploadArchiveCallback(" + 0 + ")" ));
                        }
                    });
                }
            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // Success sends uploadArchiveCallback(1) and then echoes the data to
                            // readRemoteCfgFileCallback, in the same form a later read would
                            // return. Text that is not a JSON object or array arrives as {}.
                            Cocos2dxJavascriptJavaBridge.evalString("cc.acg.AcgSdkMgr.uploadArchiveCallback(" + 1 + ");" + "cc.acg.AcgSdkMgr.readRemoteCfgFileCallback(" + toJsonLiteral(userData) + ")");
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Exceptions thrown before the upload starts are only logged, so JS gets neither
            // uploadArchiveCallback value.
            log("saveRemoteCfgFile: Exception" + e.toString());
        }
    }

    //读本地云端
    public static void readRemoteCfgFile(){
        log("readRemoteCfgFile success");
        try {
            // AdvertisingIdClient.getAdvertisingIdInfo blocks and throws when called on the main
            // thread. Any such exception lands in the outer catch, which sends JS an empty
            // object as the failure listener does.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(app);
            String mGAID = adInfo.getId();
            // Create a storage reference from our app
            String mDB = "gs://storage-bucket.example";
            FirebaseStorage storage = FirebaseStorage.getInstance(mDB);
            StorageReference storageRef = storage.getReference();
            // Resolves the same object that saveRemoteCfgFile writes for this account or install.
            StorageReference archiveRef = storageRef.child("".equals(getGmail()) ? "user/" + getUserId() : "gmail/" + getGmail());

            if(archiveRef == null){
                log("readRemoteCfgFile success11111");
            }
            log("readRemoteCfgFile success 1");
            // 10 * 1024 * 1024 = 10,485,760 bytes. A stored object larger than this makes getBytes
            // fail, which takes the failure path below.
            final long MAX_DOWNLOAD_BYTES = 1024 * 1024 * 10;
            archiveRef.getBytes(MAX_DOWNLOAD_BYTES).addOnSuccessListener(new OnSuccessListener<byte[]>() {
                @Override
                public void onSuccess(byte[] bytes) {
                    // Decoded with the platform default charset, the same one saveRemoteCfgFile
                    // used to encode.
                    String strUserData = new String(bytes);
                    log("readRemoteCfgFile success 2" + strUserData);
                    AppActivity.app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // toJsonLiteral keeps the script argument an object or array literal;
                            // anything else becomes {}.
                            Cocos2dxJavascriptJavaBridge.evalString("cc.acg.AcgSdkMgr.readRemoteCfgFileCallback(" + toJsonLiteral(strUserData) + ")");
                        }
                    });

                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    // Handle any errors
                    log("readRemoteCfgFile success 3" + exception.toString());
                    // A missing object or any download error reaches JS as an empty object, the
                    // same result the outer catch gives.
                    String strUserData = "{}";
                    log("readRemoteCfgFile success 2" + strUserData);
                    AppActivity.app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.acg.AcgSdkMgr.readRemoteCfgFileCallback(" + strUserData + ")" ));
                        }
                    });
                }
            });

        } catch (Exception e) {
            log("readRemoteCfgFile success Exception" + e.toString());
            AppActivity.app.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.acg.AcgSdkMgr.readRemoteCfgFileCallback({})");
                }
            });
        }
    }

    private static String toJsonLiteral(String data) {
        try {
            // nextValue reads only the first JSON value, and only an object or array is serialized
            // again. Examples: {"coin":5} returns {"coin":5}; {"a":1} followed by extra text
            // returns {"a":1}; hello parses as a string and returns {}; malformed text throws and
            // returns {}.
            Object value = new JSONTokener(data).nextValue();
            if (value instanceof JSONObject || value instanceof JSONArray) {
                return value.toString();
            }
        } catch (JSONException e) {
        }
        return "{}";
    }

    //弹起谷歌登陆
    public static void bindGoogle(){
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(app);
        // An account that is already authorized only has its email logged; no sign-in UI opens,
        // and googleAuthCallback is not called from here.
        if (GoogleSignIn.hasPermissions(account)) {
            Log.d("wudi", "getEmail = " + account.getEmail());
        } else {
            // requestEmail is needed because getGmail builds the cloud save path from
            // account.getEmail.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(app, gso);
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            // The result comes to AppActivity's onActivityResult with RC_GMAIL_SIGN as the request
            // code.
            AppActivity.app.startActivityForResult(signInIntent, AppActivity.RC_GMAIL_SIGN);
        }
    }

    public static String getGmail(){
        // Returns the email only when hasPermissions is true for the last signed-in account.
        // Otherwise it returns "", which the cloud save methods treat as signed out.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(app);
        if (GoogleSignIn.hasPermissions(account)) {
            return account.getEmail();
        }
        return "";
    }

    public static boolean getGoogleAuthInfo(){
        // The same test as getGmail, returned as a boolean.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(app);
        if (GoogleSignIn.hasPermissions(account)) {
            return true;
        }
        return false;
    }

    ///谷歌绑定回调
    public static void googleAuthCallback(){
        // Posts to the GL thread before running the script, as every JS callback in this class
        // does.
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.acg.AcgSdkMgr.googleAuthCallback()");
            }
        });
    }

    //重启游戏
    public static void restartGame(){
        Intent mStartActivity = new Intent(AppActivity.app.getApplicationContext(), AppActivity.class);
        int mPendingIntentId = 0;
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent if one exists
        // and updates its extras.
        PendingIntent mPendingIntent = PendingIntent.getActivity(AppActivity.app.getApplicationContext(), mPendingIntentId,    mStartActivity, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager mgr = (AlarmManager) AppActivity.app.getSystemService(Context.ALARM_SERVICE);
        // The system holds the alarm, so it still fires after this process dies and relaunches
        // AppActivity at about the current time.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis(), mPendingIntent);
        // finish, killProcess and exit run in that order; code after killProcess normally does not
        // run.
        AppActivity.app.finish();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public static String getSystemLanguage(){
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        // Only Chinese keeps the country, so Chinese regions can be told apart: zh with CN gives
        // zh_CN, zh with TW gives zh_TW, and en with US gives en.
        if("zh".equals(language)){
            language = language +"_"+ country;
        }
        return language;
    }

    public static String getUserSource(){
        return userSource;
    }


    public static void deleteInstanceId(){
        try {
            // The call blocks on network I/O; an IOException is ignored, and the caller gets no
            // result.
            FirebaseInstanceId.getInstance().deleteInstanceId();
        }catch (IOException e){

        }
    }

    public static String getFirebaseToken(){
        try {
            FirebaseOptions firebaseOptions = FirebaseApp.getInstance().getOptions();
            String senderId = firebaseOptions.getGcmSenderId();
            log("senderId: " + senderId);
            // getToken blocks on network I/O and uses the project's sender id taken from
            // FirebaseOptions.
            String token = FirebaseInstanceId.getInstance().getToken(senderId, "FCM");
            JSONObject json = new JSONObject();
            log("token: " + token);
            try {
                json.put("token", token);
                // version and releaseTime are fixed values sent with the token.
                json.put("version", 101);
                json.put("releaseTime", "1970-01-01");
                return json.toString();
            } catch (JSONException e) {
            }
        } catch (IOException e) {
            log("IOException: " + e.toString());
        }
        // Reached after an IOException or a JSONException; both return "".
        return "";
    }

    public static void openUrl(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));//指定网址
        app.startActivity(intent);
    }

    public static void share(){
        final Intent msg = new Intent(Intent.ACTION_SEND);
        msg.setType("text/plain");
        msg.putExtra(Intent.EXTRA_TEXT, "Pub Story " + "\t\n" + "https://play.google.com/store/apps/details?id=com.homedesign.renovation.decor.bricks.breakergame");
        final Intent chooser = Intent.createChooser(msg, "Share");
        if (chooser == null) {
            return;
        }
        try {
            // The chooser is started for a result with REQUEST_SHARE; if no share target exists,
            // that is ignored.
            app.startActivityForResult(chooser, AppActivity.REQUEST_SHARE);
        } catch (final ActivityNotFoundException e) {
        }
    }

    public static void sendMail(){
       try {
           // Body lines end in CRLF. The block between the marker lines carries the user id and
           // device details.
           String deviceInfo = "";
           deviceInfo += "***Please don't delete the information below.*** \r\n";
           deviceInfo += "#########################\r\n";
           deviceInfo += "UserId: " + DeviceUtils.getUserId(app.getApplicationContext()) + "\r\n";
           deviceInfo += "PackageName: com.homedesign.renovation.decor.bricks.breakergame\r\n";
           deviceInfo += "AppVersion: 101\r\n";
           deviceInfo += "Device Model: " + DeviceUtils.getDeviceModel() + "\r\n";
           deviceInfo += "OS Version: " + DeviceUtils.getOsVersion() + "\r\n";
           deviceInfo += "Region: " + DeviceUtils.getRegion() + "\r\n";
           deviceInfo += "Platform: Android\r\n";
           deviceInfo += "#########################\r\n";
           deviceInfo += "***Please don't delete the information above.***\r\n";
           deviceInfo += "My suggestion/feedback is: \r\n";
           Intent email = new Intent(Intent.ACTION_SENDTO);
           // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps.
           email.setData(Uri.parse("mailto:"));
           email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@feedback.example"});
           email.putExtra(Intent.EXTRA_SUBJECT, "Player Feedback");
           email.putExtra(Intent.EXTRA_TEXT, deviceInfo);
           // resolveActivity guards startActivity, so nothing opens when no email app is
           // installed.
           if (email.resolveActivity(app.getPackageManager()) != null) {
               app.startActivity(email);
           }
       }catch (Exception e){

       }

    }

    public static void mobileShake(String data) {
        // data is a duration in milliseconds, as decimal text. For example "80" vibrates for 80
        // ms, while "80.5" throws NumberFormatException to the caller.
        long x = Long.parseLong(data);
        log("震动接受到的参数是 ： " + data + "， convert long ：" + x);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(x);
    }

    public static String getUserId(){
        // This id also names the signed-out cloud save path and appears in the feedback mail.
        return  DeviceUtils.getUserId(app.getApplicationContext());
    }

    public static boolean isNetworkAvailable() {
        return DeviceUtils.isNetworkAvailable(app.getApplicationContext());
    }

    public static boolean isNeedDownload(){
        return AcgUpdateStage.getInstance().isNeedDownloadStage();
    }

    //获取存放数据文件夹路径
    public static String getStagePath(String dir){
        // Joins the engine's writable directory and AcgUpdateStage's relative stage path with a
        // single slash; the same string is logged and returned.
        log("downloadAndZip--getStagePath" + Cocos2dxHelper.getWritablePath() + "/" + AcgUpdateStage.getInstance().getStagePath(dir));
        return Cocos2dxHelper.getWritablePath() + "/" + AcgUpdateStage.getInstance().getStagePath(dir);
    }

    public static boolean isMusicActive(){
        AudioManager audioManager = (AudioManager) app.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // True when any app is playing music, not only this game.
        return audioManager.isMusicActive();
    }

    //////////////支付接口桥梁
    public static void requestProducts(String inAppProductListJson, String subsProductListJson){
        log("requestProducts=====enter");
        try {
            // Each argument is an object whose idList array holds product ids, for example
            // {"idList":["a","b"]}. A missing idList or bad JSON in either argument drops the
            // whole request.
            JSONObject inAppProductList = new JSONObject(inAppProductListJson);
            JSONArray inAppProductJsonArray = inAppProductList.getJSONArray("idList");
            ArrayList<String> inAppArrayList = new ArrayList<>();
            if (inAppProductJsonArray != null) {
                for (int i = 0; i < inAppProductJsonArray.length(); i++) {
                    inAppArrayList.add(inAppProductJsonArray.getString(i));
                }
            }

            JSONObject subsProductList = new JSONObject(subsProductListJson);
            JSONArray subsProductJsonArray = subsProductList.getJSONArray("idList");
            ArrayList<String> subsArrayList = new ArrayList<>();
            if (subsProductJsonArray != null) {
                for (int i = 0; i < subsProductJsonArray.length(); i++) {
                    subsArrayList.add(subsProductJsonArray.getString(i));
                }
            }
            // The in-app list and the subscription list go to the pay bridge together in one call.
            AcgGooglePayBridge.requestProducts(inAppArrayList, subsArrayList);
        } catch (Exception e) {

        }
    }

    public static void googlePayForProduct(String productIdString) throws JSONException {
        log("googlePayForProduct" + productIdString);
        // This method differs from googleSubForProduct only in passing false; both log readiness
        // to purchase after the pay flow starts.
        AcgGooglePayBridge.payForProduct(productIdString, false);
        AcgStanderEvents.getInstance().fbReadyToPurchase();
    }

    public static void googleSubForProduct(String productIdString) throws JSONException {
        AcgGooglePayBridge.payForProduct(productIdString,  true);
        AcgStanderEvents.getInstance().fbReadyToPurchase();
    }

    public static void consumePurchase(String purchaseToken, String forceDelete){
        // Boolean.parseBoolean gives true only for "true" in any letter case; anything else,
        // including null, gives false.
        GooglePayManager.consumePurchase(purchaseToken, Boolean.parseBoolean(forceDelete));
    }

    public static void retryToHotUpdate(){
        AcgHotUpdateBridge acCodePush = AcgHotUpdateBridge.getInstance();
        acCodePush.retryToHotUpdate();
    }

    public static void querySubsProducts(String subIdString) {
        log("querySubsProducts 需要查询的: " + subIdString);
        // getSubscriptions runs on a new thread, off the main thread. subIdString is only logged
        // and does not filter the result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList arrayList = GooglePayManager.getSubscriptions();
                AcgStanderEvents.getInstance().fbSubBillingSuccess(arrayList);
                log("querySubsProducts arrayList: " + arrayList);
                // The list's toString is stored in AcgGooglePayBridge.querySubData, and the
                // GL-thread callback then runs it as its argument.
                AcgGooglePayBridge.querySubData = arrayList.toString();
                AppActivity.app.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.acg.AcgSdkMgr.onQuerySubsProducts(" + AcgGooglePayBridge.querySubData + ")"));
                    }
                });
            }
        }).start();
    }

    public static void enterGameCallback() {
        // From now on, fetch results no longer change groupName for the rest of the process.
        enterGameFlag = true;
    }

}

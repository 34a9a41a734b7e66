/*
 * Robolectric tests for SirSdk startup and asset downloads. start() sets the static config URL and
 * init listener, initializes the SDK, and installs listeners on both dispatchers that turn each
 * event into a line in events. Tests then make AdRequestHelper requests and call settle, which
 * spins the main looper until the expected number of events. Assets are file URIs in a temporary
 * folder or a loopback HttpServer, and missing() names a file that is never created, so its
 * download fails.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SirSdkTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    final List<String> events = new ArrayList<>();

    /** Starts the SDK as AppActivity does; every event it reports lands in events. */
    SirSdk start(String configUrl) {
        SdkState.configUrl = configUrl;
        SdkState.initializationListener = () -> events.add("init");
        SirSdk.initialize(RuntimeEnvironment.getApplication());
        SirSdk sdk = SirSdk.getInstance();
        // The listeners are set after initialize, so only events dispatched from here on are
        // recorded.
        sdk.adEventDispatcher.listener = listener("ad");
        sdk.rewardedEventDispatcher.listener = listener("rewarded");
        return sdk;
    }

    /** Statics outlive the test; other tests start the SDK without a config. */
    @After public void reset() {
        SdkState.configUrl = null;
        SdkState.initializationListener = null;
    }

    EventDispatcher.Listener listener(String name) {
        return new EventDispatcher.Listener() {
            @Override public void onAdReady(String id) {
                events.add(name + " ready " + id);
            }

            @Override public void onError(String id, SdkError error) {
                events.add(name + " " + id + " " + error.type + " " + error.code);
            }
        };
    }

    /** Runs the main looper until n events arrived, then a little longer to catch extra ones. */
    void settle(int n) throws InterruptedException {
        // At most 300 rounds of 20 ms sleep plus a main-looper idle, about 6 seconds.
        for (int i = 0; i < 300 && events.size() < n; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The extra 100 ms and idle let a duplicate event arrive before the assertions, such as a
        // second "init" or a second "ready".
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    String file(String text) throws Exception {
        File f = tmp.newFile();
        Files.write(f.toPath(), text.getBytes());
        return f.toURI().toString();
    }

    String zone(String url) {
        return "{\"assets\":[\"" + url + "\"]}";
    }

    String missing() {
        return new File(tmp.getRoot(), "missing").toURI().toString();
    }

    @Test
    public void initializeSavesTheConfigResponseAndReportsOnce() throws Exception {
        // Even when the config cannot be read, init is reported exactly once and nothing is stored
        // under "config".
        SirSdk sdk = start(missing());
        settle(1);
        assertEquals(asList("init"), events);
        assertNull(sdk.preferences.getString("config", null));

        // Only the value of "response" is stored, as the string {"a":1}, not the whole file. A
        // second start reports init again, giving two events.
        sdk = start(file("{\"response\":{\"a\":1}}"));
        settle(2);
        assertEquals(asList("init", "init"), events);
        assertEquals("{\"a\":1}", sdk.preferences.getString("config", null));
    }

    @Test
    public void rewardedDownloadFillsTheCacheAndRetriesOnce() throws Exception {
        SirSdk sdk = start(null);
        // the loopback asset fails once, then serves
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicInteger hits = new AtomicInteger();
        server.createContext("/v", x -> {
            // The first request gets 500 and every later one gets 200. A single "ready" event then
            // shows one retry recovered the video.
            x.sendResponseHeaders(hits.getAndIncrement() == 0 ? 500 : 200, 5);
            x.getResponseBody().write("video".getBytes());
            x.close();
        });
        server.start();
        String zone = "{\"assets\":[\"" + file("image") + "\",\"http://127.0.0.1:"
                + server.getAddress().getPort() + "/v\"]}";
        AdRequestHelper.requestRewardedVideoDownload("p1", zone);
        settle(1);
        server.stop(0);
        assertEquals(asList("rewarded ready p1"), events);
        // The zone JSON is cached per placement id.
        assertEquals(zone, sdk.rewardedVideoCache.get("p1"));
        HashSet<String> cached = new HashSet<>();
        for (File f : sdk.assetManager.cacheDir.listFiles())
            cached.add(new String(Files.readAllBytes(f.toPath())));
        // A set is compared because cache file names and their order are not fixed. Only the
        // contents must be the two assets.
        assertEquals(new HashSet<>(asList("image", "video")), cached);

        AdRequestHelper.requestRewardedVideoDownload("p2", zone(missing()));
        settle(2);
        // A missing asset gives error type ASSETS_DOWNLOAD_FAILURE with code 4 on the rewarded
        // dispatcher, and nothing is cached for p2.
        assertEquals("rewarded p2 ASSETS_DOWNLOAD_FAILURE 4", events.get(1));
        assertNull(sdk.rewardedVideoCache.get("p2"));
    }

    @Test
    public void plainAdDownloadTellsTheAdListener() throws Exception {
        start(null);
        AdRequestHelper.requestAssetDownload("b1", zone(file("image")));
        AdRequestHelper.requestAssetDownload("b2", zone(missing()));
        settle(2);
        // Both downloads run at once, so the events are compared as a set.
        assertEquals(new HashSet<>(asList("ad ready b1", "ad b2 ASSETS_DOWNLOAD_FAILURE 4")),
                new HashSet<>(events));
    }

    @Test
    public void invalidRequestsGiveInternalOnTheirOwnDispatcher() throws Exception {
        start(null);
        AdRequestHelper.requestRewardedVideoDownload("p1", "{\"assets\":1}");
        AdRequestHelper.requestAssetDownload("", zone(file("image")));
        settle(2);
        // A non-array "assets" value and an empty id each give INTERNAL 4. The empty id is why the
        // ad line has two spaces, and the list order expects the rewarded error to come first.
        assertEquals(asList("rewarded p1 INTERNAL 4", "ad  INTERNAL 4"), events);
    }
}

/*
 * Downloads an ad zone's asset URLs into a cache folder and reports the outcome through a
 * CacheListener. Downloader is an inner class, so it shares the outer cacheDir and handler.
 * download runs the fetches one after another on a new thread, fetch writes each URL to a file
 * named after it, and report posts the callback through the handler. The AtomicInteger counts
 * failures across every fetch of a call, so the retry budget is shared rather than per URL.
 */
package unnamed;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps the SDK's cache folder; its downloader fetches a zone's assets into it.
 */
public class AdAssetManager {
    public final File cacheDir;
    public final Downloader downloader = new Downloader();
    /**
     * The listener runs on whatever thread this handler belongs to.
     */
    private final Handler handler;

    public AdAssetManager(File cacheDir, Handler handler) {
        this.cacheDir = cacheDir;
        this.handler = handler;
    }

    public class Downloader {

        /**
         * Off the UI thread fetches every URL of zoneInfo's "assets"; a failed fetch is retried while
         * retryCount.incrementAndGet() <= maxRetries. The listener hears on the main thread: true, 0
         * and the count, or false, 1 and the count fetched before the failure.
         */
        public void download(final int maxRetries, final Map zoneInfo, final AtomicInteger retryCount,
                             final CacheListener listener) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The result of mkdirs is ignored; a folder that cannot be made shows up as a
                    // failed fetch.
                    cacheDir.mkdirs();
                    int count = 0;
                    // zoneInfo's "assets" must be a List; each element is turned into a URL with
                    // String.valueOf.
                    for (Object url : (List) zoneInfo.get("assets")) {
                        if (!fetch(String.valueOf(url), maxRetries, retryCount)) {
                            // Stops at the first asset that runs out of retries: with 3 assets and
                            // the second failing, the listener gets false, 1, 1.
                            report(listener, false, 1, count);
                            return;
                        }
                        count++;
                    }
                    report(listener, true, 0, count);
                }
            }).start();
        }

        private boolean fetch(String url, int maxRetries, AtomicInteger retryCount) {
            while (true) {
                // The file name is the hex form of the URL's hashCode, so fetching the same URL
                // again overwrites the same file.
                try (InputStream in = new URL(url).openStream();
                     OutputStream out = new FileOutputStream(new File(cacheDir, Integer.toHexString(url.hashCode())))) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; )
                        out.write(buffer, 0, n);
                    return true;
                } catch (IOException ex) {
                    // The counter is not reset between assets. Starting from 0 with maxRetries 2,
                    // failures raise it to 1 and 2 with a retry each time; the third raises it to
                    // 3 and gives up.
                    if (retryCount.incrementAndGet() > maxRetries)
                        return false;
                }
            }
        }

        private void report(final CacheListener listener, final boolean status, final int errorCode, final int count) {
            // Posting moves the callback off the worker thread onto the handler's looper.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAssetsDownloaded(status, errorCode, count);
                }
            });
        }
    }
}

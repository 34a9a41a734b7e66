package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Reads a URL as a JSON object off the UI thread and calls back on the main thread.
 */
public class ConfigLoader {

    public interface ConfigLoadCallback {
        void onSuccess(ConfigLoader loader, JSONObject config);

        void onFailure(ConfigLoader loader, SdkError error);
    }

    public final String url;

    public ConfigLoader(String url) {
        this.url = url;
    }

    public void load(final ConfigLoadCallback callback) {
        // The handler is bound to the main looper, so callbacks arrive on the main thread
        // whichever thread called load.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Runnable result;
                try (InputStream in = new URL(url).openStream()) {
                    // The \A delimiter makes next() return the whole body as one token; an empty
                    // body throws NoSuchElementException, which the catch below turns into a
                    // failure.
                    final JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    result = new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(ConfigLoader.this, json);
                        }
                    };
                } catch (Exception ex) {
                    result = new Runnable() {
                        @Override
                        public void run() {
                            // Every failure reports INTERNAL with code 4; the caught exception is
                            // not passed on.
                            callback.onFailure(ConfigLoader.this, new SdkError(SdkError.ErrorType.INTERNAL, 4));
                        }
                    };
                }
                handler.post(result);
            }
        }).start();
    }
}

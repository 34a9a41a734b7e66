/*
 * An Okio source wrapper that stores any IOException from a read in the factory's caughtException
 * field and then rethrows it, so the factory can inspect the failure afterwards.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

// Records the IOException thrown while reading, then rethrows it
public class ErrorRecordingSource extends ForwardingSource {

    public final HttpCall.HttpCallFactory factory;

    public ErrorRecordingSource(HttpCall.HttpCallFactory factory, Source delegate) {
        super(delegate);
        this.factory = factory;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        try {
            return super.read(sink, byteCount);
        } catch (IOException e) {
            // Each failure overwrites the field, so only the latest exception is kept.
            factory.caughtException = e;
            throw e;
        }
    }
}

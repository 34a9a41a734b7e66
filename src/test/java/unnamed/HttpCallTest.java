/*
 * JUnit tests of the HTTP call chain against a local HttpServer. call() builds a Retrofit whose
 * OptionalConverterFactory comes ahead of a String converter. It asks ExecutorCallAdapterFactory
 * for the adapter for field shape's generic type, wraps an HttpCall in that adapter and enqueues
 * it. The adapter's executor only queues tasks, so no callback runs until the test takes the
 * single delivery Runnable and runs it itself. That lets the tests cancel between the network
 * result and its delivery, and prove that callbacks go through the executor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpCallTest {
    Call2<Optional<String>> shape; // the return type the adapter factory is asked about
    /**
     * Used as an Executor through executor::add, so submitted work waits here instead of running.
     */
    final BlockingQueue<Runnable> executor = new LinkedBlockingQueue<>();
    HttpServer server;
    String url;

    @Before public void start() throws IOException {
        // Port 0 lets the system pick a free port, which url then reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // "/short" promises 10 bytes and sends 5.
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200,
                    path.equals("/short") ? 10 : 5);
            exchange.getResponseBody().write("hello".getBytes());
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After public void stop() {
        server.stop(0);
    }

    /** Enqueues GET url, runs what reaches the executor; returns the response or the failure. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    Object call(String url, boolean cancel) throws Exception {
        ConverterFactory strings = new ConverterFactory() {
            @Override public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                    Annotation[] annotations, Retrofit retrofit) {
                // Like a JSON converter, it wraps read errors in a RuntimeException.
                return type != String.class ? null : body -> {
                    try {
                        return body.string();
                    } catch (IOException e) {
                        // brokenReadReportsItsIOException expects the IOException inside this
                        // wrapper, not the wrapper itself, to reach onFailure.
                        throw new UncheckedIOException(e);
                    }
                };
            }
        };
        Retrofit retrofit = new Retrofit(new OkHttpClient(), OptionalConverterFactory.INSTANCE, strings);
        Annotation[] none = new Annotation[0];
        // The raw cast is needed because the factory returns an adapter with wildcard types.
        CallAdapter<Optional<String>, Call2<Optional<String>>> adapter = (CallAdapter)
                new ExecutorCallAdapterFactory(executor::add).get(
                        getClass().getDeclaredField("shape").getGenericType(), none, retrofit);
        Call2<Optional<String>> call = adapter.adapt(new HttpCall<>(retrofit.callFactory,
                new Request.Builder().url(url).build(),
                retrofit.responseBodyConverter(adapter.responseType(), none)));
        CompletableFuture<Object> result = new CompletableFuture<>();
        call.enqueue(new ResponseCallback<Optional<String>>() {
            @Override public void onResponse(Call2<Optional<String>> c,
                    ParsedResponse<Optional<String>> response) {
                result.complete(response);
            }

            @Override public void onFailure(Call2<Optional<String>> c, Throwable t) {
                result.complete(t);
            }
        });
        // Waits up to 10 seconds for the one task the call hands the executor. If none comes,
        // delivery is null and delivery.run() throws.
        Runnable delivery = executor.poll(10, TimeUnit.SECONDS);
        // Cancelling after the network work but before delivery must still end in onFailure with
        // "Canceled", so cancellation is checked when the result is delivered.
        if (cancel) {
            call.cancel();
        }
        // Nothing may have reached the callback yet, which proves results only arrive through the
        // executor.
        assertFalse(result.isDone());
        delivery.run();
        // The result is a ParsedResponse on success or the Throwable on failure.
        return result.getNow(null);
    }

    @Test public void deliversBodyAsOptionalOnExecutor() throws Exception {
        ParsedResponse<?> response = (ParsedResponse<?>) call(url + "/ok", false);
        assertEquals(Optional.of("hello"), response.body());
    }

    @Test public void notFoundMakesHttpException() throws Exception {
        ParsedResponse<?> response = (ParsedResponse<?>) call(url + "/missing", false);
        assertNull(response.body());
        // The message is built from the status code and the reason phrase: 404 gives "HTTP 404 Not
        // Found".
        assertEquals("HTTP 404 Not Found", new HttpException(response).getMessage());
    }

    @Test public void refusedConnectionFails() throws Exception {
        // Binding and closing a socket yields a loopback port with nothing listening, so the
        // connection is refused.
        ServerSocket closed = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
        closed.close();
        assertTrue(call("http://127.0.0.1:" + closed.getLocalPort(), false) instanceof IOException);
    }

    @Test public void cancelledCallFails() throws Exception {
        assertEquals("Canceled", ((IOException) call(url + "/ok", true)).getMessage());
    }

    @Test public void brokenReadReportsItsIOException() throws Exception {
        assertTrue(call(url + "/short", false) instanceof IOException);
    }
}

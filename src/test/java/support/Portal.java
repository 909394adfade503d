package support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import listener.ApiCallbackListener;

/**
 * A server on 127.0.0.1 that answers every request with the test's own status and reply, and that
 * the app reaches through -Dportal.url.
 */
public final class Portal implements AutoCloseable {
    public volatile int status = 200;
    public volatile String reply = "";
    public volatile byte[] image;
    /** Each request as its path, a space and its form body. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public Portal() throws IOException {
        // Port 0 lets the system choose a free port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The body is read before the reply is sent. The recorded line is "path body", for
            // example "/a/b x=1".
            requests.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // image must be set before any .png is requested, or body.length fails.
            byte[] body = path.endsWith(".png") ? image : reply.getBytes(StandardCharsets.UTF_8);
            // -1 means no response body. A length of 0 here would mean a chunked reply.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // url() reads this property back, so a later setter of "portal.url" changes it.
        System.setProperty("portal.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public String url() {
        return System.getProperty("portal.url");
    }

    public String last() {
        // Throws while no request has arrived.
        return requests.get(requests.size() - 1);
    }

    /** Starts a request with a listener and waits for what it reports: {result, message}. */
    public static String[] call(Consumer<ApiCallbackListener> request) {
        // An array lets the listener write results the lambda cannot reassign. A listener that
        // reports a null result waits the full ten seconds.
        String[] got = new String[2];
        request.accept((result, message) -> {
            got[0] = result;
            got[1] = message;
        });
        await(() -> got[0] != null);
        return got;
    }

    /** Runs the main looper, where Volley delivers, until done holds or ten seconds pass. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Delivers queued callbacks, then sleeps so the server threads can answer.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks once more after the loop, so a condition met on the last pass still counts.
        assertTrue("timed out", done.getAsBoolean());
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("portal.url");
    }
}

/*
 * Runs a JDK HttpServer on a free loopback port and records every request it gets. The handler,
 * running on a server thread, copies each request into a Received object and puts it on a blocking
 * queue, then answers 200 with the current answer string. Tests build addresses with url(), read
 * requests in arrival order with take(), and must call stop() to release the port.
 */
package com.galravex.lib.network.net;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: an HTTP server on 127.0.0.1 that records every request and answers 200 with a
 * fixed body.
 */
public class LocalHttpServer {
    /**
     * A copy of one request as the handler read it: method, raw URI with its query, headers and
     * full body.
     */
    public static class Received {
        public String method;
        public String uri;
        /**
         * Header names are matched without regard to case, so get("Content-Type") works however
         * the name was received; a header with several values is stored as one comma-joined
         * string.
         */
        public Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public byte[] body;

        /**
         * Decodes the body as UTF-8, which suits only text bodies; binary bodies should be read
         * from body itself.
         */
        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private final HttpServer server;
    /**
     * The handler adds on a server thread while the test polls on its own thread; the queue
     * connects the two and keeps arrival order.
     */
    private final LinkedBlockingQueue<Received> received = new LinkedBlockingQueue<>();
    /**
     * volatile because a test may change the answer while the server thread reads it.
     */
    public volatile String answer = "{\"code\":200}";

    public LocalHttpServer() throws IOException {
        // Port 0 lets the system choose a free port, and url() reads back the port that was
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Received r = new Received();
            r.method = exchange.getRequestMethod();
            r.uri = exchange.getRequestURI().toString();
            exchange.getRequestHeaders().forEach((k, v) -> r.headers.put(k, String.join(",", v)));
            // The whole body is read before the response is sent, so every recorded request holds
            // its complete body.
            r.body = exchange.getRequestBody().readAllBytes();
            received.add(r);
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            // The exact length is sent so the client knows where the fixed answer ends.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The next request received, or null when none comes within the time. */
    public Received take(long millis) throws InterruptedException {
        return received.poll(millis, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }
}

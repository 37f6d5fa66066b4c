/*
 * Tests that WebFetcher.download fetches a page from a local HTTP server echoing the request path,
 * then fetches again after the server stops.
 */
package com.pririrel.karaokevoiceforkids.web;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebFetcherTest {
    @Test
    public void downloadJoinsLinesAndReturnsEmptyOnFailure() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("Twinkle\n" + exchange.getRequestURI().getRawPath() + "\n").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://localhost:" + server.getAddress().getPort() + "/little star";
        // The space reaches the server as %20, and both body lines come back joined without
        // newlines.
        assertEquals("Twinkle/little%20star", WebFetcher.download(url));
        server.stop(0);
        // With the server stopped the request fails, and download returns an empty string.
        assertEquals("", WebFetcher.download(url));
    }
}

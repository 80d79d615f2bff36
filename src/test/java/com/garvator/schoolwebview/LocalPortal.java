package com.garvator.schoolwebview;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Plays the portal on 127.0.0.1 with no pages (so the start's update check gets a 404), and sends
 * https://school-portal.example there; other hosts fail.
 */
final class LocalPortal {
    private static HttpServer server;

    static synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        route(server);
    }

    /** Sends https://school-portal.example to the given server on 127.0.0.1 from now on. */
    static void route(HttpServer server) {
        System.setProperty("portal.port", String.valueOf(server.getAddress().getPort()));
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    if (!"school-portal.example".equals(u.getHost())) throw new IOException("offline test");
                    return new URL("http", "127.0.0.1", Integer.getInteger("portal.port"), u.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // Set by an earlier test class in this JVM; it reads the same port property.
        }
    }
}

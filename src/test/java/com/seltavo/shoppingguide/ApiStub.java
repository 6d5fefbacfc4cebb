/*
 * Runs a local API server for each test and moves the api.base.url system property between it, a
 * dead port and a holding gate; after the test it clears the property and shuts everything down.
 * The gate, made by holdAnswers, forwards each request to the server and stalls chosen routes
 * until the latch opens.
 */
package com.seltavo.shoppingguide;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.junit.rules.ExternalResource;

import apistub.ApiStubServer;

import com.sun.net.httpserver.HttpServer;

/**
 * Test rule: starts the API stand-in before each test and points api.base.url at it; clears it and stops after.
 */
public class ApiStub extends ExternalResource {

    private ApiStubServer server;
    private HttpServer gate;
    /**
     * One-shot: once counted down by releaseAnswers or after, every held route passes, and holding
     * cannot be turned back on for this rule instance.
     */
    private final CountDownLatch held = new CountDownLatch(1);

    @Override
    protected void before() throws IOException {
        server = ApiStubServer.start();
        pointAtStub();
    }

    @Override
    protected void after() {
        System.clearProperty("api.base.url");
        // Released before the gate stops, so handler threads still waiting can finish rather than
        // block forever.
        held.countDown();
        if (gate != null) {
            gate.stop(0);
        }
        server.stop();
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    public void pointAtStub() {
        System.setProperty("api.base.url", server.baseUrl());
    }

    /** Points api.base.url at a free port nobody listens on, so requests fail. */
    public void pointAtClosedPort() throws IOException {
        // Port 0 lets the system pick a free port; the socket closes at the end of the block,
        // leaving nothing listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("api.base.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    /** Points api.base.url at a gate that passes requests on, holding those of the given routes until releaseAnswers. */
    public void holdAnswers(String... routes) throws IOException {
        gate = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gate.createContext("/", exchange -> {
            String query = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8");
            if (Arrays.stream(routes).anyMatch(route -> query.contains("r=" + route))) {
                try {
                    held.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            byte[] body;
            try (InputStream in = new URL(server.baseUrl() + exchange.getRequestURI().toString().substring(1)).openStream()) {
                body = in.readAllBytes();
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // A thread pool, so one held request does not keep the gate from serving others.
        gate.setExecutor(Executors.newCachedThreadPool());
        gate.start();
        System.setProperty("api.base.url", "http://127.0.0.1:" + gate.getAddress().getPort() + "/");
    }

    public void releaseAnswers() {
        held.countDown();
    }
}

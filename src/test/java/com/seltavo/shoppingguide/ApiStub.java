package com.seltavo.shoppingguide;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.rules.ExternalResource;

import apistub.ApiStubServer;

/**
 * Test rule: starts the API stand-in before each test and points api.base.url at it; clears it and stops after.
 */
public class ApiStub extends ExternalResource {

    private ApiStubServer server;

    @Override
    protected void before() throws IOException {
        server = ApiStubServer.start();
        pointAtStub();
    }

    @Override
    protected void after() {
        System.clearProperty("api.base.url");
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
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("api.base.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }
}

/*
 * Runs a JDK HttpServer on localhost:8090 during tests and records each request, and lets tests
 * wait for HttpUtil callbacks by idling Robolectric's main looper. Each test creates its own
 * server, registers paths with reply, and must stop it so that the next test can bind the port
 * again.
 */
package com.ixraren.android.vas.common;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The server at localhost:8090 that CfgAdapterImpl names, answering each path as a test sets it. */
public class TestServer {
	/**
	 * A copy-on-write list, because server threads add entries while the test thread reads them.
	 */
	public final List<String> requests = new CopyOnWriteArrayList<String>();
	private final HttpServer server;

	public TestServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", 8090), 0);
		server.start();
	}

	public TestServer reply(String path, int status, byte[] body) {
		server.createContext(path, ex -> {
			// Each entry is the URI with its query, a space, then the body, for example
			// "/upload?platform=android&uuid=… <log text>".
			requests.add(ex.getRequestURI() + " " + new String(ex.getRequestBody().readAllBytes()));
			ex.sendResponseHeaders(status, body.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		});
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	/** Runs the main looper until done holds; the answers of HttpUtil come back on it. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// The deadline is 15 seconds. Each pass idles the looper before checking, so callbacks
		// already posted run first.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** Lets an answer that should change nothing arrive, then runs the main looper. */
	public static void settle() throws InterruptedException {
		// Waits a fixed 300 ms, for cases where nothing observable should happen.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
	}
}

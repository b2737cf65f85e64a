/*
 * Runs an HTTP server on a free loopback port that answers each request with its method, URI and
 * body, and queues each body so tests can wait for it. Tests build addresses with url and must
 * call stop when done.
 */
package com.lorsavan.service;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.sun.net.httpserver.HttpServer;

/**
 * 测试用HTTP服务，只监听127.0.0.1：/missing 回404，其余回200和"方法 路径 请求体"；请求体记入bodies
 */
public class LocalServer {
	public final BlockingQueue<String> bodies = new LinkedBlockingQueue<String>();
	private final HttpServer server;

	public LocalServer() throws IOException {
		// Port 0 lets the system choose a free port, which url reads back afterwards.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = exchange.getRequestBody();
			for (int b = in.read(); b >= 0; b = in.read()) {
				body.write(b);
			}
			String text = body.toString("UTF-8");
			// The body is read to end of stream and decoded as UTF-8 before being queued, so a
			// test can poll with a timeout instead of sleeping.
			bodies.add(text);
			byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + text).getBytes("UTF-8");
			// Only the path is compared, so /missing?x=1 also gets 404; the declared length is the
			// exact byte count of the answer.
			exchange.sendResponseHeaders("/missing".equals(exchange.getRequestURI().getPath()) ? 404 : 200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public void stop() {
		server.stop(0);
	}
}

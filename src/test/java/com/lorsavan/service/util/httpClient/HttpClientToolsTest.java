/*
 * Runs the synchronous HTTP helpers and the asynchronous pool against one local echo server and
 * compares each answer with the echoed method, URI and body. A form map is expected to arrive
 * URL-encoded, and a 404 is expected to give empty text.
 */
package com.lorsavan.service.util.httpClient;

import static org.junit.Assert.assertEquals;

import com.lorsavan.service.LocalServer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.fluent.Content;
import org.apache.http.concurrent.FutureCallback;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class HttpClientToolsTest {
	/**
	 * Static and started once for the whole class, so every test shares one server and port.
	 */
	private static LocalServer server;
	private final HttpClientTools tools = HttpClientTools.getInstance();

	@BeforeClass
	public static void startServer() throws Exception {
		server = new LocalServer();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void getGivesTheBodyOfAnOkAndEmptyForAMissingPage() {
		// The echo ends with a space because a GET has an empty body; both synchronous forms
		// return the body of a 200.
		assertEquals("GET /page?a=1 ", tools.getRemoteHttpContent(server.url("/page?a=1")));
		assertEquals("GET /page?a=1 ", tools.getAnsRemoteHttpContent(server.url("/page?a=1")));
		assertEquals("GET /page ", tools.includeByGet(server.url("/page")));
		// A 404 answer gives an empty string rather than the server's error text.
		assertEquals("", tools.getRemoteHttpContent(server.url("/missing")));
		assertEquals("", tools.getAnsRemoteHttpContent(server.url("/missing")));
	}

	@Test
	public void postSendsTheMapAsFormFields() {
		Map<String, String> form = new LinkedHashMap<String, String>();
		form.put("a", "1");
		// A LinkedHashMap keeps insertion order, which the expected body relies on; the space is
		// expected as + and the Chinese text as UTF-8 percent escapes.
		form.put("b", "x y");
		form.put("c", "订单");
		assertEquals("POST /form a=1&b=x+y&c=%E8%AE%A2%E5%8D%95", tools.includeByPost(server.url("/form"), form));
	}

	@Test
	public void poolHandsEachAnswerToTheCallback() throws Exception {
		final BlockingQueue<String> answers = new LinkedBlockingQueue<String>();
		// Each outcome, including failure and cancellation, puts a string on the queue, so poll
		// returns a readable value instead of waiting out the timeout.
		FutureCallback<Content> callback = new FutureCallback<Content>() {
			public void completed(Content content) {
				answers.add(content.asString());
			}

			public void failed(Exception e) {
				answers.add(e.toString());
			}

			public void cancelled() {
				answers.add("cancelled");
			}
		};
		AsnHttpClientPoolTools pool = new AsnHttpClientPoolTools();
		// The pool must be initialised before doGet or doPost, and it is released in the finally
		// block even when an assertion fails.
		pool.init();
		try {
			pool.doGet(server.url("/get"), callback);
			assertEquals("GET /get ", answers.poll(10, TimeUnit.SECONDS));
			Map<String, String> form = new LinkedHashMap<String, String>();
			form.put("k", "订单");
			pool.doPost(server.url("/post"), form, callback);
			assertEquals("POST /post k=%E8%AE%A2%E5%8D%95", answers.poll(10, TimeUnit.SECONDS));
		} finally {
			pool.dostory();
		}
	}
}

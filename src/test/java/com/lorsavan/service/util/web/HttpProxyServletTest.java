/*
 * Starts HttpProxyServlet with and without a domain init parameter and checks that it fetches a
 * URL given in the url request parameter only when the host belongs to that domain.
 */
package com.lorsavan.service.util.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorsavan.service.LocalServer;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

public class HttpProxyServletTest {

	/**
	 * The target address goes in the url request parameter, and the response is returned for the
	 * caller to inspect.
	 */
	private MockHttpServletResponse proxy(HttpProxyServlet servlet, String url) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setParameter("url", url);
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response;
	}

	@Test
	public void proxiesOnlyTheHostsOfItsDomain() throws Exception {
		MockServletConfig config = new MockServletConfig();
		// Only hosts in this domain may be proxied.
		config.addInitParameter("domain", "localhost");
		HttpProxyServlet servlet = new HttpProxyServlet();
		servlet.init(config);
		LocalServer server = new LocalServer();
		try {
			// The host is changed to localhost so that it matches the configured domain while
			// still reaching the loopback server.
			String url = server.url("/page").replace("127.0.0.1", "localhost");
			assertEquals("GET /page ", proxy(servlet, url).getContentAsString());

			// notlocalhost ends with the domain text but is still refused, so a plain string
			// suffix does not count as a match.
			MockHttpServletResponse refused = proxy(servlet, url.replace("localhost", "notlocalhost"));
			assertEquals("", refused.getContentAsString());
			// A refused request writes no body and sets no content type.
			assertNull(refused.getContentType());

			HttpProxyServlet withoutDomain = new HttpProxyServlet();
			withoutDomain.init(new MockServletConfig());
			// Without a domain parameter nothing is proxied, not even localhost.
			assertEquals("", proxy(withoutDomain, url).getContentAsString());
		} finally {
			server.stop();
		}
	}
}

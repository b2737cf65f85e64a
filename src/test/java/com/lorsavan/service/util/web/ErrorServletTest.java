/*
 * Starts ErrorServlet with a single init parameter and checks where it redirects: to the page held
 * in a named bean of the root web context, or to a page given directly.
 */
package com.lorsavan.service.util.web;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.StaticWebApplicationContext;

public class ErrorServletTest {

	/**
	 * Builds a fresh root context and servlet for each call, so the two cases cannot affect each
	 * other.
	 */
	private String redirectWith(String name, String value) throws Exception {
		MockServletContext servletContext = new MockServletContext();
		StaticWebApplicationContext root = new StaticWebApplicationContext();
		// The bean is a plain String holding the page path, registered under the name that the
		// beanName parameter refers to.
		root.getBeanFactory().registerSingleton("shopErrorPage", "/error.html");
		root.refresh();
		// Storing the context under the root attribute is how web code looks up the application
		// context from the servlet context.
		servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, root);
		MockServletConfig config = new MockServletConfig(servletContext);
		config.addInitParameter(name, value);
		ErrorServlet servlet = new ErrorServlet();
		servlet.init(config);
		MockHttpServletResponse response = new MockHttpServletResponse();
		// An empty request is enough, since the target depends only on the init parameter.
		servlet.service(new MockHttpServletRequest(), response);
		return response.getRedirectedUrl();
	}

	@Test
	public void redirectsToThePageOfTheBeanOrOfTheInitParameter() throws Exception {
		// With beanName, the page comes from the bean's value; with errorPage, the parameter's
		// value is used as it is.
		assertEquals("/error.html", redirectWith("beanName", "shopErrorPage"));
		assertEquals("/oops.html", redirectWith("errorPage", "/oops.html"));
	}
}

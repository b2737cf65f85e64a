/*
 * Redirects every request to one error page and logs the exception the container attached to the
 * request. init reads the target once: if the beanName init parameter is non-blank, it takes the
 * String bean of that name from the Spring web context, otherwise it uses the errorPage init
 * parameter.
 */
package com.lorsavan.service.util.web;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class ErrorServlet extends HttpServlet {

	private static final long serialVersionUID = -3134486322002421566L;
	String errorPage = "";
	String beanName = "";
	Log log = LogFactory.getLog(ErrorServlet.class);

	public void init() throws ServletException {
		// Throws if no root web application context exists, so the servlet fails to start.
		WebApplicationContext wac = WebApplicationContextUtils.getRequiredWebApplicationContext(getServletContext());
		beanName = this.getInitParameter("beanName");
		if (StringUtils.isNotBlank(beanName)) {
			errorPage = (String) wac.getBean(beanName);
		} else {
			errorPage = this.getInitParameter("errorPage");
		}
		super.init();
	}

	protected void service(HttpServletRequest req, HttpServletResponse resp) {
		try {
			Object ex = req.getAttribute("javax.servlet.error.exception");
			if (ex != null && ex instanceof Throwable) {
				log.error("ErrorServlet", (Throwable) ex);
				((Throwable)ex).printStackTrace();
			}
			resp.sendRedirect(errorPage);
		} catch (Exception e) {
			// A failed redirect, for example on an already committed response, is only logged with
			// the target page as the message.
			log.error(errorPage, e);
			e.printStackTrace();
		}
	}
}

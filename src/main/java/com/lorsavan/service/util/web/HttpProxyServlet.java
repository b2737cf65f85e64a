/*
 * Fetches the remote URL given in the url request parameter and writes its content back as the
 * response. init sets the response encoding and content type from optional init parameters and
 * reads the allowed domain. A request is served only when its host equals that domain or ends with
 * it as a subdomain. A missing domain, a bad URL or any other failure ends in status 400 with an
 * empty body.
 */
package com.lorsavan.service.util.web;

import com.lorsavan.service.util.httpClient.HttpClientTools;

import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HttpProxyServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	String encode = "UTF-8";
	String contextType = "text/html; charset=UTF-8";
	String domain = null;
	Log log = LogFactory.getLog(this.getClass());

	public void init() throws ServletException {
		String encodeParam = this.getInitParameter("encode");
		String contextTypeParam = this.getInitParameter("contextType");
		this.domain = this.getInitParameter("domain");//允许代理的域名
		if (!StringUtils.isBlank(encodeParam))
			encode = encodeParam;
		if (!StringUtils.isBlank(contextTypeParam))
			contextType = contextTypeParam;
		super.init();
	}

	protected void service(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		String result = "";
		try {
			String proxyUrl = request.getParameter("url");
			// A missing url parameter makes decode throw, which also lands in the catch block and
			// gives status 400.
			proxyUrl = URLDecoder.decode(proxyUrl, encode);
			if (proxyUrl == null) {
				throw new ServletException(" proxyUrl is null");
			}
			if(domain!=null && !"".equals(domain)){
				URL url = new URL(proxyUrl);
				String host = url.getHost();
				// 只允许该域名本身或其子域名
				String suffix = domain.startsWith(".") ? domain : "." + domain;
				if(!host.equals(domain) && !host.endsWith(suffix)){
					throw new ServletException("domain is error");
				}
			} else {
				// With no domain configured every request is refused.
				throw new ServletException("domain is not set");
			}
			response.setCharacterEncoding(encode);
			response.setContentType(contextType);
			result = HttpClientTools.getInstance().getAnsRemoteHttpContent(
					proxyUrl);
		} catch (Exception e) {
			log.error(e);
			// result is still "" here, so the write below sends an empty body.
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
		}
		response.getWriter().write(result);
	}
}

/*
 * Configures log4j from properties so that RestLogAppender posts to a local server, then checks
 * the form body that each logged event produces.
 */
package com.lorsavan.service.logger;

import static org.junit.Assert.assertEquals;

import com.lorsavan.service.LocalServer;

import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.junit.Test;

public class RestLogAppenderTest {

	@Test
	public void eachMessageIsPostedAsTheConfiguredField() throws Exception {
		LocalServer server = new LocalServer();
		try {
			Properties config = new Properties();
			config.setProperty("log4j.logger.rest.test", "INFO, R");
			config.setProperty("log4j.appender.R", RestLogAppender.class.getName());
			config.setProperty("log4j.appender.R.restUrl", server.url("/log"));
			// postFlag sets the form field name, so "first" is posted as line=first; the second
			// test leaves it out and gets the field message.
			config.setProperty("log4j.appender.R.postFlag", "line");
			PropertyConfigurator.configure(config);
			Logger logger = Logger.getLogger("rest.test");
			logger.info("first");
			logger.warn("second");
			// Bodies are expected in logging order; poll waits up to ten seconds and returns null
			// on timeout, which fails the comparison.
			assertEquals("line=first", server.bodies.poll(10, TimeUnit.SECONDS));
			assertEquals("line=second", server.bodies.poll(10, TimeUnit.SECONDS));
		} finally {
			server.stop();
		}
	}

	@Test
	public void aFailedPostOnTheRootLoggerDoesNotPostItsOwnError() throws Exception {
		LocalServer server = new LocalServer();
		try {
			Properties config = new Properties();
			config.setProperty("log4j.rootLogger", "INFO, R");
			config.setProperty("log4j.appender.R", RestLogAppender.class.getName());
			// The /missing path answers 404, so the post fails only after its body has been
			// queued.
			config.setProperty("log4j.appender.R.restUrl", server.url("/missing"));
			PropertyConfigurator.configure(config);
			// Logging a Throwable makes its toString the message, and form encoding turns the
			// colon into %3A and the space into +.
			Logger.getLogger(RestLogAppenderTest.class).error(new IllegalStateException("disk full"));
			assertEquals("message=java.lang.IllegalStateException%3A+disk+full", server.bodies.poll(10, TimeUnit.SECONDS));
		} finally {
			// Resetting removes the appender from the root logger, so later logging in the same
			// JVM does not post to the stopped server.
			LogManager.resetConfiguration();
			server.stop();
		}
	}
}

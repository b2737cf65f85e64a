/*
 * Forwards each log4j event's rendered message to a configured REST endpoint as one form field,
 * posting through the shared HttpClientTools singleton. log4j calls the setters from the appender
 * configuration before events arrive to supply the URL and field name, and no layout is applied.
 */
package com.lorsavan.service.logger;

import com.lorsavan.service.util.httpClient.HttpClientTools;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

public class RestLogAppender extends AppenderSkeleton {
	
	private String restUrl = "";
	
	private String postFlag = "message";

	private boolean posting = false;

	public void setRestUrl(String restUrl) {
		this.restUrl = restUrl;
	}

	public void setPostFlag(String postFlag) {
		this.postFlag = postFlag;
	}

	@Override
	public void close() {

	}

	public void activateOptions() {
        super.activateOptions();
    }

	@Override
	public boolean requiresLayout() {
		return false;
	}

	@Override
	protected void append(LoggingEvent loggingEvent) {
		if (posting)
			return;// 发送失败时HttpClientTools记下的日志不再回到本appender
		posting = true;
		Map parameters = new HashMap(); 
		// Only the rendered message text is sent; the level, logger name and any throwable are not
		// included in the post.
		parameters.put(this.postFlag, loggingEvent.getRenderedMessage());
		HttpClientTools.getInstance().includeByPost(restUrl, parameters);
		posting = false;
	}

}

/*
 * Fetches remote HTTP content and posts forms through Apache HttpClient. Each GET call builds and
 * closes its own client instead of sharing one. getAnsRemoteHttpContent runs an async client but
 * waits on its future, and getRemoteHttpContent uses a blocking client; includeByGet routes to the
 * async one. Failures and status codes of 400 or higher yield an empty string, and the errors go
 * to log4j, where RestLogAppender in turn posts through includeByPost.
 */
package com.lorsavan.service.util.httpClient;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Future;

import org.apache.http.Consts;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.fluent.Form;
import org.apache.http.client.fluent.Request;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.nio.client.CloseableHttpAsyncClient;
import org.apache.http.impl.nio.client.HttpAsyncClients;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

/**
 * 远程http内容获取
 */
public class HttpClientTools {

	private Logger log = Logger.getLogger(HttpClientTools.class);
	private static HttpClientTools httpClientTools  = new HttpClientTools();
	public static HttpClientTools getInstance(){
		return httpClientTools;
	}
	
	/**
	 * @category 异步http请求远程URL
	 * @param srcPath
	 * @return
	 */
	public String getAnsRemoteHttpContent(String srcPath){
		String httpStr = "";
		RequestConfig requestConfig = RequestConfig.custom().setSocketTimeout(15000).setConnectTimeout(15000).build(); 
		CloseableHttpAsyncClient  httpclient = HttpAsyncClients.createDefault();  
		try{
			   // The async client must be started before execute, and future.get then blocks, so
			   // the caller waits just as with the blocking variant.
			   httpclient.start();
               HttpGet request = new HttpGet(srcPath);  
               request.setConfig(requestConfig);
               Future<HttpResponse> future = httpclient.execute(request, null);  
               HttpResponse response = future.get(); 
               int code = response.getStatusLine().getStatusCode();
               // A status of 200 reads the body as text; a 404 or 500 leaves the empty string.
               if( code < 400 )
                 httpStr = EntityUtils.toString(response.getEntity());
		}
		catch(Exception e){
			log.error(e);
			e.printStackTrace();
		}
		finally{
			// Closing in finally releases the client's I/O threads even when the request failed.
			if(httpclient!=null){
				try{
				   httpclient.close();
				}
				catch(IOException e){
					log.error(e);
				  e.printStackTrace();
				}
			}
		}
		return httpStr;
	}
	
	/**
	 * @category 同步http请求远程URL
	 * @param srcPath
	 * @return
	 */
	public String getRemoteHttpContent(String srcPath){
	       CloseableHttpClient httpclient = HttpClients.createDefault();
	       RequestConfig requestConfig = RequestConfig.custom().setSocketTimeout(15000).setConnectTimeout(15000).build();  
	       HttpGet httpGet = new HttpGet(srcPath);  
	       httpGet.setConfig(requestConfig);
	       CloseableHttpResponse response = null;
	       String httpStr = "";
	       try{
	    	    response = httpclient.execute(httpGet);
	    	    int code = response.getStatusLine().getStatusCode();
	    	    if( code < 400 )
	    	       httpStr = EntityUtils.toString(response.getEntity());
	       }
	       catch(Exception e){
	    	  e.printStackTrace();
	    	  log.error(e);
	       }
	       finally{
	    	   if(response!=null){
	    	      try{
	    	         response.close();
	    	      }
	    	      catch(IOException e){
	    	    	  log.error(e);
	    		      e.printStackTrace();
	    	      }
	    	   }
	    	   if(httpclient!=null){
	    		   // The client is not reused, so shutting down its connection manager frees the
	    		   // connections held for this single call.
	    		   httpclient.getConnectionManager().closeExpiredConnections();
	    		   httpclient.getConnectionManager().shutdown(); 
	    	   }
	       }
	       return httpStr;
	}
	
	/**
	 * @category 包含get方式
	 * @param url
	 * @return
	 */
	public String includeByGet(String url){
		return getAnsRemoteHttpContent(url);
	}
	
	/**
	 * @category 包含某URL的文件内容
	 * @param url
	 * @param parameters 
	 * @return
	 */
	public String includeByPost(String url,Map<String,String> parameters){
		Form form = Form.form();
		
		// parameters must not be null; each key becomes one form field, posted UTF-8 encoded.
		Iterator<String> keys = parameters.keySet().iterator();
		while(keys.hasNext()){
			String key = keys.next();
			form.add(key, parameters.get(key));
		}
		
		try {
			// returnContent throws for a status of 300 or more, which lands in the catch, so the
			// method returns an empty string.
			return Request.Post(url).bodyForm(form.build(), Consts.UTF_8).connectTimeout(15000).socketTimeout(15000).execute().returnContent().asString();
		} catch (Exception e) {
			log.error(e);
			e.printStackTrace();
		} 
		
		return "";
	}
	
	/**
	 * Times one async GET against the first argument, or a fixed default URL when no argument is
	 * given.
	 */
	public static void main(String[] args){
		System.out.println(System.currentTimeMillis());
		HttpClientTools.getInstance().getAnsRemoteHttpContent(args.length > 0 ? args[0] : "http://203.0.113.10:8080/");
		System.out.println(System.currentTimeMillis());
	}
}

/*
 * Sends form POSTs and GETs through the HttpClient fluent Async executor, which runs on a fixed
 * thread pool, yet blocks the caller until each request finishes. The container calls init after
 * threadPoolSize is set (via @PostConstruct) and dostory at shutdown. doPost and doGet need init
 * to have run, because async and threadpool start out null. Results reach the caller only through
 * the supplied FutureCallback.
 */
package com.lorsavan.service.util.httpClient;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.http.Consts;
import org.apache.http.client.fluent.Async;
import org.apache.http.client.fluent.Content;
import org.apache.http.client.fluent.Form;
import org.apache.http.client.fluent.Request;
import org.apache.http.concurrent.FutureCallback;

/** 
 * 
 * 异步连接池
 */
public class AsnHttpClientPoolTools{
    private  ExecutorService threadpool = null ;
    private  Async async = null ;
    /**
     * Only init reads this value, so changing it afterwards does not resize the pool.
     */
    private  int threadPoolSize = 1500 ;
    
    
	/**
	 * @return the async
	 */
	public Async getAsync() {
		return async;
	}


	/**
	 * @param async the async to set
	 */
	public void setAsync(Async async) {
		this.async = async;
	}

	

	/**
	 * @return the threadPoolSize
	 */
	public int getThreadPoolSize() {
		return threadPoolSize;
	}


	/**
	 * @param threadPoolSize the threadPoolSize to set
	 */
	public void setThreadPoolSize(int threadPoolSize) {
		this.threadPoolSize = threadPoolSize;
	}


	@PostConstruct
    public void init(){
		threadpool = Executors.newFixedThreadPool(threadPoolSize);
		// Requests run on this pool; setAsync can swap the executor, but dostory shuts down only
		// the pool created here.
		async = Async.newInstance().use(threadpool);	 
    }
     
    public  void  doPost(String url,Map<String,String> paramMap,FutureCallback<Content> futureCallback )  {
        Form form = Form.form();
        // A null map sends an empty form body; otherwise each entry becomes one UTF-8 encoded
        // field.
        if(paramMap!=null){
        	Iterator<String> keys = paramMap.keySet().iterator();
        	while(keys.hasNext()){
        		String key = keys.next();
        		 form.add(key, paramMap.get(key));
        	}
        }
        
        // Connect and socket timeouts are 15000 ms each, so a stalled server releases the waiting
        // caller after about 15 seconds per phase.
        Request  request = Request.Post(url).bodyForm(form.build(), Consts.UTF_8).connectTimeout(15000).socketTimeout(15000);
        Future<Content> future =  async.execute(request,futureCallback);
        try {
			future.get();//阻塞等待任务执行完毕，类似ajax同步请求
		} catch (InterruptedException e) {
			// Restores the interrupt status so that callers further up the stack still see the
			// interruption.
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			
		}
    }
    
    public  void  doGet(String url,FutureCallback<Content> futureCallback )  {
        Request  request = Request.Get(url).connectTimeout(15000).socketTimeout(15000);
        Future<Content> future =  async.execute(request,futureCallback);
        try {
			future.get();//阻塞等待任务执行完毕，类似ajax同步请求
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			
		}
    }
    
    @PreDestroy
    public void  dostory(){
    	threadpool.shutdown();
    }
     
}

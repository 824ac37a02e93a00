/*
 * Fetches a batch of URLs in parallel with GET requests and blocks the calling thread until all
 * finish or a timeout passes. The constructor does the whole job, so it must not run on the UI
 * thread. Each request gets its own thread, which adds its body to a shared synchronized list and
 * counts down a latch. After the wait, a copy of whatever has arrived goes to the Request callback
 * on the calling thread. An empty parameter list makes the latch zero, so the callback runs at
 * once with an empty list.
 */
package com.prisanor.FeiNuoAgent.utils.thread;

import android.content.Context;

import com.prisanor.FeiNuoAgent.utils.thread.other.RequestEntity;
import com.prisanor.FeiNuoAgent.utils.thread.other.RequestParametersEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request.Builder;
import okhttp3.Response;

/**
 * Runs a batch of GET requests in parallel and waits up to timeMillis for them; the answers that
 * arrived by then go to the callback.
 */
public class RequestBiz {

    /**
     * One client is shared by every batch and every request thread.
     */
    private static OkHttpClient client = new OkHttpClient();

    public RequestBiz(Context context, List<RequestParametersEntity> parameters, int timeMillis, Request request)
            throws InterruptedException {
        // Worker threads add to this list concurrently, so it has to be synchronized.
        final List<RequestEntity> results = Collections.synchronizedList(new ArrayList<RequestEntity>());
        final CountDownLatch latch = new CountDownLatch(parameters.size());
        for (final RequestParametersEntity parameter : parameters) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // execute blocks this worker thread until the reply arrives or fails. Any
                        // HTTP status is accepted, and its body is stored.
                        Response response = client.newCall(new Builder().url(parameter.getUrl()).get().build()).execute();
                        results.add(new RequestEntity(parameter.getUrl(), response.body().string()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Counting down in finally means a failed request also releases the latch,
                        // so the wait ends early instead of running to the timeout.
                        latch.countDown();
                    }
                }
            }).start();
        }
        // The return value is ignored. After a timeout the batch goes on with only the replies
        // received so far, and slower threads keep running.
        latch.await(timeMillis, TimeUnit.MILLISECONDS);
        synchronized (results) {
            // Copying inside the lock gives the callback a fixed snapshot; replies that arrive
            // later are never delivered.
            request.getrequest(new ArrayList<RequestEntity>(results));
        }
    }

    public interface Request {
        void getrequest(List<RequestEntity> requestEntities);
    }
}

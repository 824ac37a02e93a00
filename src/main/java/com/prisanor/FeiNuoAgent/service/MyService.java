/*
 * Bound service whose binder runs a batch request through RequestBiz and returns the entities its
 * callback delivers. Callers bind, take the MyBinder from onBind and call requseBiz; the service
 * keeps no state between calls, and each bind gets a fresh binder.
 */
package com.prisanor.FeiNuoAgent.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.prisanor.FeiNuoAgent.utils.thread.RequestBiz;
import com.prisanor.FeiNuoAgent.utils.thread.other.RequestEntity;
import com.prisanor.FeiNuoAgent.utils.thread.other.RequestParametersEntity;
import com.melbenia.utils.soket.SocketThread;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import telvofen.dcloud.io.basis.utils.LoggerUtil;

public class MyService extends Service {
    private SocketThread socketThread;
    public MyService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return new MyBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoggerUtil.i("销毁MyService");
    }

    public class MyBinder extends Binder {

        public  List<RequestEntity> requseBiz(List<RequestParametersEntity> requestParametersEntities, int int_code_time) {
            // A CopyOnWriteArrayList lets the callback append from another thread while the caller
            // already holds or iterates the returned list, which holds whatever has been delivered
            // by the time it is read.
            List<RequestEntity> dfdsf = new CopyOnWriteArrayList<>();
            try {
                new RequestBiz(MyService.this, requestParametersEntities, int_code_time, new RequestBiz.Request() {
                    @Override
                    public void getrequest(List<RequestEntity> requestEntities) {
                        for (RequestEntity requestEntity : requestEntities) {
                            dfdsf.add(requestEntity);
                        }
                    }
                });
            } catch (InterruptedException e) {
                // If RequestBiz is interrupted, the trace is printed and the list is returned with
                // the entities received so far, possibly none.
                e.printStackTrace();
            }
            return dfdsf;
        }

    }
}

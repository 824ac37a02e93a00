/*
 * Base for request models that are configured by chaining url() and params() and then calling
 * execute, which each subclass implements to send its request and report the outcome through a
 * BaseCallback<T>.
 */
package com.prisanor.FeiNuoAgent.model.base;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;

import java.util.Map;

public abstract class BaseModel<T> {
    protected String url;
    protected String[] mParams;
    public BaseModel url(String url){
        this.url = url;
        return this;
    }
    /**
     * Keeps the varargs array itself, so an array passed in is shared with the caller and later
     * edits to it change what execute reads.
     */
    public BaseModel params(String... params){
        this.mParams = params;
        return this;
    }

    public abstract void execute(BaseCallback<T> baseCallback);
    protected void requestGetAPI(String url,BaseCallback<T> callback){
    }
    protected void requestPostAPI(String url, Map param, BaseCallback<T> callback){
    }
}

package com.prisanor.FeiNuoAgent.callback;

/**
 * Request callback handed to BaseModel.execute(): the models relay the HTTP stages to it.
 */
public abstract class BaseCallback<T> {

    /**
     * 请求开始前
     */
    public abstract void onBefore();

    /**
     * 请求成功，返回数据
     */
    public abstract void onSuccess(T data);

    /**
     * 请求失败，返回错误信息
     */
    public abstract void onFailure(String error);

    /**
     * 请求结束（成功或失败之后）
     */
    public abstract void onComplete();
}

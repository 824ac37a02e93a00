package com.prisanor.FeiNuoAgent.utils.thread.other;

/**
 * Result of one request of a RequestBiz batch: the URL and the body it answered.
 */
public class RequestEntity {

    private String url;
    private String result;

    /**
     * result is the response body text, whatever status the reply had.
     */
    public RequestEntity(String url, String result) {
        this.url = url;
        this.result = result;
    }

    public String getUrl() {
        return url;
    }

    public String getResult() {
        return result;
    }
}

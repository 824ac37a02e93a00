package com.prisanor.FeiNuoAgent.utils.thread.other;

/**
 * One request of a RequestBiz batch: the URL to fetch.
 */
public class RequestParametersEntity {

    private String url;

    /**
     * url is used as-is for a GET, so it must be an absolute http or https URL.
     */
    public RequestParametersEntity(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

package com.prisanor.FeiNuoAgent.util;

/**
 * Connection states stored by WsManager; the status stays null until the first status is set.
 */
public enum WsStatus {
    /** 连接成功*/
    CONNECT_SUCCESS,
    /** 连接失败*/
    CONNECT_FAIL,
    /** 连接中*/
    CONNECTING;
}

/*
 * Supplies the meeting-introduction endpoints as static strings: listing, deleting, publishing and
 * choosing meetings, plus templates, logs and attending customers. Each is built from the server
 * base, which is read once at class load.
 */
package com.prisanor.FeiNuoAgent.urls;

import telvofen.dcloud.io.basis.utils.IPConfigurationUtil;

public class IntroUrls {
    /**
     * This fixed share-page address does not depend on the configured server base. It ends with an
     * empty id query parameter, so the item id is appended to form the link.
     */
    public static final String shareUrl = "http://web.example/app/static/h5_tjh/?id=";
    /**
     * Evaluated once when the class loads, so every meeting endpoint below shares this base.
     */
    private final static String BaseDynamicUrl = IPConfigurationUtil.getIp();
    //查询会议
    public final static String queryMeetList= BaseDynamicUrl + "/introduction/meeting/getappmeeting";
    //删除会议
    public final static String deleteMeet= BaseDynamicUrl + "/introduction/meeting/updstate";
    //查询会议日志
    public final static String queryPublishLogs= BaseDynamicUrl + "/introduction/meeting/getmeetingrecord";
    //查询会议模板
    public final static String queryMeetModules= BaseDynamicUrl + "/introduction/model/getmodel";
    //发布会议
    public final static String publishMeet = BaseDynamicUrl + "/introduction/meeting/savemeeting";
    //选择会议
    public final static String chooseMeet= BaseDynamicUrl + "/introduction/meeting/getappmeetinglist";
    //指定参会客户
    public final static String appointCustomer= BaseDynamicUrl + "/introduction/user/saveuser";
    //查询报名参会客户
    public final static String querySignUpCustomer= BaseDynamicUrl + "/introduction/user/getuserlist";
    //报名参会客户详情
    public final static String queryCustomerDetail= BaseDynamicUrl + "/introduction/user/getiduser";

}

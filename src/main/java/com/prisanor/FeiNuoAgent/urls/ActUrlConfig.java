/*
 * Holds the HTTP endpoint addresses for customer, messaging, project-consulting and order-lead
 * requests as static strings. Each is built by appending a fixed path to the server base that
 * IPConfigurationUtil.getIp returns. All of them are computed once, when the class is first
 * loaded, so a base that changes later is not reflected in these values.
 */
package com.prisanor.FeiNuoAgent.urls;

import telvofen.dcloud.io.basis.utils.IPConfigurationUtil;

public class ActUrlConfig {
    /**
     * Read once during class initialisation and shared by the final fields below. The non-final
     * fields further down call getIp themselves, but they are also evaluated only at class load
     * unless something reassigns them.
     */
    private final static String BaseDynamicUrl = IPConfigurationUtil.getIp();
    //查询客户信息，申请代理，申请实习，申请公司参观
    public final static String actQueryTeamsListUrl = BaseDynamicUrl + "/customer/manage/get_apply_teseing?userid=";
    //查询工作台购买代理信息
    public final static String actQueryGBYListUrl = BaseDynamicUrl + "/customer/manage/get_customer_agency";
    //查询沟通圈子列表
    public final static String actQueryDealListUrl = BaseDynamicUrl + "/deal/msg/getdeallist";
    //查询沟通圈子详情
    public final static String actQueryDealDetailUrl = BaseDynamicUrl + "/deal/msg/getiddeal";
    //查询未读消息
    public final static String actQueryUnreadMsgUrl = BaseDynamicUrl + "/deal/msg/getreadnum";
    //查询消息列表
    public final static String actQueryMsgListUrl = BaseDynamicUrl + "/deal/msg/getmsg";
    //查询项目咨询列表
    public final static String actQueryProListUrl = BaseDynamicUrl + "/customer/manage/get_cproject_adviser_230";
    //查询加盟列表
    public final static String actQueryJoinTeamListUrl = BaseDynamicUrl + "/customer/manage/get_customer_agency_appreciation";
    //注册条件为0时
    public static String selectregistredleadstaff=IPConfigurationUtil.getIp()+"/orderlead/selectregistredleadstaff";
    //查询主管下的所有员工
    public static String selectagencysubordinate=IPConfigurationUtil.getIp()+"/orderlead/selectagencysubordinate";
    //查询主管下的所有员工
    public static String selectleadstaff=IPConfigurationUtil.getIp()+"/orderlead/selectleadstaff";
    //注册条件不为0时
    public static String saveorderleadstaff=IPConfigurationUtil.getIp()+"/orderlead/saveorderleadstaff";
    //注册条件为0时
    public static String saveorderleadstaffzero=IPConfigurationUtil.getIp()+"/orderlead/saveorderleadstaffzero";
    //试听
    public static String selecttaseingdetile=IPConfigurationUtil.getIp()+"/tasting/selecttaseingdetile";


}

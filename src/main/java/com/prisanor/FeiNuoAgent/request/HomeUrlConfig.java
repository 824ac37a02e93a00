/*
 * Collects the server endpoints used by the home, training, tasting, project-detail and share
 * screens. Each field is the base from IPConfigurationUtil.getIp() plus a fixed path. Because the
 * fields are static initializers, they are computed once, when the class is first initialized. A
 * later change of the base address does not reach them unless a field is reassigned. Several paths
 * differ from their field names (for example selectprojectpage points at
 * /projectselect/selectprojectagency), so trace requests by field name.
 */
package com.prisanor.FeiNuoAgent.request;

import telvofen.dcloud.io.basis.utils.IPConfigurationUtil;

/**
 * Entries ending in ?id= or ? are prefixes that callers complete by appending values. For example,
 * id 42 on pay0_call_back gives .../projectbpm/pay0_call_back?id=42. The share addresses put their
 * ? after a # route, so any query a caller appends falls inside the URL fragment, which browsers
 * do not send to the server. get_project_img_list and typeversion end in fixed path segments and
 * take nothing further.
 */
public class HomeUrlConfig {
    /************************首页**********************************/
    //获取轮播图
    public static String selectslideshow = IPConfigurationUtil.getIp() + "/newport/selectslideshow";
    //获取项目列表
    public static String selectprojectpage = IPConfigurationUtil.getIp() + "/projectselect/selectprojectagency";
    //获取无分页项目列表
    public static String newselectnopageproject = IPConfigurationUtil.getIp() + "/project/selectnopageproject";
    //获取公告信息
    public static String getnotice = IPConfigurationUtil.getIp() + "/notice/getnotice";
    // 获取公告详情
    public static String getidnotice = IPConfigurationUtil.getIp() + "/notice/getidnotice";

    /************************培训**********************************/
    // 获取培训列表
    public static String get_train_label_list = IPConfigurationUtil.getIp() + "/platform/get_train_label_list";
    // 获取培训标签
    public static String get_train_label = IPConfigurationUtil.getIp() + "/platform/get_train_label";

    /************************预约品鉴**********************************/
    // 找代理列表
    public static String appselecttaseing = IPConfigurationUtil.getIp() + "/projectselect/selecttaseingagency";
    // 查看项目
    public static String selectprojectsingup = IPConfigurationUtil.getIp() + "/projectselect/selectprojectsingup";
    // 我的项目列表
    public static String appselecttaseingstatus = IPConfigurationUtil.getIp() + "/tasting/appselecttaseingstatus";
    // 品鉴套餐列表
    public static String selecttaseingcombo = IPConfigurationUtil.getIp() + "/tasting/selecttaseingcombonew";
    // 品鉴客户
    public static String selecttaseingstatus = IPConfigurationUtil.getIp() + "/tasting/selecttaseingstatus";
    //生成订单
    public static String saveorder = IPConfigurationUtil.getIp()+"/order/saveorder";
    //吊起支付
    public static String apporderpayment = IPConfigurationUtil.getIp()+"/order/apporderpayment";

    //app服务端吊起支付
    public static String apporderpayment2_3_3 = IPConfigurationUtil.getIp() + "/newtaseingorder/newtaseingorderpayment";

    //支付成功回调后端
    public static String pay0_call_back = IPConfigurationUtil.getIp() + "/projectbpm/pay0_call_back?id=";


    //获取楼盘详情
    public static String projectdetile = IPConfigurationUtil.getIp()+"/project/projectdetile";
    //获取楼盘动态
    public static String selecttrends = IPConfigurationUtil.getIp()+"/trends/selecttrends";
    //获取投放文案
    public static String typemassage = IPConfigurationUtil.getIp()+"/message/typemassage";
    //获取楼盘效果图
    public static String selectrendering = IPConfigurationUtil.getIp()+"/newest/selectrendering";
    //获取楼盘视频
    public static String selectvideo = IPConfigurationUtil.getIp()+"/newest/selectvideo";
    //最新 获取楼盘户型图
    public static String selecthousetype = IPConfigurationUtil.getIp()+"/newest/selecthousetype";
    //最新 获取区位图
    public static String selectzonebit = IPConfigurationUtil.getIp()+"/newest/selectzonebit";
    //保存投放文案信息
    public static String savemessage = IPConfigurationUtil.getIp()+"/message/savemessage";

    /************************我的**********************************/
    //分享动态实时加载地址
    public static String shareDynamic = IPConfigurationUtil.getIp() + "/issue/open_issue_details_248?id=";
    //项目图片
    public static String get_project_img_list = IPConfigurationUtil.getIp() + "/extensionimg/get_project_img_list/1";
    //获取活动图片
    public static String get_evaluation_meeting_img_list = IPConfigurationUtil.getIp() + "/extensionimg/getactivityimg";
    //楼盘分享地址
    public static String get_project_share = IPConfigurationUtil.getIp() + "/static/h5/#/pages/project_detail/project_detail?";
    //快看视频分享地址
    public static String videos_share = IPConfigurationUtil.getIp() + "/static/videos_share/#/?";
    //品鉴分享地址
    public static String get_tasting_share = IPConfigurationUtil.getIp() + "/static/h5_pjh/#/pages/web_page/web_page?";
    //获取最新apk版本
    public static String typeversion = IPConfigurationUtil.getIp() + "/version/typeversion/1/6/1";
}

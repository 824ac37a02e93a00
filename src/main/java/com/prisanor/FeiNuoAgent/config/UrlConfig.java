package com.prisanor.FeiNuoAgent.config;

import telvofen.dcloud.io.basis.utils.IPConfigurationUtil;

/**
 * Addresses of the customer, order, partner and account services. Each is fixed when the class
 * loads; callers append the query values, so a constant ends where its first value belongs.
 */
public class UrlConfig {

    /************************登录**********************************/
    //发送验证码 +tel
    public static String sendCode = IPConfigurationUtil.getIp() + "/login/sendcode?tel=";
    //登录 tel=&yzm=
    public static String login = IPConfigurationUtil.getIp() + "/login/login?";
    //单点登录 uid=&imei=
    public static String singleLogin = IPConfigurationUtil.getIp() + "/login/singlelogin?";
    //申请成为店长（POST）
    public static String apply_chief_224 = IPConfigurationUtil.getIp() + "/login/apply_chief_224";
    //用户协议页面
    public static String ios_train_development = IPConfigurationUtil.getIp() + "/static/agreement/user_agreement.html";

    /************************消息**********************************/
    //绑定个推 uid=&gtid=&type=
    public static String bindingGT = IPConfigurationUtil.getIp() + "/push/bindinggt?";
    //未读消息角标 uid=
    public static String numberOfCornersUpdated = IPConfigurationUtil.getIp() + "/push/numberofcornersupdated?";
    //未读公告数 uid=
    public static String numberAnnouncement = IPConfigurationUtil.getIp() + "/push/numberannouncement?";
    //未读新消息数 uid=
    public static String numberGetnewread = IPConfigurationUtil.getIp() + "/push/numbergetnewread?";
    //消息列表 uid=&page=&pagesize=
    public static String getMessageList = IPConfigurationUtil.getIp() + "/push/getmessagelist?";

    /************************客户**********************************/
    //添加客户（POST）
    public static String addCustomer = IPConfigurationUtil.getIp() + "/customer/addcustomer";
    //客户列表 uid=
    public static String getCustomerList = IPConfigurationUtil.getIp() + "/customer/getcustomerlist?";
    //新客户列表 uid=+筛选条件
    public static String getNewCustomerList = IPConfigurationUtil.getIp() + "/customer/getnewcustomerlist?";
    //客户信息 uid=
    public static String getCustomerInfo = IPConfigurationUtil.getIp() + "/customer/getcustomerinfo?";
    //客户项目 uid=&pid=
    public static String getCustomerProject = IPConfigurationUtil.getIp() + "/customer/getcustomerproject?";
    //客户分析 userid=
    public static String getCustomerAnalysis = IPConfigurationUtil.getIp() + "/customer/getcustomeranalysis?";
    //跟进列表 uid=&pid=
    public static String getFollowUpList = IPConfigurationUtil.getIp() + "/customer/getfollowuplist?";
    //保存跟进记录（POST）
    public static String followRecord = IPConfigurationUtil.getIp() + "/customer/followrecord";
    //添加状态 lv1=&userid=
    public static String getAddState = IPConfigurationUtil.getIp() + "/customer/getaddstate?";
    //设置客户类型 pid=&uid=&type=
    public static String setType = IPConfigurationUtil.getIp() + "/customer/settype?";
    //修改客户信息（POST）
    public static String updateCustomerInfo = IPConfigurationUtil.getIp() + "/customer/updatecustomerinfo";
    //修改客户地址 +uuid+?shen=&shi=&qu=
    public static String updateCustomerAddress = IPConfigurationUtil.getIp() + "/customer/updatecustomeraddress/";
    //客户信息显示或隐藏 +id
    public static String customer_info_show_or_hide = IPConfigurationUtil.getIp() + "/customer/customer_info_show_or_hide?id=";
    //客户到访时间 +id
    public static String customer_visit_time = IPConfigurationUtil.getIp() + "/customer/customer_visit_time?id=";
    //修改时间 id=&visit=&uid= 或 id=&status=&uid=
    public static String updateTime = IPConfigurationUtil.getIp() + "/customer/updatetime?";
    //项目列表 uid=
    public static String getProjectList = IPConfigurationUtil.getIp() + "/customer/getprojectlist?";
    //标记
    public static String getOneMark = IPConfigurationUtil.getIp() + "/customer/getonemark";
    //楼盘详情 +id
    public static String getObjectDetail = IPConfigurationUtil.getIp() + "/customer/getobjectdetail?id=";
    //保险列表 key_id=
    public static String insuranceInfoList = IPConfigurationUtil.getIp() + "/insurance/insuranceinfolist?";
    //保险详情 id=
    public static String insuranceInfoDetail = IPConfigurationUtil.getIp() + "/insurance/insuranceinfodetail?";

    /************************行程/带队**********************************/
    //行程信息 bm_id=
    public static String getTripInfo = IPConfigurationUtil.getIp() + "/trip/gettripinfo?";
    //修改行程信息（POST，或 bm_id=&...）
    public static String updateTripInfo = IPConfigurationUtil.getIp() + "/trip/updatetripinfo?";
    //添加带队人 +nickname&tel=&uid=
    public static String addRecord = IPConfigurationUtil.getIp() + "/trip/addrecord?nickname=";
    //修改带队人 +id&nickname=&tel=
    public static String editRecord = IPConfigurationUtil.getIp() + "/trip/editrecord?id=";
    //删除带队人 +id
    public static String deleteRecord = IPConfigurationUtil.getIp() + "/trip/deleterecord?id=";
    //带队人列表 +provide_userid&travel_id=
    public static String getRecordList = IPConfigurationUtil.getIp() + "/trip/getrecordlist?provide_userid=";
    //我的带队人列表 +provide_userid
    public static String getRecordListFromMe = IPConfigurationUtil.getIp() + "/trip/getrecordlistfromme?provide_userid=";
    //选择带队人 +travel_id&ids=
    public static String selectRecord = IPConfigurationUtil.getIp() + "/trip/selectrecord?travel_id=";

    /************************我的**********************************/
    //浏览记录 uid=
    public static String browseRecord = IPConfigurationUtil.getIp() + "/user/browserecord?";
    //图片库
    public static String imgLibrary = IPConfigurationUtil.getIp() + "/user/imglibrary";
    //用户信息 +id
    public static String getUserInfo = IPConfigurationUtil.getIp() + "/user/getuserinfo?id=";
    //修改头像（POST）
    public static String updateImgUrl = IPConfigurationUtil.getIp() + "/user/updateimgurl";
    //添加员工（POST）
    public static String addStaff = IPConfigurationUtil.getIp() + "/user/addstaff";
    //修改员工（POST）
    public static String updateStaff = IPConfigurationUtil.getIp() + "/user/updatestaff";
    //删除员工（POST）
    public static String deleteStaff = IPConfigurationUtil.getIp() + "/user/deletestaff";
    //修改手机号 id=&tel=&yzm=
    public static String updatePhone = IPConfigurationUtil.getIp() + "/user/updatephone?";
    //我的团队 uid=
    public static String getTeamList = IPConfigurationUtil.getIp() + "/user/getteamlist?";
    //排行榜 status=
    public static String getRankingList = IPConfigurationUtil.getIp() + "/user/getrankinglist?";

    /************************合伙人/渠道**********************************/
    //审核通过 +acid
    public static String agentAudit = IPConfigurationUtil.getIp() + "/agency/agentaudit?acid=";
    //审核拒绝 +acid&uid=&note=
    public static String refBpm = IPConfigurationUtil.getIp() + "/agency/refbpm?acid=";
    //渠道团队 +uid
    public static String getAgencyTeam = IPConfigurationUtil.getIp() + "/agency/getagencyteam?uid=";
    //设置渠道可见 +id&status=
    public static String updateStatusAgency = IPConfigurationUtil.getIp() + "/agency/updatestatusagency?id=";
    //待审核列表（POST）
    public static String getBacklongList = IPConfigurationUtil.getIp() + "/agency/getbacklonglist";
    //已审核列表（POST）
    public static String getCompleteList = IPConfigurationUtil.getIp() + "/agency/getcompletelist";
    //全部客户 +uid&name=
    public static String getAllCustomerList = IPConfigurationUtil.getIp() + "/agency/getallcustomerlist?uid=";
    //渠道筛选客户 uid=+筛选条件
    public static String get_customer_list_agency_screen = IPConfigurationUtil.getIp() + "/agency/get_customer_list_agency_screen?";
    //相关团队 +id&pid=&uid=
    public static String getRelevantTeams = IPConfigurationUtil.getIp() + "/agency/getrelevantteams?id=";
    //项目管理列表 +uid
    public static String getProjectManageList = IPConfigurationUtil.getIp() + "/agency/getprojectmanagelist?uid=";
    //项目前台信息 +uid&bm_id=
    public static String projectFrontInfo = IPConfigurationUtil.getIp() + "/agency/projectfrontinfo?uid=";
    //修改接站地址 +uid&bm_id=&jz_address=
    public static String updateTripInfomation = IPConfigurationUtil.getIp() + "/agency/updatetripinfomation?uid=";
    //团长项目 +type
    public static String selectColonelTypeProject = IPConfigurationUtil.getIp() + "/agency/selectcoloneltypeproject?type=";
    //修改团长类型 +rid&type=
    public static String updateTypeColonel = IPConfigurationUtil.getIp() + "/agency/updatetypecolonel?rid=";
    //品鉴客户信息 +taseingid&pid=&id=
    public static String customerInfo = IPConfigurationUtil.getIp() + "/agency/customerinfo?taseingid=";

    /************************订单**********************************/
    //订单列表 +cid&status=|type=&pagesize=&page=[&name=]
    public static String getOrderList2_3_3 = IPConfigurationUtil.getIp() + "/orders/getorderlist_233?cid=";
    //订单详情 +orderid&status=
    public static String orderDetail2_3_3 = IPConfigurationUtil.getIp() + "/orders/orderdetail_233?orderid=";
    //取消订单 +id
    public static String cancelOrder2_3_3 = IPConfigurationUtil.getIp() + "/orders/cancelorder_233?id=";
    //品鉴订单状态 +id
    public static String tastingOrder = IPConfigurationUtil.getIp() + "/orders/tastingorder?id=";
    //带看订单列表 +cid&type=&pagesize=&page=
    public static String getLeadersContributionOrderList = IPConfigurationUtil.getIp() + "/orders/getleaderscontributionorderlist?cid=";
    //带看订单搜索 +cid&type=&pagesize=&page=&nameuser=
    public static String getleadersContributonSearchOrderList = IPConfigurationUtil.getIp() + "/orders/getleaderscontributonsearchorderlist?cid=";
    //带看订单详情 +orderid
    public static String getLeadersOrderDetail = IPConfigurationUtil.getIp() + "/orders/getleadersorderdetail?orderid=";
    //取消带看订单 +id
    public static String cancelLeadersOrder = IPConfigurationUtil.getIp() + "/orders/cancelleadersorder?id=";
    //带看订单状态 +oid
    public static String leadersOrder = IPConfigurationUtil.getIp() + "/orders/leadersorder?oid=";
    //带看订单支付 +oid
    public static String leadersPay = IPConfigurationUtil.getIp() + "/orders/leaderspay?oid=";
}

package com.prisanor.FeiNuoAgent.request;

import telvofen.dcloud.io.basis.utils.IPConfigurationUtil;

/**
 * 店员管理的接口地址
 */
public class ClerkManagementConfig {
    /**
     * 获取店员列表
     */
    public static String get_clerk_list_232 = IPConfigurationUtil.getIp() + "/staff/manage/get_clerk_list_232";
    /**
     * 获取店员信息
     */
    public static String get_clerk_info_232 = IPConfigurationUtil.getIp() + "/staff/manage/get_clerk_info_232";
    /**
     * 获取店主列表
     */
    public static String get_shopowner_list = IPConfigurationUtil.getIp() + "/staff/manage/get_shopowner_list";
    /**
     * 编辑店员
     */
    public static String update_clerk_232 = IPConfigurationUtil.getIp() + "/staff/manage/update_clerk_232";
    /**
     * 添加店员
     */
    public static String save_clerk_232 = IPConfigurationUtil.getIp() + "/staff/manage/save_clerk_232";
}

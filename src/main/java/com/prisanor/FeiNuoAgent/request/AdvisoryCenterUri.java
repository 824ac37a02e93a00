/*
 * Holds the chat message endpoints, each a fixed path appended to the base address from
 * IPConfigurationUtil.getIp().
 */
package com.prisanor.FeiNuoAgent.request;

import telvofen.dcloud.io.basis.utils.IPConfigurationUtil;

public class AdvisoryCenterUri {
    public static String getmsglist = IPConfigurationUtil.getIp() + "/chat/msg/getmsglist";
    public static String gethistorymsg = IPConfigurationUtil.getIp() + "/chat/msg/gethistorymsg";
    public static String save = IPConfigurationUtil.getIp() + "/chat/msg/save";
}

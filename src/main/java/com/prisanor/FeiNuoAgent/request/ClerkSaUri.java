/*
 * Holds endpoint URLs for the tasting-order calls and the two projectbpm checks, each a fixed path
 * appended to IPConfigurationUtil.getIp(). Like the other URL holders, these strings are built
 * once, when the class is first initialized.
 */
package com.prisanor.FeiNuoAgent.request;

import telvofen.dcloud.io.basis.utils.IPConfigurationUtil;

public class ClerkSaUri {

    public static String newsavetaseingorder = IPConfigurationUtil.getIp() + "/newtaseingorder/newsavetaseingorder";
    public static String selecttaseingcount = IPConfigurationUtil.getIp() + "/newtaseingorder/selecttaseingcount";
    public static String selecttaseingtelexists = IPConfigurationUtil.getIp() + "/newtaseingorder/selecttaseingtelexists";
    public static String is_rep_sign = IPConfigurationUtil.getIp() + "/projectbpm/is_rep_sign";
    public static String set_user_apply_chief_233 = IPConfigurationUtil.getIp() + "/projectbpm/set_user_apply_chief_233";

}

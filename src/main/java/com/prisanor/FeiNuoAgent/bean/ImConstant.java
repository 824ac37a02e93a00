/*
 * Holds three broadcast action strings in public static fields; because they are not final, any
 * code can reassign them while the app runs.
 */
package com.prisanor.FeiNuoAgent.bean;

public class ImConstant {
    //页面广播Action
    public static String IM_BROADCAST_ACTION = "com.prisanor.FeiNuoAgent.view.activity.MyBroadcastReceiver";
    public static String IM_BROADCAST_REDDOT_ACTION = "com.prisanor.FeiNuoAgent.view.fragment.MoreFragment2_3_3";
    public static String IM_BROADCAST_CHATCONVERSATION_ACTION = "com.prisanor.FeiNuoAgent.view.activity.ChatConversationActivity";
}

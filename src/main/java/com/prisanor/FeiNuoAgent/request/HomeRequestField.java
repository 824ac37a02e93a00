/*
 * Reads and writes small per-user values in local key-value storage so that request code can fill
 * in ids and counters. Province, city, area, user id and user type are only read here, through
 * SpUtil, and come back as -1 when the key is absent. Project, meeting, share-type and counter
 * values go through SharedPreferencesHelper and have setters. The default of each getter marks the
 * unset case: -1 for ids, 1 for the share type and 0 for the two counts. Each setter writes the
 * key that its matching getter reads.
 */
package com.prisanor.FeiNuoAgent.request;

import android.content.Context;

import com.melbenia.utils.app.SharedPreferencesHelper;

import telvofen.dcloud.io.basis.utils.SpUtil;

public class HomeRequestField {

    public static int getProvinceid(Context context) {
        // A result of -1 means no provinceId entry is stored. The same holds for cityId and areaId
        // below.
        return SpUtil.getInstance(context).getInt("provinceId",-1);
    }

    public static int getCityid(Context context) {
        return SpUtil.getInstance(context).getInt("cityId",-1);
    }

    public static int getAreaid(Context context) {
        return SpUtil.getInstance(context).getInt("areaId",-1);
    }

    /**
     * 获取用户id
     * @param context
     * @return
     */
    public static int getUserId(Context context) {
        return SpUtil.getInstance(context).getInt("userId", -1);
    }

    /**
     * 获取用户类型
     * @param context
     * @return
     */
    public static int getUserType(Context context) {
        return SpUtil.getInstance(context).getInt("userType", -1);
    }

    // 应用类型固定为 3
    public  static int getAppType(Context context){
        // The context argument is not used, and the value is never read from storage.
        return 3;
    }

    /**
     * 获取选中的项目id
     * @param context
     * @return
     */
    public static int getProjectId(Context context) {
        // Reads the key that setProjectId writes, so -1 comes back until a project has been saved.
        return SharedPreferencesHelper.getInt(context, "projectId", -1);
    }

    /**
     * 保存选中的项目id
     * @param context
     * @param projectId
     */
    public static void setProjectId(Context context, int projectId) {
        // Like every setter here, this one clears the key with remove and then writes it with
        // putInt, in that order.
        SharedPreferencesHelper.remove(context, "projectId");
        SharedPreferencesHelper.putInt(context, "projectId", projectId);
    }

    /**
     * 获取未读消息红点
     * @param context
     * @return
     */
    public static int getMessageRedDot(Context context) {
        return SharedPreferencesHelper.getInt(context, "messageRedDot", -1);
    }

    /**
     * 保存未读消息红点
     * @param context
     * @param messageRedDot
     */
    public static void setMessageRedDot(Context context, int messageRedDot) {
        SharedPreferencesHelper.remove(context, "messageRedDot");
        SharedPreferencesHelper.putInt(context, "messageRedDot", messageRedDot);
    }

    /**
     * 获取选中的评鉴会id
     * @param context
     * @return
     */
    public static int getevaluationMeetingId(Context context) {
        return SharedPreferencesHelper.getInt(context, "evaluationMeetingId", -1);
    }

    /**
     * 保存选中的评鉴会id
     * @param context
     * @param evaluationMeetingId
     */
    public static void setevaluationMeetingId(Context context, int evaluationMeetingId) {
        SharedPreferencesHelper.remove(context, "evaluationMeetingId");
        SharedPreferencesHelper.putInt(context, "evaluationMeetingId", evaluationMeetingId);
    }

    /**
     * 获取分享类型
     * @param context
     * @return
     */
    public static int getMsgType(Context context) {
        // Unlike the id getters, this getter defaults to 1, so an unset share type reads as 1
        // rather than -1.
        return SharedPreferencesHelper.getInt(context, "msgType", 1);
    }

    /**
     * 保存分享类型
     * @param context
     * @param msgType
     */
    public static void setMsgType(Context context,int msgType) {
        SharedPreferencesHelper.remove(context, "msgType");
        SharedPreferencesHelper.putInt(context, "msgType", msgType);
    }

    /**
     * 获取通知消息数量
     * @param context
     * @return
     */
    public static int getNumberOfAnnouncements(Context context) {
        // Counts default to 0, so a missing entry reads as zero announcements rather than the -1
        // used for ids.
        return SharedPreferencesHelper.getInt(context, "homeNumberOfAnnouncements", 0);
    }

    /**
     * 保存通知消息数量
     * @param context
     * @param number
     */
    public static void setNumberOfAnnouncements(Context context,int number) {
        SharedPreferencesHelper.remove(context, "homeNumberOfAnnouncements");
        SharedPreferencesHelper.putInt(context, "homeNumberOfAnnouncements", number);
    }

    /**
     * 获取未读评论数量
     * @param context
     * @return
     */
    public static int getNumbernumberGetnewread(Context context) {
        // This count is stored under homenumberGetnewread, a separate key from the announcement
        // count, and also defaults to 0.
        return SharedPreferencesHelper.getInt(context, "homenumberGetnewread", 0);
    }

    /**
     * 保存未读评论数量
     * @param context
     * @param number
     */
    public static void setNumbernumberGetnewread(Context context,int number) {
        SharedPreferencesHelper.remove(context, "homenumberGetnewread");
        SharedPreferencesHelper.putInt(context, "homenumberGetnewread", number);
    }

}

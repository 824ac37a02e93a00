/*
 * Acts on notification taps by reading an int "flag" extra and routing the user. Flags 6 and 7
 * open the sign-up and deal-done message screens. Flag 8 handles a chat message whose JSON arrives
 * in the "content" extra. Flag 5 clears the "redState" preference and shows the message screen.
 * Any other flag, including a missing one read as -1, does nothing. For flags 8 and 5 the route
 * depends on getTopActivity: when the matching screen is already on top, it is sent a broadcast
 * instead of being launched again.
 */
package com.prisanor.FeiNuoAgent.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.prisanor.FeiNuoAgent.bean.AdvisoryInfoBean;
import com.prisanor.FeiNuoAgent.bean.ImConstant;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.utils.NotificationManagerUtils;
import com.prisanor.FeiNuoAgent.view.activity.ActDealDoneMsgActivity;
import com.prisanor.FeiNuoAgent.view.activity.ActSignUpMsgActivity;
import com.prisanor.FeiNuoAgent.view.activity.ChatConversationActivity;
import com.prisanor.FeiNuoAgent.view.message.MessageActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;
import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        int flag = intent.getIntExtra("flag",-1);
        if (flag == 6){//报名消息
            Intent intent2 = new Intent(context, ActSignUpMsgActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an Activity;
            // starting an activity from it without this flag throws.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.putExtra("type",2);
            context.startActivity(intent2);
        }else if (flag ==7){//成交消息
            Intent intent2 = new Intent(context, ActDealDoneMsgActivity.class);
            intent2.putExtra("type",1);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        }else if (flag ==8){//聊天消息
            // An empty name from getTopActivity matches neither the chat nor the login check, so
            // the conversation is opened as a new screen.
            String activityName = getTopActivity(context);
            // When the conversation screen is already showing, it receives the sender through a
            // broadcast rather than a second screen being started. The bean's message text is left
            // empty on this path.
            if (activityName.equals("com.prisanor.FeiNuoAgent.view.activity.ChatConversationActivity")){
                String content =  intent.getStringExtra("content");
                try {
                    JSONObject dataObject = new JSONObject(content);
                    AdvisoryInfoBean info = new AdvisoryInfoBean(
                            JsonParseUtil.getInt(dataObject,"uid"),
                            JsonParseUtil.getStr(dataObject,"img"),
                            JsonParseUtil.getStr(dataObject,"name"),"",
                            "",false
                    );
                    // The message red dot is set to 1 before the broadcast, so the badge records
                    // the new message even though the open chat screen handles it.
                    HomeRequestField.setMessageRedDot(context,1);
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(ImConstant.IM_BROADCAST_CHATCONVERSATION_ACTION);
                    sendIntent.putExtra("type",8);
                    sendIntent.putExtra("advisoryInfoBean",info);
                    context.sendBroadcast(sendIntent);
                    // The notification is removed by the sender's uid, the same value placed in
                    // the bean.
                    NotificationManagerUtils.hide(context,JsonParseUtil.getInt(dataObject,"uid"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (!activityName.equals("com.prisanor.FeiNuoAgent.view.activity.login.LoginActivity")){
                String content =  intent.getStringExtra("content");
                try {
                    JSONObject dataObject = new JSONObject(content);
                    // Unlike the broadcast path, this bean carries the message text taken from the
                    // JSON "content" field.
                    AdvisoryInfoBean info = new AdvisoryInfoBean(
                            JsonParseUtil.getInt(dataObject,"uid"),
                            JsonParseUtil.getStr(dataObject,"img"),
                            JsonParseUtil.getStr(dataObject,"name"),"",
                            JsonParseUtil.getStr(dataObject,"content"),false
                    );
                    Intent sendIntent = new Intent(context, ChatConversationActivity.class);
                    sendIntent.putExtra("advisoryInfoBean",info);
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(sendIntent);

                    NotificationManagerUtils.hide(context,JsonParseUtil.getInt(dataObject,"uid"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else if (flag==5){//消息
            // Both branches clear "redState"; they differ only in how the message screen is
            // reached.
            String activityName = getTopActivity(context);
            switch (activityName){
                case "com.prisanor.FeiNuoAgent.view.message.MessageActivity":
                    SpUtil.getInstance(context).putBoolean("redState",false);
                    Intent intent3 = new Intent();
                    // An already open MessageActivity is notified through this action broadcast
                    // instead of being started again.
                    intent3.setAction("radio_front_page_news");
                    context.sendBroadcast(intent3);
                    break;
                default:
                    SpUtil.getInstance(context).putBoolean("redState",false);
                    Intent intent2 = new Intent(context, MessageActivity.class);
                    // currentItem is passed as 1 for MessageActivity to choose its starting item.
                    intent2.putExtra("currentItem",1);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                    break;
            }

        }

    }


    /**
     * Checks up to 100 running tasks and returns true at the first one whose base activity belongs
     * to packageName. An empty task list returns false.
     */
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(100);
        if (list.size() <= 0) {
            return false;
        }
        boolean isAppRunning = false;
        for (ActivityManager.RunningTaskInfo info : list) {
            String mainActivity = info.baseActivity.getPackageName();
            if (mainActivity.equals(packageName)) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }

    /**
     * Returns the class name of the top activity in the most recent task; an empty task list
     * returns an empty string.
     */
    public  static String  getTopActivity(Context context){
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only one task is requested, because just the front task's top activity is needed.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (runningTaskInfos == null || runningTaskInfos.isEmpty()) {
            return "";
        }
        String runningActivity = runningTaskInfos.get(0).topActivity.getClassName();
        return  runningActivity;
    }
}

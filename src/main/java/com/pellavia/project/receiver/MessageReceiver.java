/*
 * Handles JPush broadcasts by action string: registration, custom message and notification arrival
 * are only logged, and any other action is logged as unhandled. When a notification is opened, the
 * receiver parses its extra JSON into MsgInfo; if that carries a non-empty jump URL it starts
 * TabRootActivity and then posts a JeepEvent with tag 5, that URL and position 0 on the default
 * EventBus.
 */
package com.pellavia.project.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.pellavia.project.activity.TabRootActivity;
import com.pellavia.project.mode.JeepEvent;
import com.pellavia.project.mode.MsgInfo;
import com.pellavia.project.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;

public class MessageReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";
    private NotificationManager nm;
    @Override
    public void onReceive(Context context, Intent intent) {
        // The NotificationManager is fetched on the first broadcast and kept in the field; nothing
        // else in onReceive reads it.
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d(TAG, "JPush用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的通知");

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");

            String json=intent.getExtras().getString("cn.jpush.android.EXTRA");
            MsgInfo msgInfo= JsonUtils.getJson(json,MsgInfo.class);
            // A null MsgInfo, or a null or empty jump URL, ends handling with only the log line
            // written.
            if(msgInfo!=null){
                String jumpUrl=msgInfo.getJumpUrl();
                if(!TextUtils.isEmpty(jumpUrl)){
                    Intent rootIntent=new Intent(context,TabRootActivity.class);
                    // A receiver's context is not an activity, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    rootIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(rootIntent);

                    JeepEvent jeepEvent=new JeepEvent();
                    jeepEvent.setTag(5);
                    jeepEvent.setUrl(jumpUrl);
                    jeepEvent.setJeepPosition(0);
                    // Posted right after startActivity returns, before the activity has
                    // necessarily started, so the event reaches only subscribers already
                    // registered at that moment.
                    EventBus.getDefault().post(jeepEvent);
                }
            }

        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }
}

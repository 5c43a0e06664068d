/*
 * Wraps the system NotificationManager in a lazily created singleton built on the application
 * context. create posts a new auto-cancelling notification and takes a channel-aware path on
 * Android O and above. Each create call uses a fresh id from notifyid, so these notifications
 * accumulate instead of replacing one another. A download notification is driven in order:
 * createDownLoad, then setDownNotifProgress or downNotifOk, then downNotifclean. Those updates and
 * the cancel use the fixed id downId, so each update replaces the last, and the static isDownRun
 * flag tracks whether a download is active. createService promotes a service to the foreground
 * with a notification on the same channel.
 */
package com.example.yinleme.zhuanzhuandashi.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.example.yinleme.zhuanzhuandashi.App;
import com.example.yinleme.zhuanzhuandashi.BuildConfig;

/**
 * 描述:通知 单例
 */
public class MyNotificationManager {
    // volatile 可见性 编译时预防指令重排序
    private static volatile MyNotificationManager mInstance;
    private NotificationManager manager;
    private NotificationCompat.Builder builder;
    private NotificationCompat.Builder downBuilder;
    /**
     * Channel id shared by every path that sets a channel; once a channel exists the platform
     * keeps its importance, so later changes to IMPORTANCE_HIGH do not affect it.
     */
    private String channelID = "1";
    private String channelName = "channel_name";
    private NotificationChannel channel;
    /**
     * Incremented before each post, so the first notification from create uses id 2.
     */
    private int notifyid = 1;
    private int downId = 10086;
    private Context context;
    /**
     * Progress is shown on a 0 to max scale; setDownNotifProgress(40) draws the bar 40 percent
     * full.
     */
    private int max = 100; // 进度条最大值
    public static boolean isDownRun; // 是否正在下载

    private MyNotificationManager() {
        context = App.getApp();
        if (manager == null)
            manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
    }
    /**
     * 单例
     */

    public static MyNotificationManager getInstance() {
        if (mInstance == null){
            synchronized (MyNotificationManager.class){
                if (mInstance == null){
                    mInstance = new MyNotificationManager();
                }
            }
        }
        return mInstance;
    }
    // ------  前台通知 -------
    public void create(String title, String msg, PendingIntent pendingIntent) {
        // Channels exist only from O onward, so older versions take the path that sets no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHight(title, msg, pendingIntent);
        } else {
            notificationLow(title, msg, pendingIntent);
        }
    }
    public void createDownLoad(String title, String msg) {
        // Only prepares the builder; nothing is shown until setDownNotifProgress or downNotifOk
        // posts it. It goes on this manager's channel, created here on O and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel == null) {
            channel = getChannel();
            manager.createNotificationChannel(channel);
        }
        downBuilder = getBuilder()
                .setContentTitle(title)
                .setContentText(msg)
                .setSmallIcon(BuildConfig.ABOUT)
                .setChannelId(channelID);
        isDownRun = true;

    }
    public void setDownNotifProgress(int index) {
        if (downBuilder != null) {
            // Each call reposts under downId and replaces the previous progress notification;
            // before createDownLoad has run it does nothing.
            downBuilder.setProgress(max, index, false);
            manager.notify(downId, downBuilder.build());
        }
    }
    public void downNotifOk( int count) {
        if (downBuilder != null) {
            // Sets progress equal to max so the bar shows complete; the notification stays until
            // downNotifclean cancels it.
            downBuilder.setProgress(max, max, false);
            manager.notify(downId, downBuilder.build());
        }
    }
    public void downNotifclean( int count) {
        // Clears the flag and cancels the download id even if createDownLoad never ran; cancelling
        // an id that was never posted has no effect.
        isDownRun = false;
        manager.cancel(downId);
    }
    // 用于后台服务
    public void createService(Service mService,int id){
        // Registering a channel again with the same id updates the existing channel instead of
        // failing.
        channel = getChannel();
        manager.createNotificationChannel(channel);
        builder = getBuilder().setChannelId(channelID);

        // 前台服务通知 id 不能为0
        mService.startForeground(id, builder.build());
    }
    public NotificationManager getManager(){
        return manager;
    }
    public NotificationChannel getChannel(){
        // IMPORTANCE_HIGH lets notifications on this channel appear as heads-up on O and above.
        return new NotificationChannel(channelID, channelName,  NotificationManager.IMPORTANCE_HIGH);
    }
    /**
     * 悬挂通知，全屏启动
     * @param builder
     * @param mPendingIntent
     */
    private void notificationXuanGua(NotificationCompat.Builder builder, PendingIntent mPendingIntent) {
        builder   .setTicker("456456")
                .setFullScreenIntent(mPendingIntent,false);

        Notification notification = builder.build();
        manager.notify("mytag", 2, notification);
    }

    public NotificationCompat.Builder getBuilder(){

        // Every builder starts on channel default; the O-and-above paths override it with
        // setChannelId, while the pre-O path, where channels are ignored, leaves it as is.
        return new NotificationCompat.Builder(this.context, "default");
    }
    /**
     * 安卓8.0以下
     */
    private void notificationLow(String title, String msg, PendingIntent mPendingIntent) {
        builder = getBuilder()
                .setContentTitle(title)
                .setContentText(msg)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(BuildConfig.ABOUT)
                .setAutoCancel(true)
                .setContentIntent(mPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
        .setDefaults(Notification.DEFAULT_ALL);

        Notification notification = builder.build();
        notifyid = notifyid + 1;
        manager.notify(notifyid, notification);
    }

    /**
     * 安卓8.0及以上，需要通知渠道
     * @param title
     * @param msg
     */
    private void notificationHight(String title, String msg, PendingIntent mPendingIntent) {
        if (channel == null) {
            // Created only on the first call; later calls reuse the field, which createDownLoad or
            // createService may already have set.
            channel = new NotificationChannel(channelID, channelName,  NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);

        }
        builder = getBuilder()
                .setContentTitle(title)
                .setContentText(msg)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(BuildConfig.ABOUT)
                .setAutoCancel(true)
                .setContentIntent(mPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_ALL)
                .setChannelId(channelID);

        Notification notification = builder.build();
        notifyid = notifyid+1;
        manager.notify(notifyid, notification);
    }
}

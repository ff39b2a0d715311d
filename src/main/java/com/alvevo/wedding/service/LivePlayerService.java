/*
 * Keeps an ongoing foreground notification up while the service lives or is bound: onCreate posts
 * it, onBind rebuilds its text from intent extras and posts it again, and onUnbind or onDestroy
 * take it down. Tapping the notification sends a broadcast to the nested receiver, which debounces
 * taps and moves the app's task to the front. notificationText is the state shared between onBind
 * and showForegroundNotification, so the text must be set before posting. The class also
 * implements IBinder itself with stub methods and hands itself out from onBind.
 */
package com.alvevo.wedding.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.bralefen.utils.LivingLog;
import com.bralefen.utils.StringUtils;
import com.bralefen.utils.Utils;
import com.ralratra.laiyu.R;

import java.io.FileDescriptor;
import java.util.List;

public class LivePlayerService extends Service implements android.os.IBinder {
    public static String EXTRA_USER_NAME = "UserName";
    /**
     * Both names start out pointing at the same "UserName" extra key; the fields are not final, so
     * reassigning one later would not change the other.
     */
    public static String KEY_NICKNAME = EXTRA_USER_NAME;
    public static String extraType = "type";


    private String notificationText = "";
    private int notificationType = 0;

    /**
     * Every call builds a fresh notification and posts it under the same fixed id, so the second
     * post from onBind replaces the one from onCreate instead of adding another.
     */
    private void showForegroundNotification() {
        NotificationManager notificationManager = Utils.getNotificationManager();
        // Below Android O this channel comes back null, and the builder then uses a null channel
        // id.
        NotificationChannel channel = createNotificationChannel(notificationManager, "bralefenPlayerService", "bralefenPlayerService");
        NotificationCompat.Builder builder = createNotificationBuilder(this, channel);
        builder.setDefaults(8); //声音震动类型
        // A single-element pattern holds only the initial 0 ms wait, so no vibration segment
        // follows it.
        builder.setVibrate(new long[]{0});
        builder.setSound(null); //音频通知
        builder.setColor(Color.parseColor("#EAA935"));
        builder.setOngoing(true);
        builder.setSmallIcon(R.drawable.ic_noti).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        builder.setContentTitle(StringUtils.getString(R.string.app_name));
        builder.setContentText(notificationText);
        // A tap goes through a broadcast to the nested receiver instead of opening an activity
        // directly; request code 0 with FLAG_UPDATE_CURRENT makes each post reuse and update one
        // PendingIntent.
        Intent intentClick = new Intent(LivePlayerService.this, ToTopActivityBroadcastReceiver.class);
        intentClick.setAction("notification_clicked");
        builder.setContentIntent(PendingIntent.getBroadcast(this, 0, intentClick, PendingIntent.FLAG_UPDATE_CURRENT));
        startForeground(2600501, builder.build());

    }

    /**
     * The IBinder methods down to unlinkToDeath do nothing: the dumps and linkToDeath are empty,
     * transact, pingBinder, isBinderAlive and unlinkToDeath return false, and
     * getInterfaceDescriptor and queryLocalInterface return null.
     */
    @Override
    public void dump(@NonNull FileDescriptor fd, @Nullable String[] args) throws RemoteException {

    }

    @Override
    public void dumpAsync(@NonNull FileDescriptor fd, @Nullable String[] args) throws RemoteException {

    }

    public void shellCommand(FileDescriptor in, FileDescriptor out, FileDescriptor err, String[] args,
            android.os.ShellCallback shellCallback, android.os.ResultReceiver resultReceiver) {
    }

    @Override
    public boolean transact(int code, @NonNull Parcel data, @Nullable Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Nullable
    @Override
    public String getInterfaceDescriptor() throws RemoteException {
        return null;
    }

    @Override
    public boolean pingBinder() {
        return false;
    }

    @Override
    public boolean isBinderAlive() {
        return false;
    }

    @Nullable
    @Override
    public IInterface queryLocalInterface(@NonNull String descriptor) {
        return null;
    }

    @Override
    public void linkToDeath(@NonNull DeathRecipient recipient, int flags) throws RemoteException {

    }

    @Override
    public boolean unlinkToDeath(@NonNull DeathRecipient recipient, int flags) {
        return false;
    }

    /**
     * The last accepted tap time is static, so one debounce window covers every instance of the
     * receiver.
     */
    public static class ToTopActivityBroadcastReceiver extends BroadcastReceiver {
        public static long lastClickTime = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Taps less than 1000 ms after the last accepted one are dropped without updating the
            // time; with an accepted tap at 10,000 ms, a tap at 10,600 is ignored and one at
            // 11,050 is accepted.
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            bringAppToFront(context);
        }
    }

    /***
     * 动态将该app切换到前台
     * @param context
     */
    @SuppressLint("NewApi")
    public static void bringAppToFront(Context context) {
        // Before Lollipop it scans up to 100 running tasks and fronts the first one whose top
        // activity is in this package; from Lollipop on it fronts the first of the app's own
        // tasks, and an empty list does nothing. Any exception is logged and swallowed, so a
        // caller never sees a failure.
        try {
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The runtime check guards getAppTasks and AppTask.moveToFront, which the NewApi
            // suppression would otherwise flag.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                List<ActivityManager.RunningTaskInfo> appTask = activityManager
                        .getRunningTasks(100);
                for (ActivityManager.RunningTaskInfo aTask : appTask) {
                    if (aTask.topActivity.getPackageName().equals(context.getPackageName())) {
                        activityManager.moveTaskToFront(aTask.id, 0);
                        return;
                    }
                }
            } else {
                List<ActivityManager.AppTask> appTask = activityManager
                        .getAppTasks();
                for (ActivityManager.AppTask aTask : appTask) {
                    aTask.moveToFront();
                    return;
                }
            }
        } catch (Exception e) {
            LivingLog.error("LivePlayerService", e.getLocalizedMessage());
        }
    }

    /**
     * Falls back to a builder with a null channel id when no channel was made, which is always the
     * case below O.
     */
    public NotificationCompat.Builder createNotificationBuilder(Context context, NotificationChannel channel) {
        return channel == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? new NotificationCompat.Builder(context, (String) null)
                : new NotificationCompat.Builder(context, channel.getId());
    }

    @Override
    public boolean bindService(Intent service, @NonNull ServiceConnection conn, int flags) {
        return super.bindService(service, conn, flags);
    }

    /**
     * Only on O and later does it register a low-importance channel with no sound; re-registering
     * an existing id on each post does not reset settings the system already holds for it.
     */
    public NotificationChannel createNotificationChannel(NotificationManager notificationManager, String channelId, String channelName) {
        NotificationChannel channel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[]{0});
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
        return channel;
    }

    /**
     * Example: "ABCDEFGHIJK" (11 chars) becomes "ABCDEFGH..." plus the fixed suffix, a name of
     * exactly 8 chars is kept whole, a missing name leaves only the suffix, and a null intent also
     * gives just the suffix. The type extra defaults to 0. The system normally calls onBind once
     * per distinct intent and caches the binder, so the text reflects the first such bind.
     */
    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null) {
            String userName = intent.getStringExtra(EXTRA_USER_NAME);
            notificationType = intent.getIntExtra(extraType, 0);
            // isEmpty also covers null, so substring and length are never reached with a null
            // name.
            if (!TextUtils.isEmpty(userName) && userName.length() > 8) {
                userName = userName.substring(0, 8) + "...";
            }
            notificationText = userName == null ? "" : userName;
            notificationText = notificationText + "正在相亲中";
        } else {
            notificationText = "正在相亲中";
        }
        LivingLog.info("liveplayer_service", "onBind createNotificationChannel");
        showForegroundNotification();
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LivingLog.info("liveplayer_service", "oncreate createNotificationChannel");
        showForegroundNotification();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onDestroy() {
        super.onDestroy();
        LivingLog.info("liveplayer_service", "service onDestroy");
        // STOP_FOREGROUND_REMOVE removes the notification as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE);
        } else {
            // Below N only the boolean form exists, and true likewise removes the notification.
            stopForeground(true);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LivingLog.info("liveplayer_service", "service onUnbind");
        // Below O the notification is left in place here and is removed only when onDestroy runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE);
        }
        return super.onUnbind(intent);
    }

    @Override
    public void unbindService(@NonNull ServiceConnection conn) {
        super.unbindService(conn);
    }
}

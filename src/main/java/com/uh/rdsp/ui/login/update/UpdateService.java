/*
 * Downloads an update package in the background with progress in an ongoing notification, then
 * starts the system installer once the package has this app's name and signatures. onStartCommand
 * either begins a download from a getCallIntent intent or, for a getStopIntent intent, sets
 * stopRequested, cancels the notification and stops the service. startDownload runs downloadFile
 * on a worker thread and reports the outcome to a Handler, which shows a failure notification or
 * launches the install. The notification fields come from createNotification and are reused by
 * every later update.
 */
package com.uh.rdsp.ui.login.update;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.RemoteViews;

import com.uh.rdsp.R;
import com.uh.rdsp.ui.login.MainActivity;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.FileUtil;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateService extends Service {
    private static final String TAG = UpdateService.class.getSimpleName();
    private String downloadUrl;
    private String appName;
    /**
     * One id for all notifications here, so each notify replaces the previous one and cancel
     * removes whichever is shown.
     */
    private final int notificationId = 0xbf;
    private NotificationManagerCompat notificationManager;
    private PendingIntent contentIntent;
    RemoteViews notificationViews;
    /**
     * Read by downloadFile on the worker thread for each chunk; a stop intent sets it and the loop
     * breaks.
     */
    private boolean stopRequested;

    public UpdateService() {
    }

    @Override
    public IBinder onBind(Intent i) {
        return null;
    }

    public static Intent getCallIntent(Context context, String name, String url) {
        Intent intent = new Intent(context, UpdateService.class);
        // The prefixed name serves both as the saved file name under the update folder and as the
        // failure notification's title.
        intent.putExtra("app_name", "ShanXiGuaHao_" + name);
        intent.putExtra("down_url", url);
        return intent;
    }

    public static Intent getStopIntent(Context context) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("stopSelf", true);
        return intent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            appName = intent.getStringExtra("app_name");
            downloadUrl = intent.getStringExtra("down_url");
            stopRequested = intent.getBooleanExtra("stopSelf", false);
            if (!stopRequested) {
                FileUtil.createFile("ShanXiGuaHaoUser/", appName);
                createNotification();
                startDownload();
            } else {
                if (notificationManager != null) {
                    notificationManager.cancel(notificationId);
                }
                stopSelf();
            }
        }
        // The null check above skips the null intent the system passes when restarting the service
        // under the default sticky return value.
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload() {
        // Created on the thread calling onStartCommand, so handleMessage runs there rather than on
        // the download thread; what 0 means failure, 1 a verified download.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(UpdateService.this);
                        builder.setContentTitle(appName).setContentText("下载失败")
                                .setSmallIcon(R.drawable.logo)
                                .setTicker("下载失败")
                                .setContentIntent(contentIntent);
                        Notification notification = builder.build();
                        notificationManager.notify(notificationId, notification);
                        stopSelf();
                        break;
                    case 1:
                        Uri uri = Uri.fromFile(FileUtil.getUpdateFile("ShanXiGuaHaoUser/", appName));
                        Intent intent = new Intent();
                        // NEW_TASK is needed to start an activity from a service context; the
                        // package-archive MIME type hands the file to the installer.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("android.intent.action.VIEW");
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        notificationManager.cancel(notificationId);
                        stopSelf();
                        startActivity(intent);
                        break;
                }
            }
        };

        // The message is sent at most once, after a verified download or from the catch block; a
        // download returning 0, as after a stop, sends none.
        final Message message = new Message();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DebugLog.debug(TAG,downloadUrl);
                    String apkPath = FileUtil.getUpdateFile("ShanXiGuaHaoUser/", appName).toString();
                    long filesize = downloadFile(downloadUrl, apkPath);
                    DebugLog.debug(TAG,filesize+"");
                    if (filesize > 0) {
                        // A signature mismatch is thrown into the catch below, so it gets the same
                        // failure notification as a network error.
                        if (!isSignedLikeThisApp(apkPath)) {
                            throw new Exception("fail!");
                        }
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = 0;
                    handler.sendMessage(message);
                }
            }
        }).start();

    }

    /**
     * Rejects archives that cannot be parsed, carry no signatures or declare another package name.
     * Otherwise it compares the archive's signatures with the installed app's as sets, ignoring
     * order: installed {A,B} with archive {B,A} passes, archive {A} fails.
     */
    private boolean isSignedLikeThisApp(String apkPath) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            Signature[] own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            return own != null && new HashSet<>(Arrays.asList(own)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void createNotification() {
        notificationManager = NotificationManagerCompat.from(this);
        notificationViews = new RemoteViews(getPackageName(), R.layout.view_custom_progress);
        notificationViews.setTextViewText(R.id.notificationTitle, getString(R.string.app_name));
        notificationViews.setTextViewText(R.id.notificationPercent, "0%");
        notificationViews.setProgressBar(R.id.notificationProgress, 100, 0, false);

        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Tapping the notification brings MainActivity forward, reusing it when it is already on
        // top.
        contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.logo).setTicker("开始下载")
                .setContent(notificationViews)
                .setContentIntent(contentIntent);
        Notification notification = builder.build();
        // FLAG_NO_CLEAR keeps the progress notification from being removed when notifications are
        // cleared.
        notification.flags = notification.FLAG_NO_CLEAR;
        notificationManager.notify(notificationId, notification);
    }

    /**
     * 下载文件
     *
     * @param urlStr 下载地址
     * @param path 保存路径
     * @return 下载的文件大小，中途停止时为0
     * @throws Exception
     */
    private long downloadFile(String urlStr, String path) throws Exception {
        int count = 0;
        int fakeProgress = 0;
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(10 * 1000);
        conn.setReadTimeout(10 * 1000);
        // Content length is read before the response code; other error statuses make
        // getInputStream throw, so only 404 is checked here.
        int length = conn.getContentLength();
        if (conn.getResponseCode() == 404) {
            throw new Exception("fail!");
        }
        InputStream is = conn.getInputStream();

        // false truncates any earlier file at path instead of appending to it.
        FileOutputStream fileOutputStream = new FileOutputStream(path, false);
        byte[] buffer = new byte[1024];
        int len;
        int total = 0;
        while ((len = is.read(buffer)) != -1) {
            if (!stopRequested) {
                fileOutputStream.write(buffer, 0, len);
                total += len;
                // update the notification in steps of 5%
                if (fakeProgress == 0 || (total * 100) / length - 5 >= fakeProgress) {
                    fakeProgress += 5;
                    notificationViews.setTextViewText(R.id.notificationPercent, fakeProgress + "%");
                    notificationViews.setProgressBar(R.id.notificationProgress, 100, fakeProgress, false);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
                    builder.setSmallIcon(R.drawable.logo).setTicker("正在下载")
                            .setContent(notificationViews)
                            .setContentIntent(contentIntent);
                    Notification notification = builder.build();
                    notification.flags = notification.FLAG_NO_CLEAR;
                    notificationManager.notify(notificationId, notification);
                }
                // count follows the bytes written; a stop resets it to 0 so the caller treats the
                // download as abandoned.
                count = total;
            } else {
                count = 0;
                break;
            }
        }
        conn.disconnect();
        is.close();
        fileOutputStream.close();
        return count;
    }
}

package pririzo.emoji;

import a.g.b.f_2;
import a.g.b.h;
import a.g.b.i;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Periodic work that shows at most one notification every 24 hours, only at allowed hours and only
 * while the screen is interactive.
 */
public class NotificationWorker extends Worker {

    public NotificationWorker(
            Context context,
            WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.a_2 g() {
        final String key = "wrh54h36h";

        // A notification may show only when more than 24 hours have passed since the last recorded
        // time.
        final long period = TimeUnit.HOURS.toMillis(24);
        final long currentTime = System.currentTimeMillis();
        final Context context = b_4;
        final SharedPreferences prf = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        long lastNTime = prf.getLong("lastNTime", -1);

        // On the first run the current time is stored, so the earliest notification comes 24 hours
        // later.
        if (lastNTime == -1) {
            lastNTime = System.currentTimeMillis();
            saveLastNotificationTime(lastNTime);
        }

        if (currentTime - lastNTime > period) {
            boolean canShow = true;
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // Hours 0 to 7 and 23 are skipped, which allows 08:00 to 22:59 local time.
            if (hour <= 7 || hour >= 23) {
                canShow = false;
            }

            if (canShow) {
                final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

                if (powerManager.isInteractive()) {
                    // The time is saved before the notification is built, so a failure later on
                    // still counts as shown.
                    saveLastNotificationTime(System.currentTimeMillis());
                    FirebaseAnalytics.getInstance(context).a("notification_show", null);

                    Intent intent1 = new Intent(context, MainActivity.class);
                    intent1.putExtra("notification_interactive", true);

                    // back stack: the parent activities declared for MainActivity, then the intent itself
                    ArrayList<Intent> stack = new ArrayList<>();
                    ComponentName component = new ComponentName(context, MainActivity.class);
                    // Every parent found is inserted at the same index, so older ancestors move to
                    // the front. Parents P1 then P2 give [P2, P1, intent1].
                    int insertIndex = stack.size();
                    try {
                        while (true) {
                            Intent parentIntent = f_2.T(context, component);
                            if (parentIntent == null) {
                                break;
                            }
                            stack.add(insertIndex, parentIntent);
                            component = parentIntent.getComponent();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                        throw new IllegalArgumentException(e);
                    }
                    stack.add(intent1);
                    if (stack.isEmpty()) {
                        throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
                    }
                    Intent[] stackIntents = stack.toArray(new Intent[stack.size()]);
                    // The extra flags go only on the first, root intent of the stack.
                    stackIntents[0] = new Intent(stackIntents[0]).addFlags(268484608);
                    // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching
                    // PendingIntent keeps its identity and gets the new extras.
                    PendingIntent pendingIntent = PendingIntent.getActivities(context, 0, stackIntents,
                            PendingIntent.FLAG_UPDATE_CURRENT, null);

                    NotificationManager manager = (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);

                    int sdkInt = Build.VERSION.SDK_INT;
                    String channelID = "wegdrwth";

                    if (sdkInt >= Build.VERSION_CODES.O) {
                        NotificationChannel mChannel = new NotificationChannel(
                                "wegdrwth",
                                context.getString(R.string.app_name),
                                NotificationManager.IMPORTANCE_HIGH);
                        // The importance is lowered before the channel is registered, so it is
                        // created at DEFAULT.
                        mChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
                        manager.createNotificationChannel(mChannel);
                    } else {
                        // Below API 26 the ID is empty, which also makes the isEmpty check further
                        // down skip clearing sound, lights and vibration.
                        channelID = "";
                    }

                    ArrayList<h> actions = new ArrayList<>();
                    ArrayList<h> invisibleActions = new ArrayList<>();
                    Notification note = new Notification();
                    note.when = System.currentTimeMillis();
                    note.audioStreamType = -1;
                    ArrayList<String> people = new ArrayList<>();
                    int ongoingFlags = note.flags |= 2;
                    note.icon = R.drawable.win;
                    // Worked value: (0 | 2) | 0x10 = 0x12, then & ~2 = 0x10. The builder therefore
                    // gets ongoing false and auto-cancel true.
                    note.flags = (note.flags = ongoingFlags | 0x10) & ~2;
                    String appName = context.getString(R.string.app_name);
                    CharSequence title = appName;
                    // The title is capped at 5120 characters.
                    CharSequence contentTitle = title != null && appName.length() > 5120
                            ? appName.subSequence(0, 5120)
                            : title;
                    note.sound = Settings.System.DEFAULT_NOTIFICATION_URI;
                    note.audioStreamType = -1;
                    note.audioAttributes = new AudioAttributes.Builder().setContentType(4).setUsage(5).build();
                    new ArrayList<>();
                    Bundle extras = new Bundle();

                    Notification.Builder builder = sdkInt >= 26 ? new Notification.Builder(context, channelID)
                            : new Notification.Builder(context);
                    builder.setWhen(note.when).setSmallIcon(note.icon, note.iconLevel)
                            .setContent(note.contentView).setTicker(note.tickerText, null)
                            .setVibrate(note.vibrate)
                            .setLights(note.ledARGB, note.ledOnMS, note.ledOffMS)
                            .setOngoing((note.flags & 2) != 0).setOnlyAlertOnce((note.flags & 8) != 0)
                            .setAutoCancel((note.flags & 0x10) != 0).setDefaults(note.defaults)
                            .setContentTitle(contentTitle).setContentText(null).setContentInfo(null)
                            .setContentIntent(pendingIntent).setDeleteIntent(note.deleteIntent)
                            .setFullScreenIntent(null, (note.flags & 0x80) != 0).setLargeIcon((Bitmap) null)
                            .setNumber(0).setProgress(0, 0, false);
                    builder.setSubText(null).setUsesChronometer(false).setPriority(2);

                    for (h action : actions) {
                        Objects.requireNonNull(action);
                        Notification.Action.Builder actionBuilder;
                        if (sdkInt >= 23) {
                            actionBuilder = new Notification.Action.Builder(null, null, null);
                        } else {
                            actionBuilder = new Notification.Action.Builder(0, null, null);
                        }
                        Bundle actionExtras = new Bundle();
                        actionExtras.putBoolean("android.support.allowGeneratedReplies", false);
                        if (sdkInt >= 24) {
                            actionBuilder.setAllowGeneratedReplies(false);
                        }
                        actionExtras.putInt("android.support.action.semanticAction", 0);
                        if (sdkInt >= 28) {
                            actionBuilder.setSemanticAction(0);
                        }
                        if (sdkInt >= 29) {
                            actionBuilder.setContextual(false);
                        }
                        actionExtras.putBoolean("android.support.action.showsUserInterface", false);
                        actionBuilder.addExtras(actionExtras);
                        builder.addAction(actionBuilder.build());
                    }

                    builder.setShowWhen(true);
                    builder.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);
                    builder.setCategory("event").setColor(0).setVisibility(0).setPublicVersion(null)
                            .setSound(note.sound, note.audioAttributes);

                    for (String person : people) {
                        builder.addPerson(person);
                    }

                    Bundle builderExtras;
                    if (invisibleActions.size() > 0) {
                        builderExtras = new Bundle();
                        Bundle carExtensions = builderExtras.getBundle("android.car.EXTENSIONS");
                        if (carExtensions == null) {
                            carExtensions = new Bundle();
                        }
                        Bundle invisibleActionBundles = new Bundle();
                        for (int index = 0; index < invisibleActions.size(); index++) {
                            String indexKey = Integer.toString(index);
                            h action = invisibleActions.get(index);
                            Object extrasLock = i.a;
                            Bundle actionBundle = new Bundle();
                            Objects.requireNonNull(action);
                            actionBundle.putInt("icon", 0);
                            actionBundle.putCharSequence("title", null);
                            actionBundle.putParcelable("actionIntent", null);
                            Bundle actionExtras = new Bundle();
                            actionExtras.putBoolean("android.support.allowGeneratedReplies", false);
                            actionBundle.putBundle("extras", actionExtras);
                            actionBundle.putParcelableArray("remoteInputs", i.a(null));
                            actionBundle.putBoolean("showsUserInterface", false);
                            actionBundle.putInt("semanticAction", 0);
                            invisibleActionBundles.putBundle(indexKey, actionBundle);
                        }
                        carExtensions.putBundle("invisible_actions", invisibleActionBundles);
                        builderExtras.putBundle("android.car.EXTENSIONS", carExtensions);
                        extras.putBundle("android.car.EXTENSIONS", carExtensions);
                    } else {
                        builderExtras = null;
                    }

                    if (sdkInt >= 24) {
                        builder.setExtras(builderExtras).setRemoteInputHistory((CharSequence[]) null);
                    }
                    if (sdkInt >= 26) {
                        builder.setBadgeIconType(0).setShortcutId(null).setTimeoutAfter(0L).setGroupAlertBehavior(0);
                        // With a channel ID on API 26+, per-notification sound, defaults, lights
                        // and vibration are cleared.
                        if (!TextUtils.isEmpty(channelID)) {
                            builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
                        }
                    }
                    if (sdkInt >= 29) {
                        builder.setAllowSystemGeneratedContextualActions(true);
                        builder.setBubbleMetadata(null);
                    }
                    // Equivalent to sdkInt < 24; from API 24 the extras go through setExtras above
                    // instead.
                    if (sdkInt < 26 && sdkInt < 24) {
                        builder.setExtras(extras);
                    }

                    Notification notification = builder.build();
                    // The fixed ID 0 makes each new notification replace one that is still shown.
                    manager.notify(0, notification);
                }
            }
        }

        return new ListenableWorker.a_2.c_2();
    }

    public void saveLastNotificationTime(long time) {
        Context context = b_4;
        SharedPreferences prefs = context.getSharedPreferences("wrh54h36h", Context.MODE_PRIVATE);

        final SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("lastNTime", time);
        // commit() writes synchronously, so the next run of g() reads this time.
        edit.commit();
    }
}

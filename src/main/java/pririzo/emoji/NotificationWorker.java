/*
 * A background worker that posts at most one reminder notification every 24 hours. Each run
 * compares the current time with a timestamp in private shared preferences. If more than a day has
 * passed, the hour is between 8 and 22 and the screen is interactive, it stores the new time, logs
 * an analytics event and posts a notification that opens MainActivity. The first run only stores
 * the current time, so the earliest notification comes more than a day later. The notification is
 * built field by field with Notification.Builder, on a channel from API 26 and with MainActivity's
 * declared parents as its back stack.
 */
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

public class NotificationWorker extends Worker {

    public NotificationWorker(
            Context context,
            WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Every path, including those that post nothing, ends with the same new result object.
     */
    @Override
    public ListenableWorker.a_2 g() {
        final String key = "wrh54h36h";

        final long period = TimeUnit.HOURS.toMillis(24);
        final long currentTime = System.currentTimeMillis();
        final Context context = b_4;
        final SharedPreferences prf = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // -1 means no time has been stored yet.
        long lastNTime = prf.getLong("lastNTime", -1);

        // On the first run, the time stored here is taken after currentTime, so the elapsed time
        // is at most zero and the period check below fails.
        if (lastNTime == -1) {
            lastNTime = System.currentTimeMillis();
            saveLastNotificationTime(lastNTime);
        }

        // The check is strictly greater. If the last time was 09:00, a run at 09:00 the next day
        // posts nothing, while a run at 09:30 passes.
        if (currentTime - lastNTime > period) {
            boolean canShow = true;
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // Only hours 8 to 22 pass, so 22:59 can post and 23:00 or 07:59 cannot. A blocked run
            // leaves the stored time unchanged, so a later run retries.
            if (hour <= 7 || hour >= 23) {
                canShow = false;
            }

            if (canShow) {
                final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

                // If the screen is not interactive, the stored time stays unchanged and a later
                // run tries again.
                if (powerManager.isInteractive()) {
                    // The new time is recorded before the notification is built and posted.
                    saveLastNotificationTime(System.currentTimeMillis());
                    FirebaseAnalytics.getInstance(context).a("notification_show", null);

                    Intent intent1 = new Intent(context, MainActivity.class);
                    intent1.putExtra("notification_interactive", true);

                    // back stack: the parent activities declared for MainActivity, then the intent itself
                    ArrayList<Intent> stack = new ArrayList<>();
                    // Each parent found is inserted at insertIndex, which is 0, so the root
                    // ancestor ends up first. For a chain MainActivity → B → A the list becomes
                    // [A, B]. The walk stops when no further parent intent is returned.
                    ComponentName component = new ComponentName(context, MainActivity.class);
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
                        // A bad component name while walking the parents fails the run with an
                        // IllegalArgumentException.
                        throw new IllegalArgumentException(e);
                    }
                    // The MainActivity intent goes last, so it is the one on top when the stack
                    // opens.
                    stack.add(intent1);
                    if (stack.isEmpty()) {
                        throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
                    }
                    Intent[] stackIntents = stack.toArray(new Intent[stack.size()]);
                    // Only the root intent is copied and given NEW_TASK, CLEAR_TASK and
                    // TASK_ON_HOME. Tapping therefore replaces any existing task with this stack,
                    // and back from its root goes home.
                    stackIntents[0] = new Intent(stackIntents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                    // With request code 0 and FLAG_UPDATE_CURRENT, each post updates the same
                    // pending intent instead of adding another.
                    PendingIntent pendingIntent = PendingIntent.getActivities(context, 0, stackIntents,
                            PendingIntent.FLAG_UPDATE_CURRENT, null);

                    NotificationManager manager = (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);

                    int sdkInt = Build.VERSION.SDK_INT;
                    String channelID = "wegdrwth";

                    // The channel is created with high importance, then lowered to default before
                    // it is registered, on every posting run.
                    if (sdkInt >= Build.VERSION_CODES.O) {
                        NotificationChannel mChannel = new NotificationChannel(
                                "wegdrwth",
                                context.getString(R.string.app_name),
                                NotificationManager.IMPORTANCE_HIGH);
                        mChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
                        manager.createNotificationChannel(mChannel);
                    } else {
                        // Before API 26 the channel ID is empty, which the isEmpty check below
                        // relies on.
                        channelID = "";
                    }

                    ArrayList<h> actions = new ArrayList<>();
                    ArrayList<h> invisibleActions = new ArrayList<>();
                    Notification note = new Notification();
                    note.when = System.currentTimeMillis();
                    note.audioStreamType = Notification.STREAM_DEFAULT;
                    ArrayList<String> people = new ArrayList<>();
                    // The flags are first given ONGOING, then AUTO_CANCEL, and then ONGOING is
                    // cleared. Starting from 0: 0x2, then 0x12, then 0x10, so only auto-cancel
                    // remains.
                    int ongoingFlags = note.flags |= Notification.FLAG_ONGOING_EVENT;
                    note.icon = R.drawable.win;
                    note.flags = (note.flags = ongoingFlags | Notification.FLAG_AUTO_CANCEL) & ~Notification.FLAG_ONGOING_EVENT;
                    String appName = context.getString(R.string.app_name);
                    CharSequence title = appName;
                    // The title is cut to at most 5120 characters; a 6000-character name would
                    // keep its first 5120.
                    CharSequence contentTitle = title != null && appName.length() > 5120
                            ? appName.subSequence(0, 5120)
                            : title;
                    // The default notification sound with notification/sonification attributes is
                    // handed to the builder through setSound further down.
                    note.sound = Settings.System.DEFAULT_NOTIFICATION_URI;
                    note.audioStreamType = Notification.STREAM_DEFAULT;
                    note.audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
                    Bundle extras = new Bundle();

                    Notification.Builder builder = sdkInt >= Build.VERSION_CODES.O ? new Notification.Builder(context, channelID)
                            : new Notification.Builder(context);
                    // These values come from the Notification object above: its icon and time,
                    // ongoing off, auto-cancel on, the app name as title, no text, and the stack's
                    // pending intent as the tap action.
                    builder.setWhen(note.when).setSmallIcon(note.icon, note.iconLevel)
                            .setContent(note.contentView).setTicker(note.tickerText, null)
                            .setVibrate(note.vibrate)
                            .setLights(note.ledARGB, note.ledOnMS, note.ledOffMS)
                            .setOngoing((note.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((note.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                            .setAutoCancel((note.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(note.defaults)
                            .setContentTitle(contentTitle).setContentText(null).setContentInfo(null)
                            .setContentIntent(pendingIntent).setDeleteIntent(note.deleteIntent)
                            .setFullScreenIntent(null, (note.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon((Bitmap) null)
                            .setNumber(0).setProgress(0, 0, false);
                    // PRIORITY_MAX matters below API 26; from 26 the channel's importance applies
                    // instead.
                    builder.setSubText(null).setUsesChronometer(false).setPriority(Notification.PRIORITY_MAX);

                    // Each action becomes an Action with no icon, title or intent, generated
                    // replies off, no semantic action and not contextual. The same settings are
                    // also written into its extras under the support keys.
                    for (h action : actions) {
                        Objects.requireNonNull(action);
                        Notification.Action.Builder actionBuilder;
                        if (sdkInt >= Build.VERSION_CODES.M) {
                            actionBuilder = new Notification.Action.Builder(null, null, null);
                        } else {
                            actionBuilder = new Notification.Action.Builder(0, null, null);
                        }
                        Bundle actionExtras = new Bundle();
                        actionExtras.putBoolean("android.support.allowGeneratedReplies", false);
                        if (sdkInt >= Build.VERSION_CODES.N) {
                            actionBuilder.setAllowGeneratedReplies(false);
                        }
                        actionExtras.putInt("android.support.action.semanticAction", Notification.Action.SEMANTIC_ACTION_NONE);
                        if (sdkInt >= Build.VERSION_CODES.P) {
                            actionBuilder.setSemanticAction(Notification.Action.SEMANTIC_ACTION_NONE);
                        }
                        if (sdkInt >= Build.VERSION_CODES.Q) {
                            actionBuilder.setContextual(false);
                        }
                        actionExtras.putBoolean("android.support.action.showsUserInterface", false);
                        actionBuilder.addExtras(actionExtras);
                        builder.addAction(actionBuilder.build());
                    }

                    builder.setShowWhen(true);
                    builder.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);
                    // The notification is an event, uses the default colour, and is private on the
                    // lock screen with no public version.
                    builder.setCategory(Notification.CATEGORY_EVENT).setColor(Notification.COLOR_DEFAULT).setVisibility(Notification.VISIBILITY_PRIVATE).setPublicVersion(null)
                            .setSound(note.sound, note.audioAttributes);

                    for (String person : people) {
                        builder.addPerson(person);
                    }

                    Bundle builderExtras;
                    // Each invisible action becomes a bundle keyed by its index ("0", "1", …)
                    // under "invisible_actions" in a car-extensions bundle. That bundle is stored
                    // both in builderExtras and in extras.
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
                            actionBundle.putInt("semanticAction", Notification.Action.SEMANTIC_ACTION_NONE);
                            invisibleActionBundles.putBundle(indexKey, actionBundle);
                        }
                        carExtensions.putBundle("invisible_actions", invisibleActionBundles);
                        builderExtras.putBundle("android.car.EXTENSIONS", carExtensions);
                        extras.putBundle("android.car.EXTENSIONS", carExtensions);
                    } else {
                        builderExtras = null;
                    }

                    if (sdkInt >= Build.VERSION_CODES.N) {
                        // From API 24, extras are set here from builderExtras, which is null
                        // unless there are invisible actions.
                        builder.setExtras(builderExtras).setRemoteInputHistory((CharSequence[]) null);
                    }
                    if (sdkInt >= Build.VERSION_CODES.O) {
                        builder.setBadgeIconType(Notification.BADGE_ICON_NONE).setShortcutId(null).setTimeoutAfter(0L).setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
                        // With a channel, the builder's sound, defaults, lights and vibration are
                        // cleared, so those come from the channel.
                        if (!TextUtils.isEmpty(channelID)) {
                            builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
                        }
                    }
                    if (sdkInt >= Build.VERSION_CODES.Q) {
                        builder.setAllowSystemGeneratedContextualActions(true);
                        builder.setBubbleMetadata(null);
                    }
                    // From API 24 the extras go through setExtras above instead.
                    if (sdkInt < Build.VERSION_CODES.N) {
                        builder.setExtras(extras);
                    }

                    Notification notification = builder.build();
                    // The fixed ID 0 means each new reminder replaces the previous one still
                    // shown.
                    manager.notify(0, notification);
                }
            }
        }

        return new ListenableWorker.a_2.c_2();
    }

    /**
     * Writes to the same preferences file and key that g() reads. commit() writes synchronously,
     * so the value is stored before the caller goes on.
     */
    public void saveLastNotificationTime(long time) {
        Context context = b_4;
        SharedPreferences prefs = context.getSharedPreferences("wrh54h36h", Context.MODE_PRIVATE);

        final SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("lastNTime", time);
        edit.commit();
    }
}

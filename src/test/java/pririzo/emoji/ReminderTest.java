/*
 * Robolectric tests for the reminder notification posted by the periodic work the game enqueues.
 * The time of day is controlled by switching the default time zone. The last reminder time is read
 * and planted in a preferences file, so a test can make a day seem to have passed. The stub work
 * manager runs the worker on the main looper, so idling the looper stands in for a scheduled run.
 */
package pririzo.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.PowerManager;

import androidx.work.WorkerParameters;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import a.v.t;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * The zone in force before the test is put back after each one, because localHour changes the
     * process-wide default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Picks a time zone in which the local hour is now the one given. */
    private static void localHour(int hour) {
        // Example: wanting hour 3 when UTC reads 20 gives -17, which wraps to +7, so the zone
        // becomes GMT+7; the wrap keeps the offset within -12 to +14.
        int offset = hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        offset = offset > 14 ? offset - 24 : offset < -12 ? offset + 24 : offset;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
    }

    private static SharedPreferences times() {
        return Game.context().getSharedPreferences("wrh54h36h", Context.MODE_PRIVATE);
    }

    private static List<Notification> posted() {
        return shadowOf((NotificationManager) Game.context().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static long hoursAgo(int hours) {
        return System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hours);
    }

    @Test
    public void aStartedGamePostsTheReminderOnALaterScheduledRun() {
        localHour(12);
        Game.start(1);
        assertTrue("the first run only stores the time", times().contains("lastNTime"));
        assertTrue(posted().isEmpty());

        // Planting a time 25 hours back and then idling 30 minutes reaches the next periodic run,
        // which now posts.
        times().edit().putLong("lastNTime", hoursAgo(25)).commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));

        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        String appName = Game.context().getString(R.string.app_name);
        assertEquals("wegdrwth", notification.getChannelId());
        assertEquals(appName, ((NotificationManager) Game.context().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("wegdrwth").getName().toString());
        assertEquals(R.drawable.win, notification.getSmallIcon().getResId());
        assertEquals(appName, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("notification_interactive", false));
        // Posting resets the stored time to about now, within a minute.
        assertTrue(System.currentTimeMillis() - times().getLong("lastNTime", 0) < 60000);
    }

    @Test
    public void theWorkerShowsNothingOnAFirstRunARecentTimeAnHourOutsideTheDayOrAScreenOff() {
        NotificationWorker worker = new NotificationWorker(Game.context(), new WorkerParameters());
        localHour(12);

        // With no stored time, a run stores the current time and posts nothing.
        worker.g();
        assertTrue(System.currentTimeMillis() - times().getLong("lastNTime", 0) < 60000);

        // 23 hours since the last time is not enough to post.
        times().edit().putLong("lastNTime", hoursAgo(23)).commit();
        worker.g();

        long dayAgo = hoursAgo(25);
        times().edit().putLong("lastNTime", dayAgo).commit();
        // More than a day has passed, but 3 o'clock local time is outside the hours that post.
        localHour(3);
        worker.g();

        localHour(12);
        // With an allowed hour again, a screen that is not interactive still blocks posting.
        shadowOf((PowerManager) Game.context().getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        worker.g();

        assertTrue(posted().isEmpty());
        // The planted time is unchanged, so these refused runs left it untouched.
        assertEquals(dayAgo, times().getLong("lastNTime", 0));
    }

    @Test
    public void everyLevelStartKeepsTheOneQueuedPeriodicWork() {
        MainActivity activity = Game.start(1);
        // The stub manager's map shows the request enqueued under each unique name.
        a.v.w.l workManager = a.v.w.l.a(activity);
        t queued = workManager.enqueued.get("wrh54h36h");
        assertTrue(queued.tags.contains("wrh54h36h"));
        assertEquals(TimeUnit.MINUTES.toMillis(30), queued.spec.intervalMillis);
        assertSame(a.v.l.CONNECTED, queued.spec.j.networkType);

        // Preparing a level enqueues the same unique work again; the first request stays in place,
        // so the map still holds one entry and the same object.
        activity.prepareLevel(Game.view(activity));

        assertEquals(1, workManager.enqueued.size());
        assertSame(queued, workManager.enqueued.get("wrh54h36h"));
    }
}

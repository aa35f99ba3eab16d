/*
 * Robolectric tests for the prompts shown when a level starts. Multiples of 7 request an in-app
 * review and launch its flow, other multiples of 11 show a non-cancelable share dialog, and a
 * finishing activity shows neither. The checks read the lines logged under the FirebaseAnalytics
 * and ReviewService tags, the activity's reviewInfo field and the latest AlertDialog that
 * Robolectric recorded.
 */
package pririzo.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.google.android.play.core.review.ReviewInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PromptTest {
    /**
     * Collects, in order, the message text of every log entry that ShadowLog captured for the tag.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void levelSevenRequestsAReviewAndLaunchesItsFlow() {
        MainActivity activity = Game.start(7);

        // The analytics event name ends with the level number, here 7.
        assertTrue(logged("FirebaseAnalytics").contains("event show_review_dialog7 null"));
        ReviewInfo reviewInfo = activity.reviewInfo;
        assertNotNull(reviewInfo);
        // Starting level 7 makes one review request and one flow launch.
        assertEquals(1, logged("ReviewService").stream().filter(m -> m.startsWith("requestInAppReview")).count());
        assertEquals(1, logged("ReviewService").stream().filter(m -> m.startsWith("launchReviewFlow")).count());

        // A later review level on the same activity launches the flow with the ReviewInfo it holds.
        activity.getSharedPreferences("dataname", 0).edit().putInt("level", 14).commit();
        activity.prepareLevel(Game.view(activity));
        assertSame(reviewInfo, activity.reviewInfo);
        assertEquals(1, logged("ReviewService").stream().filter(m -> m.startsWith("requestInAppReview")).count());
        assertEquals(2, logged("ReviewService").stream().filter(m -> m.startsWith("launchReviewFlow")).count());
    }

    @Test
    public void levelElevenOffersSharingThroughTheChooser() {
        MainActivity activity = Game.start(11);

        assertTrue(logged("FirebaseAnalytics").contains("event show_share_dialog11 null"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.share_message), shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(activity.getString(android.R.string.cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertEquals(activity.getString(R.string.share_button), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chooser is the next started activity, and the send intent sits inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text must name the app and carry the store link that ends in the package name.
        assertTrue(text, text.contains(activity.getString(R.string.app_name))
                && text.contains("https://play.google.com/store/apps/details?id=pririzo.emoji"));

        // The stored level is still 11, so preparing again shows the share dialog anew; cancelling
        // it dismisses the dialog and starts nothing.
        activity.prepareLevel(Game.view(activity));
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void reviewOnMultiplesOfSevenShareOnOtherMultiplesOfEleven() {
        // 77 is a multiple of both 7 and 11 and gets only the review, so 7 takes precedence.
        assertEquals("none", prompt(1));
        assertEquals("review", prompt(7));
        assertEquals("share", prompt(11));
        assertEquals("review", prompt(77));

        MainActivity finishing = Game.start(1);
        // Level 11 is stored on an activity that is then finished; its prepareLevel must leave the
        // latest dialog unchanged.
        finishing.getSharedPreferences("dataname", 0).edit().putInt("level", 11).commit();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        finishing.finish();
        finishing.prepareLevel(Game.view(finishing));
        assertSame("a finishing activity shows no share dialog", before, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Launches the level and classifies what appeared: review when reviewInfo is set, share when a
     * new dialog is showing. A dialog left from an earlier start does not count, because the
     * latest dialog is compared with the one seen before the launch.
     */
    private static String prompt(int level) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        MainActivity activity = Game.start(level);
        AlertDialog after = ShadowAlertDialog.getLatestAlertDialog();
        boolean review = activity.reviewInfo != null;
        boolean share = after != before && after.isShowing();
        return review && share ? "both" : review ? "review" : share ? "share" : "none";
    }
}

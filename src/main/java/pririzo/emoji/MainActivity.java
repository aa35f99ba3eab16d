/*
 * Hosts the level screen. onCreate wires LevelView to a LevelResultListener and calls
 * prepareLevel, which loads the stored level on the shared executor through a LevelLoadTask. On
 * levels that are multiples of 7, prepareLevel logs an analytics event and either requests or
 * shows an in-app review. On other multiples of 11 it logs an event and shows a share dialog. It
 * then schedules NotificationWorker, off the UI thread, with a 30-minute interval and a CONNECTED
 * constraint. The back button calls f.a() only on a second press within two seconds.
 */
package pririzo.emoji;

import a.b.c.h;
import a.v.o;
import a.v.t;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import b.b.a.d.a.e.c_2;
import b.b.a.d.a.e.e_2;
import b.b.a.d.a.g.n;

import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

import pririzo.emoji.levels.IgnoreClickListener;
import pririzo.emoji.levels.LevelLoadTask;
import pririzo.emoji.levels.LevelStore;
import pririzo.emoji.levels.ReviewCompleteListener;
import pririzo.emoji.levels.ResultLogger;
import pririzo.emoji.levels.SharedExecutor;
import game.levels.ShareClickListener;
import pririzo.emoji.levels.TileProvider;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class MainActivity extends h {
    public static final int DEFAULT_FLAG = 0;
    /**
     * True only during the 2000 ms after a first back press.
     */
    public boolean backPressedOnce = false;
    public c_2 manager;
    public ReviewInfo reviewInfo;

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            f.a();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, getString(R.string.double_back), Toast.LENGTH_SHORT).show();

            // The Handler posts to the main thread and clears the flag after 2000 ms. Presses at 0
            // ms and 1500 ms reach f.a(); presses at 0 ms and 2500 ms show the toast twice.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // This store is owned by the result listener; prepareLevel creates its own separate store.
        LevelStore levelStore = new LevelStore(getApplicationContext());
        LevelView lv = findViewById(R.id.levelView);
        lv.setOnLevelResult(new LevelResultListener(this, levelStore, lv));

        prepareLevel(lv);
    }

    public final void prepareLevel(LevelView lv) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;

        TileProvider tileProvider = new TileProvider(screenWidth);

        Context context = getApplicationContext();
        LevelStore levelStore = new LevelStore(context);

        /**
         * Convert level to data
         */
        Context appContext = getApplicationContext();
        // The level is read once for the load task; the checks below call getLevel again.
        int levelNum = levelStore.getLevel();

        DataLoadListener dataLoadListener = new DataLoadListener(this, levelStore, lv);

        SharedExecutor.getInstance().executor.execute(new LevelLoadTask(tileProvider, appContext, levelNum,
                dataLoadListener));

        final int rateUsDelta = 7;
        final int showShareDelta = 11;

        // The review branch wins when both apply, so level 77 gets only the review. The > 1 check
        // keeps level 0 out, since 0 is a multiple of both.
        if (levelStore.getLevel() > 1 && levelStore.getLevel() % rateUsDelta == 0) {
            // The event name carries the level, for example "show_review_dialog14".
            FirebaseAnalytics
                    .getInstance(
                            getApplicationContext())
                    .a("show_review_dialog" + levelStore.getLevel(), null);

            // The manager is built once per activity instance and reused by later calls.
            if (manager == null) {
                PackageManager packageManager = getPackageManager();
                String packageName = getPackageName();
                b.b.a.c.a_2.o(packageManager,
                        new ComponentName(packageName,
                                "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED);

                Context reviewAppContext = getApplicationContext();
                // Falls back to the activity itself when no application context is returned.
                Context reviewContext = reviewAppContext == null ? this : reviewAppContext;
                b.b.a.d.a.e.g_2 reviewService = new b.b.a.d.a.e.g_2(reviewContext);
                manager = new c_2(reviewService);
            }

            // Without a cached ReviewInfo, a request is issued and ReviewCompleteListener is
            // attached to it. With one, the cached ReviewInfo is passed to manager.a and
            // ResultLogger is attached.
            if (reviewInfo == null) {
                b.b.a.d.a.e.g_2 reviewService = manager.a;
                b.b.a.d.a.e.g_2.c.b(Log.INFO, "requestInAppReview (%s)", new Object[]{reviewService.b_4});
                n<ReviewInfo> request = new n<>();
                reviewService.a.a(new e_2(reviewService, request, request));
                request.a.b(new ReviewCompleteListener(this, manager));
            } else {
                manager.a(MainActivity.this, reviewInfo)
                        .b(new ResultLogger(this));
            }
        } else if (levelStore.getLevel() > 1 && levelStore.getLevel() % showShareDelta == 0) {
            FirebaseAnalytics
                    .getInstance(
                            getApplicationContext())
                    .a("show_share_dialog" + levelStore.getLevel(), null);

            // The dialog is skipped when the activity is already finishing.
            if(!isFinishing()) {
                a.b.c.g_2.a_2 builder = new a.b.c.g_2.a_2(MainActivity.this);
                String message = getString(R.string.share_message);
                // All three blocks write to the same builder.a_5 object: message and icon, then
                // the cancel button with IgnoreClickListener, then the share button with
                // ShareClickListener.
                AlertController.b_2 params = builder.a_5;
                params.e = message;
                params.c = R.drawable.whatsapp_green;
                params.k = false;

                String cancelText = getString(android.R.string.cancel);
                IgnoreClickListener ignoreListener = new IgnoreClickListener(MainActivity.this);
                AlertController.b_2 cancelParams = builder.a_5;
                cancelParams.i = cancelText;
                cancelParams.j = ignoreListener;

                String shareText = getString(R.string.share_button);
                ShareClickListener shareListener = new ShareClickListener(MainActivity.this);
                AlertController.b_2 shareParams = builder.a_5;
                shareParams.g = shareText;
                shareParams.h = shareListener;

                builder.a().show();
            }
        }

        // Runs on every prepareLevel call. Any exception is printed, so a scheduling failure does
        // not reach the caller.
        SharedExecutor.getInstance().executor.execute(new Runnable() {
            @Override
            public void run() {
                final Context context = getApplicationContext();
                try {
                    t.a_2 requestBuilder = new o.a_2(NotificationWorker.class,
                            30L, TimeUnit.MINUTES);
                    // The same string is used as the work tag, the name passed with the KEEP
                    // policy, and the worker's preferences file name.
                    requestBuilder.c.add("wrh54h36h");

                    a.v.c_2.a_2 constraintsBuilder = new a.v.c_2.a_2();
                    constraintsBuilder.b = a.v.l.CONNECTED;
                    constraintsBuilder.a_5 = false;
                    a.v.c_2 constraints = new a.v.c_2(constraintsBuilder);
                    requestBuilder.b.j = constraints;

                    final o myWorkRequest = (o) requestBuilder.a();

                    a.v.w.l workManager = a.v.w.l.a(context);
                    Objects.requireNonNull(workManager);
                    a.v.f_2 policy = a.v.f_2.KEEP;
                    new a.v.w.g_2(workManager, "wrh54h36h", policy,
                            Collections.singletonList(myWorkRequest), null).a();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

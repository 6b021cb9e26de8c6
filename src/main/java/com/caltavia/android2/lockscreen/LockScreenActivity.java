/*
 * Shows a full-screen image over the keyguard until the user swipes left, right or up,
 * double-taps, presses back, or a 15-second timer runs out. Each of these paths ends in dismiss(),
 * which finishes the task and brings up the home screen. When notifications are enabled in
 * preferences, broadcasts sent with the notification listener action become NotificationItem rows
 * in a RecyclerView. Swiping a row away cancels that notification in the system. The static
 * lockScreenVisible flag is true while an instance is shown, and LockScreenReceiver reads it to
 * avoid starting a second one.
 */
package com.caltavia.android2.lockscreen;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.service.notification.NotificationListenerService;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.PreferencesStore;
import app.support.SwipeTouchListener;

import com.caltavia.android2.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import logging.AppLog;

import notifications.NotificationAdapter;
import notifications.NotificationItem;

public class LockScreenActivity extends Activity {

    private ImageView backgroundView;
    private ItemTouchHelper.SimpleCallback swipeHandler;

    /**
     * The adapter is built on this same list, so every change to it is followed by a notify call
     * on the adapter.
     */
    private List<NotificationItem> notifications = new ArrayList<>();
    private RecyclerView.Adapter adapter;

    private Handler handler = new Handler();

    /**
     * Both flags are read once from preferences in onCreate; onRestart and onDestroy use them to
     * decide whether to close right away.
     */
    private boolean lockEnabled;
    private boolean notificationsEnabled;
    /**
     * Set to true by the first received broadcast and never cleared here.
     */
    private boolean hasNotifications;

    /**
     * This static is shared across instances and with LockScreenReceiver: it is set in onCreate
     * and cleared in dismiss and onDestroy.
     */
    public static boolean lockScreenVisible;

    /**
     * The image is put back at this Y when the finger lifts.
     */
    private float startY;

    /**
     * The timeout task is posted in onResume and after each notification, and removed in onPause.
     */
    Runnable hideTask = this::dismiss;
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hasNotifications = true;

            // If the extra is missing, the id is 0; the swipe handler passes this id to
            // NotificationManager.cancel.
            int id = intent.getIntExtra("id", 0);
            String app = intent.getStringExtra("app");
            String title = intent.getStringExtra("title");
            String text = intent.getStringExtra("text");

            // The timestamp is the moment of receipt, not the notification's own time.
            NotificationItem notification = new NotificationItem(id, app, title, text, Calendar.getInstance());
            addNotification(notification);
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lock_screen);

        // This one view is both the background image and the target of the dismiss gestures.
        backgroundView = findViewById(R.id.activity_lock_screen_btn);

        PreferencesStore preferencesStore = new PreferencesStore(this);
        lockEnabled = preferencesStore.isShowSoL();
        notificationsEnabled = preferencesStore.isNotificationEnabled();

        int colorOpacity = preferencesStore.getColorOpacity();
        String imagePath = preferencesStore.getImagePath();

        // decodeFile returns null when the path cannot be read or decoded, so the bundled error
        // image is shown instead.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

        if(bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.error_image);
        }

        backgroundView.setImageBitmap(bitmap);
        backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The stored opacity is a percentage, so 75 becomes an alpha of 0.75.
        backgroundView.setAlpha((colorOpacity / 100.0F));

        lockScreenVisible = true;
        if (notificationsEnabled) {


            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(NotificationListenerService.SERVICE_INTERFACE);
            // Because the receiver is not exported, only broadcasts from inside the app reach it;
            // the same condition guards unregistering in onDestroy.
            ContextCompat.registerReceiver(this, notificationReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

            RecyclerView notificationView = findViewById(R.id.notification_view);
            notificationView.setHasFixedSize(true);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            notificationView.setLayoutManager(layoutManager);

            adapter = new NotificationAdapter(notifications);
            notificationView.setAdapter(adapter);

            swipeHandler = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                    // Rows cannot be reordered; only horizontal swipes are enabled.
                    return false;
                }

                // A swiped notification is cancelled in the system and removed from the list.
                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                    // The adapter position indexes the shared list directly, because the adapter
                    // is backed by it.
                    int position = viewHolder.getAdapterPosition();
                    int id = notifications.get(position).getId();

                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.cancel(id);
                    }

                    notifications.remove(position);
                    adapter.notifyItemRemoved(position);
                }
            };

            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeHandler);
            itemTouchHelper.attachToRecyclerView(notificationView);
        }

        applyWindowFlags();

        startY = backgroundView.getY();
        backgroundView.setOnTouchListener(new SwipeTouchListener(this) {
            @Override
            public void onSwipeRight() {
                dismiss();
            }

            @Override
            public void onSwipeLeft() {
                dismiss();
            }

            @Override
            public void onSwipeUp() {
                dismiss();
            }

            @Override
            public void onSwipeDown() {

            }

            @Override
            public void onDoubleTap() {
                dismiss();
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The superclass sees every event first, so swipe and double-tap detection run
                // alongside the manual drag below.
                super.onTouch(v, event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Drag the image upwards and fade it out while moving.
                        if (getPosition() > event.getRawY()) {
                            float y = event.getRawY() - getPosition();
                            backgroundView.setY(y);
                            int alpha = (int) y / 2;
                            if(alpha > -255) {
                                backgroundView.setImageAlpha(alpha);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        setPosition(event.getRawY());
                        break;
                    case MotionEvent.ACTION_UP:
                        // When the finger lifts, the image snaps back to its start position at
                        // full alpha.
                        backgroundView.setY(startY);
                        backgroundView.setImageAlpha(255);
                    default:
                        break;
                }

                // Consuming every event keeps the MOVE and UP events coming to this view.
                return true;
            }
        });

    }


    /**
     * These window flags let the activity show above the keyguard, fullscreen, with translucent
     * system bars; they are applied after the content view is set.
     */
    private void applyWindowFlags() {
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        );
        // Fullscreen with hidden navigation in sticky immersive mode.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the screen is in neither lock mode nor showing any notifications, destruction also
        // sends the user to the home screen.
        if (!lockEnabled && !hasNotifications) {
            dismiss();
        }

        if (notificationsEnabled) {
            // This must mirror the registration condition in onCreate, because unregistering a
            // receiver that was never registered throws.
            unregisterReceiver(notificationReceiver);
        }

        // Clearing the flag lets the next screen-off broadcast launch a fresh instance.
        lockScreenVisible = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timeout only counts while the activity is in the foreground.
        handler.removeCallbacks(hideTask);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Only in notification-only mode, and only while nothing has arrived, does returning to
        // the activity close it at once.
        if (!lockEnabled) {
            if (notificationsEnabled) {
                if (!hasNotifications) {
                    dismiss();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The 15000 ms equals the 15-second automatic dismiss.
        handler.postDelayed(hideTask, 15000);
    }

    private void dismiss() {
        // The task is removed and the transition animation suppressed, then the home intent brings
        // the launcher to the front.
        finishAndRemoveTask();
        lockScreenVisible = false;

        overridePendingTransition(0, 0);
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void addNotification(NotificationItem notification) {
        // Items are matched by key through Objects.equals, so two null keys count as the same
        // notification.
        boolean doesNotContain = true;
        for (NotificationItem existingNotification : notifications) {
            if (Objects.equals(existingNotification.getKey(), notification.getKey())) {
                AppLog.d("CreateNotification: replacing old notification");
                doesNotContain = false;
                int index = notifications.indexOf(existingNotification);
                // A replacement keeps the old item's position in the list.
                notifications.set(index, notification);
                adapter.notifyDataSetChanged();
                // On replacement, the pending hide is dropped and then posted again at the end of
                // the method.
                handler.removeCallbacks(hideTask);
                break;
            }
        }

        if (doesNotContain) {
            AppLog.d("CreateNotification: creating new notification");
            notifications.add(notification);
            adapter.notifyDataSetChanged();

            // Briefly wake the screen for the new notification.
            PowerManager powerManager = Objects.requireNonNull((PowerManager) getSystemService(POWER_SERVICE));
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                    PowerManager.SCREEN_DIM_WAKE_LOCK |
                            PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "sol:TempWakeLock");

            // The wake lock has a 10 ms timeout and is released right away; ACQUIRE_CAUSES_WAKEUP
            // turns the screen on briefly for the new item.
            wakeLock.acquire(10);
            wakeLock.release();
        }

        // This runs for both new and replaced items, starting another 15-second hide.
        handler.postDelayed(hideTask, 15000);
    }
}

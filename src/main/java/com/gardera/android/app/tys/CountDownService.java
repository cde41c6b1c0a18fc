/*
 * Runs a countdown in a started service and reports its progress by broadcast. A start intent
 * carries a count time in milliseconds, and that time creates a CountDownTimer. Each tick
 * broadcasts the time remaining. The finish broadcasts a finished flag, shows a toast and stops
 * the service. Receivers listen for BROADCAST_COUNT_TIME and read COUNT_DOWN_TIMER or
 * TIMER_FINISHED from the extras. onDestroy cancels any timer that is still running.
 */
package com.gardera.android.app.tys;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.gardera.android.app.tys.ui.activities.questions.LiveQuestionsActivity;

public class CountDownService extends Service {
    private static final String TAG = "CountDownService";

    /**
     * One intent is reused for every broadcast, so its extras carry over between sends: each tick
     * overwrites the remaining time, and the finish broadcast still carries the last remaining
     * time.
     */
    Intent countIntent = new Intent(BROADCAST_COUNT_TIME);

    public static final String BROADCAST_COUNT_TIME = "com.gardera.android.app.tys.broadcast_count_time";
    public static final String COUNT_DOWN_TIMER = "count_down_timer";
    public static final String TIMER_FINISHED = "timer_finished";

    private CountDownTimer countDownTimer = null;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is started only, never bound, and returning null refuses binding.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            // The -1 default marks a missing extra, so only a count time other than -1 starts a
            // countdown.
            final long countTime = intent.getExtras().getLong(LiveQuestionsActivity.COUNT_TIME, -1L);
            if (countTime != -1) {
                // A new count replaces one still running, whose ticks and finish would otherwise go
                // on beside it.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The timer ticks about every 999 ms, and each onTick receives the milliseconds
                // still left before the finish.
                countDownTimer = new CountDownTimer(countTime, 999L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        countIntent.putExtra(COUNT_DOWN_TIMER, millisUntilFinished);
                        sendBroadcast(countIntent);
                    }

                    @Override
                    public void onFinish() {
                        countIntent.putExtra(TIMER_FINISHED, true);
                        sendBroadcast(countIntent);
                        Toast.makeText(CountDownService.this, "Time is over!", Toast.LENGTH_SHORT).show();
                        stopSelf();
                    }
                };
                countDownTimer.start();
            }
            // START_STICKY asks the system to recreate the service after it is killed, and such a
            // restart delivers a null intent, so the outer check fails.
            return START_STICKY;
        }
        return flags;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}

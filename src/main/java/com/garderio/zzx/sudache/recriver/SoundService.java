/*
 * Started service that plays one notification sound, chosen by the intent's int extra type, and
 * stops itself when playback ends.
 */
package com.garderio.zzx.sudache.recriver;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.garderio.zzx.sudache.R;

/**
 * 推送提示音：type 1新订单 2开始服务 3服务完成 4订单取消 5提醒
 */
public class SoundService extends Service {

    private static final int[] SOUNDS = {R.raw.new_order, R.raw.order_start, R.raw.order_finish, R.raw.order_cancel, R.raw.order_remind};

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int type = intent == null ? 0 : intent.getIntExtra("type", 0);
        // Type 1 to 5 picks SOUNDS[type - 1]; no intent, any other type or a failed create gives
        // null.
        MediaPlayer player = type >= 1 && type <= SOUNDS.length ? MediaPlayer.create(this, SOUNDS[type - 1]) : null;
        if (player == null) {
            stopSelf(startId);
        } else {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    // stopSelf with this start id stops the service only if no later start has
                    // arrived, so overlapping sounds keep it running.
                    stopSelf(startId);
                }
            });
            player.start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

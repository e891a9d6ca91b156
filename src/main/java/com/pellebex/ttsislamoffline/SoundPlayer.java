/*
 * Plays one short sound effect at a time: each play method releases the current MediaPlayer before
 * creating and starting a new one, so a new sound stops the previous one.
 */
package com.pellebex.ttsislamoffline;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 播放游戏中的音效，如点击、弹出、获胜等声音。
 */
public class SoundPlayer {
    private Context context;
    private MediaPlayer player;

    /**
     * An empty MediaPlayer gives the first play call something to release.
     */
    public SoundPlayer(Context context) {
        this.context = context;
        this.player = new MediaPlayer();
    }

    public void playClick() {
        player.release();
        player = MediaPlayer.create(context, R.raw.click);
        player.start();
    }

    public void playClickBasic() {
        player.release();
        player = MediaPlayer.create(context, R.raw.click_basic);
        player.start();
    }

    public void playPop() {
        player.release();
        player = MediaPlayer.create(context, R.raw.pop_click);
        player.start();
    }

    public void playWinner() {
        player.release();
        player = MediaPlayer.create(context, R.raw.winner);
        player.start();
    }
}

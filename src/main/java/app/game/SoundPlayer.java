/*
 * Loads six sound effects into a SoundPool and a looping music track when constructed, then plays
 * effects by type number and starts or pauses the music on request. playSound maps type 1 to one
 * of the two lightning clips chosen by the shuffle bag, maps types 2 to 5 to one clip each, and
 * ignores any other number. The constructor writes soundIds indexes 0 to 5, so effects must be at
 * least 6.
 */
package app.game;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

public final class SoundPlayer {
    public final float leftVolume;
    public final float rightVolume;
    public final int[] soundIds;
    public final ShuffleBag picker;
    public final SoundPool soundPool;
    public final MediaPlayer musicPlayer;

    // Each set bit of defaults replaces the matching argument with its default value
    public SoundPlayer(Context context, int effects, float leftVolume, float rightVolume, int streams, int prio, int defaults) {
        // Bit 1 is never tested, so it changes nothing. For example, defaults 6 sets effects to 8
        // and leftVolume to 1.0 and keeps the other arguments.
        if ((defaults & 2) != 0) effects = 8;
        if ((defaults & 4) != 0) leftVolume = 1.0F;
        if ((defaults & 8) != 0) rightVolume = 1.0F;
        if ((defaults & 16) != 0) streams = 4;
        if ((defaults & 32) != 0) prio = 1;
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        this.soundIds = new int[effects];
        // Each next() result is used directly as an index into soundIds, and only indexes 0 and 1
        // hold lightning clips.
        this.picker = new ShuffleBag(2);

        this.musicPlayer = MediaPlayer.create(context, com.lannorel.cybercityhero.R.raw.music);
        SoundPool.Builder builder = new SoundPool.Builder();
        // With looping on, the track repeats until setMusicPlaying pauses it.
        this.musicPlayer.setLooping(true);
        builder.setMaxStreams(streams);
        builder.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
        this.soundPool = builder.build();

        // load returns the id that play needs, but SoundPool decodes asynchronously, so a play
        // call made before loading finishes may stay silent.
        this.soundIds[0] = this.soundPool.load(context, com.lannorel.cybercityhero.R.raw.lightning_1, prio);
        this.soundIds[1] = this.soundPool.load(context, com.lannorel.cybercityhero.R.raw.lightning_2, prio);
        this.soundIds[2] = this.soundPool.load(context, com.lannorel.cybercityhero.R.raw.energy, prio);
        this.soundIds[3] = this.soundPool.load(context, com.lannorel.cybercityhero.R.raw.coin, prio);
        this.soundIds[4] = this.soundPool.load(context, com.lannorel.cybercityhero.R.raw.digitalcopy, prio);
        this.soundIds[5] = this.soundPool.load(context, com.lannorel.cybercityhero.R.raw.gameover, prio);
    }

    /**
     * The method acts only when the requested state differs from the current one. pause keeps the
     * playback position, so a later start resumes the track instead of restarting it.
     */
    public final void setMusicPlaying(boolean isActive) {
        if (this.musicPlayer.isPlaying()) {
            if (!isActive) this.musicPlayer.pause();
        } else if (isActive) this.musicPlayer.start();
    }

    public final void playSound(int soundType) {
        switch (soundType) {
            case 1:
                // Picks one of the two lightning sounds
                this.soundPool.play(this.soundIds[this.picker.next()], this.leftVolume, this.rightVolume, 1, 0, 1.0F);
                break;
            case 2:
                this.soundPool.play(this.soundIds[2], this.leftVolume, this.rightVolume, 1, 0, 1.0F);
                break;
            case 3:
                this.soundPool.play(this.soundIds[3], this.leftVolume, this.rightVolume, 1, 0, 1.0F);
                break;
            case 4:
                this.soundPool.play(this.soundIds[4], this.leftVolume, this.rightVolume, 1, 0, 1.0F);
                break;
            case 5:
                this.soundPool.play(this.soundIds[5], this.leftVolume, this.rightVolume, 1, 0, 1.0F);
                break;
        }
    }
}

package dms.pastor.colorrace.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import dms.pastor.colorrace.Config;
import dms.pastor.colorrace.R;
import dms.pastor.colorrace.cdo.Difficulty;
import dms.pastor.colorrace.cdo.Kolor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class Utils {



    private static final String TAG = "DOMS/Utils";
	
	/**
	 * Fisher-Yates shuffle done in place; the same list object is returned, and an empty or
	 * one-element list comes back unchanged.
	 */
	public static ArrayList<Kolor> shuffle(ArrayList<Kolor> a) {
	    int N = a.size();
	    for (int i = 0; i < N; i++) {
	        // Each position swaps only with itself or a later one. With N=5 and i=2, r falls in
	        // 2..4.
	        int r = i + (int) (Math.random() * (N-i));   // between i and N-1
	        Kolor swap = a.get(r);
	        a.set(r, a.get(i));
	        a.set(i, swap);
	    }
	    return a;
	}
		
	/**
	 * Styles the given view as a new-record banner and disables it, returning the same view for
	 * chaining.
	 */
	public static TextView newRecord(Context ctx, TextView tv) {
		Animation animWrong = AnimationUtils.loadAnimation(ctx, R.anim.new_record);
		tv.startAnimation(animWrong);
		tv.setText(ctx.getResources().getString(R.string.newRecord));
		tv.setTextColor(ctx.getResources().getColor(R.color.ok));
		tv.setTypeface(null, Typeface.BOLD);
		tv.setBackgroundColor(ctx.getResources().getColor(R.color.error));
		tv.setEnabled(false);
		return tv;
	}

    /**
     * Return a random grey color
     * @return int grey color
     */
    public static int getRandomGreyColor(){
        // nextInt(256) yields 0..255; equal red, green and blue give a shade from black (0) to
        // white (255).
        int rrgb = new Random().nextInt(256);
        return Color.rgb(rrgb, rrgb, rrgb);
    }

    /**
     * Returns the preferred difficulty level based on settings (if any)
     * or returns the default level
     *
     * @param    ctx    The Context
     * @return   Difficulty  one of the 3 levels
     */
    public static Difficulty getDifficulty(Context ctx) {
        // The "settings" file is private to the app; a missing "diff" key falls back to the
        // configured default level.
        SharedPreferences settings = ctx.getSharedPreferences("settings", Context.MODE_PRIVATE);
        return getDifficultyFromInt(settings.getInt("diff",Config.DEFAULT_DIFFICULTY_LEVEL));
    }

    /**
     * Returns a Difficulty based on the input int param (0 for easy, 1 for normal, 2 for hard)
     * @param number
     * @return Difficulty
     */
    public static Difficulty getDifficultyFromInt(int number){
        // Any value other than 0, 1 or 2 leaves MEDIUM, so stored out-of-range numbers still give
        // a level.
        Difficulty diff = Difficulty.MEDIUM;
        switch(number) {
            case 0:
                diff= Difficulty.EASY;
                break;
            case 1:
                diff= Difficulty.MEDIUM;
                break;
            case 2:
                diff= Difficulty.HARD;
                break;
        }
        return diff;
    }

    public static Kolor getSelectedKolor(Context ctx) {
        SharedPreferences settings = ctx.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Names are compared ignoring case; if none matches, the first configured colour is
        // returned.
        String key = settings.getString("kolor","YEL");
        for (Kolor kol:Config.getColors()) {
            if (kol.getName().equalsIgnoreCase(key)) {
                return kol;
            }
        }
        return Config.getColors().get(0);
    }


    /**
     * Plays the test tune in the music stream
     * @param ctx Activity context
     */
    public static void playTestTune(Context ctx) {
        AudioManager audio = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        MediaPlayer mp = new MediaPlayer();
        // The current music volume is read and written back with FLAG_PLAY_SOUND, so the level is
        // kept while the system gives audible feedback.
        final int mediaVol = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.setVolume(mediaVol, mediaVol);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, mediaVol, AudioManager.FLAG_PLAY_SOUND);
        mp.setLooping(false);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        Uri audioUri = Uri.parse("android.resource://dms.pastor.colorrace/" + R.raw.wrong);
        try {
            mp.setDataSource(ctx,audioUri);
            mp.setLooping(false);
            mp.prepare();
            mp.start();
        } catch (IllegalStateException ise) {
            mp.release();
            Log.e(TAG, "IllegalStateException occured. " + ise.getMessage());
        }
        catch (IllegalArgumentException iae) {
            mp.release();
            Log.e(TAG, "IllegalArgumentException occured. " + iae.getMessage());
        }
        catch (IOException ioe) {
            mp.release();
            Log.e(TAG, "IOException occured. " + ioe.getMessage());
        }
    }

}

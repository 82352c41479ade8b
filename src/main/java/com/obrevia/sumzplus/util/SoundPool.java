/*
 * Loads and plays the same fifteen effects as AudioPlayer, but through its own static pool, sound
 * IDs and enable flag, which are separate from AudioPlayer's. The pool allows one stream, so at
 * most one effect sounds at a time. Creating an instance fills the static state, and that must
 * happen before any play call made while the flag is true.
 */
package com.obrevia.sumzplus.util;

import android.content.Context;
import android.media.AudioManager;

import com.obrevia.sumzplus.R;

public class SoundPool {

    /**
     * Defaults to false; while it stays false every play call below is skipped.
     */
    public static boolean isSoundEnabled = false;

    static int mSuffle,mSwap,mOver,mNegative,mBackground,mBackground2,mBackground3,
            mBoop,mBoop3,mBoop6,mBoop9,mBoop12,mBoop15,
            mBoop18,mBoop21,mBoop24,mBoop27,mCoin,mErase,mPiano;

    public SoundPool(Context aContext){
        // A limit of one stream means an effect started while another is still playing does not
        // overlap it. A second instance replaces the pool and its IDs.
        sp = new android.media.SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        mSuffle = sp.load(aContext, R.raw.shufflesound, 1);
        mSwap = sp.load(aContext, R.raw.swapsound, 1);
        mBoop = sp.load(aContext, R.raw.boop1, 1);
        mBoop3 = sp.load(aContext, R.raw.boop3, 1);
        mBoop6 = sp.load(aContext, R.raw.boop6, 1);
        mBoop9 = sp.load(aContext, R.raw.boop9, 1);
        mBoop12 = sp.load(aContext, R.raw.boop12, 1);
        mBoop15 = sp.load(aContext, R.raw.boop15, 1);
        mBoop18 = sp.load(aContext, R.raw.boop18, 1);
        mBoop21 = sp.load(aContext, R.raw.boop21, 1);
        mBoop24 = sp.load(aContext, R.raw.boop24, 1);
        mBoop27 = sp.load(aContext, R.raw.boop27, 1);
        mCoin = sp.load(aContext, R.raw.coinsound, 1);
        mErase = sp.load(aContext, R.raw.erasesound, 1);
        mPiano = sp.load(aContext, R.raw.piano5, 1);
    }

    /**
     * Null until the constructor has run.
     */
    public static android.media.SoundPool sp;

    /**
     * Plays the sound once at full volume and normal speed; sp.play yields 0 and plays nothing if
     * the sound has not finished loading.
     */
    public static void playSwap(){
        if(isSoundEnabled){
            sp.play(mSwap,1,1,1,0,1f);
        }
    }

    public static void playSuffle(){
        if(isSoundEnabled){
            sp.play(mSuffle,1,1,1,0,1f);
        }
    }

    public static void playBoop(){
        if(isSoundEnabled){
            sp.play(mBoop,1,1,1,0,1f);
        }
    }

    public static void playBoop3(){
        if(isSoundEnabled){
            sp.play(mBoop3,1,1,1,0,1f);
        }
    }


    public static void playBoop6(){
        if(isSoundEnabled){
            sp.play(mBoop6,1,1,1,0,1f);
        }
    }


    public static void playBoop9(){
        if(isSoundEnabled){
            sp.play(mBoop9,1,1,1,0,1f);
        }
    }

    public static void playBoop12(){
        if(isSoundEnabled){
            sp.play(mBoop12,1,1,1,0,1f);
        }
    }

    public static void playBoop15(){
        if(isSoundEnabled){
            sp.play(mBoop15,1,1,1,0,1f);
        }
    }

    public static void playBoop18(){
        if(isSoundEnabled){
            sp.play(mBoop18,1,1,1,0,1f);
        }
    }

    public static void playBoop21(){
        if(isSoundEnabled){
            sp.play(mBoop21,1,1,1,0,1f);
        }
    }


    public static void playBoop24(){
        if(isSoundEnabled){
            sp.play(mBoop24,1,1,1,0,1f);
        }
    }

    public static void playBoop27(){
        if(isSoundEnabled){
            sp.play(mBoop27,1,1,1,0,1f);
        }
    }

    public static void playCoin(){
        if(isSoundEnabled){
            sp.play(mCoin,1,1,1,0,1f);
        }
    }

    public static void playErase(){
        if(isSoundEnabled){
            sp.play(mErase,1,1,1,0,1f);
        }
    }

    public static void playPiano(){
        if(isSoundEnabled){
            sp.play(mPiano,1,1,1,0,1f);
        }
    }
}

/*
 * Callbacks for pausing, resuming, restarting and going home, each receiving a View.
 */
package com.obrevia.sumzplus.listener;

import android.view.View;

public interface GameListener {
    void OnGamePause(View view);
    void OnGameResume(View view);
    void OnGameRestart(View view);
    void OnGameHome(View view);
}

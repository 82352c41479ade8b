package com.obrevia.sumzplus.activity;

import android.app.Activity;

public class GamePlayActivity extends Activity {
}

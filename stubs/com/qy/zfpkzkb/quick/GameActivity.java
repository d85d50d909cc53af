package com.qy.zfpkzkb.quick;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the game's own activity, which is not rebuilt: the splash opens it by the
 * gameAcitivityName setting, and it shows one line of text.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("game");
        setContentView(text);
    }
}

package com.evlavio.terriblydumblauncher;

import android.support.v7.app.AppCompatActivity;

/**
 * The menu screen that the home screen's add button opens. Nothing yet says what it lists, so it
 * opens as an empty screen.
 */
public class menuActivity extends AppCompatActivity {
}

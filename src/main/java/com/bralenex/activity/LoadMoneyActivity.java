package com.bralenex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The load money screen; what it does is outside this slice, so it shows only its title.
 */
public class LoadMoneyActivity extends AppCompatActivity {
}

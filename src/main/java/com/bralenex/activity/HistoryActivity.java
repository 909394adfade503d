package com.bralenex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The recharge history screen; what it does is outside this slice, so it shows only its title.
 */
public class HistoryActivity extends AppCompatActivity {
}

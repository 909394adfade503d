package com.bralenex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The downline transaction history screen; what it does is outside this slice, so it shows only its title.
 */
public class DownActivity extends AppCompatActivity {
}

package com.bralenex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The fund received statement screen; what it does is outside this slice, so it shows only its title.
 */
public class FundReceivedActivity extends AppCompatActivity {
}

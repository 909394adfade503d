package com.bralenex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The fund transfer statement screen; what it does is outside this slice, so it shows only its title.
 */
public class FundTransferActivity extends AppCompatActivity {
}

package com.bralenex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The KYC update screen; what it does is outside this slice, so it shows only its title.
 */
public class KycActivity extends AppCompatActivity {
}

package com.bralenex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The DMR fund received screen; what it does is outside this slice, so it shows only its title.
 */
public class DMRFundReceivedActivity extends AppCompatActivity {
}

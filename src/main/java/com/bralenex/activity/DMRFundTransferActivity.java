package com.bralenex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The DMR fund transfer screen; what it does is outside this slice, so it shows only its title.
 */
public class DMRFundTransferActivity extends AppCompatActivity {
}

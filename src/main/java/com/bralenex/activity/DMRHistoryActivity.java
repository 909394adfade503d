package com.bralenex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The DMR history screen; what it does is outside this slice, so it shows only its title.
 */
public class DMRHistoryActivity extends AppCompatActivity {
}

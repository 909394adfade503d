package com.bralenex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The DMR account fills screen; what it does is outside this slice, so it shows only its title.
 */
public class DMRAccountFillsActivity extends AppCompatActivity {
}

package com.bralenex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The reports screen; what it does is outside this slice, so it shows only its title.
 */
public class ReportActivity extends AppCompatActivity {
}

package com.bralenex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The profile update screen; what it does is outside this slice, so it shows only its title.
 */
public class MainProfileActivity extends AppCompatActivity {
}

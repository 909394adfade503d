package com.bralenex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The contact us screen; what it does is outside this slice, so it shows only its title.
 */
public class ContactUsActivity extends AppCompatActivity {
}

package com.bralenex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The account fills screen; what it does is outside this slice, so it shows only its title.
 */
public class AccountFillsActivity extends AppCompatActivity {
}

package com.bralenex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The change password screen; what it does is outside this slice, so it shows only its title.
 */
public class ChangePasswordActivity extends AppCompatActivity {
}

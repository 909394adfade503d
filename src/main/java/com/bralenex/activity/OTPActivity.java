package com.bralenex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The login OTP screen; what it does is outside this slice, so it shows only its title.
 */
public class OTPActivity extends AppCompatActivity {
}

package com.bralenex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user payment request screen; what it does is outside this slice, so it shows only its title.
 */
public class UserPaymentRequestActivity extends AppCompatActivity {
}

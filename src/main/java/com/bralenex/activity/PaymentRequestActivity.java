package com.bralenex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The payment request screen; what it does is outside this slice, so it shows only its title.
 */
public class PaymentRequestActivity extends AppCompatActivity {
}

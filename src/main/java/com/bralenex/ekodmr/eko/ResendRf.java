package com.bralenex.ekodmr.eko;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The refund screen of a DMR transfer; its form is outside this slice, so it shows only its title.
 */
public class ResendRf extends AppCompatActivity {
}

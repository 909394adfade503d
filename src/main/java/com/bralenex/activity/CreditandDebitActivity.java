package com.bralenex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The credit and debit screen; its form is outside this slice, so it shows only its title.
 */
public class CreditandDebitActivity extends AppCompatActivity {
}

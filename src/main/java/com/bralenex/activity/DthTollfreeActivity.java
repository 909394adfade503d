package com.bralenex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The DTH toll-free numbers screen; what it does is outside this slice, so it shows only its title.
 */
public class DthTollfreeActivity extends AppCompatActivity {
}

/*
 * A screen whose behaviour comes entirely from PlainActivity.
 */
package com.mx.talbetia.lord.ui.activity;

public class AfterServiceActivity extends PlainActivity {
}

/*
 * A plain titled screen with a back button, all from PlainActivity.
 */
package com.mx.talbetia.lord.ui.activity;

public class MessageBoxActivity extends PlainActivity {
}

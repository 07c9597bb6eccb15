/*
 * Declares the bar-code test screen as a PlainActivity with nothing added.
 */
package com.mx.talbetia.sdk.qrcode.activity;

import com.mx.talbetia.lord.ui.activity.PlainActivity;

public class BarCodeTestActivity extends PlainActivity {
}

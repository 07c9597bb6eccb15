/*
 * Declares the snap-up screen as a PlainActivity with nothing added.
 */
package com.mx.talbetia.lord.ui.activity;

public class StartSnapUpActivity extends PlainActivity {
}

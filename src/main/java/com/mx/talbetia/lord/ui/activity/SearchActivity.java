package com.mx.talbetia.lord.ui.activity;

public class SearchActivity extends PlainActivity {
}

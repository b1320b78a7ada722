package com.velnelin.thingyan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends AppCompatActivity
{
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web);
		WebView web = (WebView) findViewById(R.id.web);
		// A WebViewClient keeps the page's own links inside this view instead of a browser.
		web.setWebViewClient(new WebViewClient());
		web.loadUrl(getString(R.string.web_url));
	}
}

/*
 * Shows the inherited web page screen full-bleed: after the parent sets up its views, the top bar
 * is flagged hidden, and the back control and web view become transparent. The immerse config has
 * both flags true and a transparent color.
 */
package com.alvevo.wedding.dispatch;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.bralefen.baseui.immerse.ImmerseConfig;
import com.ralratra.laiyu.R;

public class FullH5InnerActivity extends H5InnerActivity {
	@Override
	protected void initViews() {
		super.initViews();
		hideTopbar = true;
		findViewById(R.id.h5_inner_back).setBackgroundColor(Color.TRANSPARENT);
		webView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
	}

	@Override
	public ImmerseConfig getImmerseConfig() {
		return new ImmerseConfig(true, true, Color.TRANSPARENT);
	}
}

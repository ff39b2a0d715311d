/*
 * Adds a share icon to the top bar of the inherited web page screen and reads share settings from
 * the page url's query parameters. onCreate runs parseShareParams after super.onCreate, so url
 * must already be set by then, and only afterwards adds the button. On click, a missing title
 * falls back to the top bar title and then the app name. A missing content falls back to the
 * title. The listener only fills in these fields.
 */
package com.alvevo.wedding.dispatch;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.bralefen.utils.DisplayUtils;
import com.bralefen.utils.StringUtils;
import com.ralratra.laiyu.R;

public class H5InnerShareActivity extends H5InnerActivity {
	private String shareTitle;
	private String shareContent;
	private String shareImage;
	private String shareLinkUrl;
	private String shareTo;
	private String sharePage;
	private String wxUserName;
	private String wxPath;
	
	private void addShareButton() {
		final ImageView share = new ImageView(this);
		share.setImageResource(R.drawable.me_top_share_selector_bingbing);
		// An 18 by 15 dp icon pinned to the right edge and centred vertically, with a 10 dp right
		// margin and an 18 dp left margin.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(18), DisplayUtils.dpToPx(15));
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.rightMargin = DisplayUtils.dpToPx(10);
		params.leftMargin = DisplayUtils.dpToPx(18);
		topBar.addView(share, params);

		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				// Fallback order for the title: the query parameter, then a non-empty top bar
				// title, then the app name.
				if (TextUtils.isEmpty(shareTitle)) {
					if (!TextUtils.isEmpty(topBar.getTitle())) {
						shareTitle = topBar.getTitle();
					} else {
						shareTitle = StringUtils.getString(R.string.app_name);
					}
				}
				// Runs after the title fallback, so the content copies the title as resolved
				// above.
				if (TextUtils.isEmpty(shareContent)) {
					shareContent = shareTitle;
				}

			}
		});
	}
	
	private void parseShareParams() {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		
		Uri u = Uri.parse(url);
		if (u != null) {
			// Every field is overwritten, so any parameter absent from the url leaves its field
			// null. The keys match the field names except shareLinkurl and wxUname.
			shareTitle = u.getQueryParameter("shareTitle");
			shareContent = u.getQueryParameter("shareContent");
			shareImage = u.getQueryParameter("shareImage");
			shareLinkUrl = u.getQueryParameter("shareLinkurl");
			shareTo = u.getQueryParameter("shareTo");
			sharePage = u.getQueryParameter("sharePage");
			wxUserName = u.getQueryParameter("wxUname");
			wxPath = u.getQueryParameter("wxPath");
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parseShareParams();
		addShareButton();
	}
}

/*
 * Demo screen for third-party login. Each button calls login with a UserSDK.UserType, and login
 * creates an IOAuthAPI, checks support, attaches a toast listener and starts authorization. The
 * latest API is kept in authApi so onNewIntent and onActivityResult can forward results that come
 * back from the provider.
 */
package com.alvevo.wedding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.applog.tracker.Tracker;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.user.UserSDK;
import com.bralefen.lib.user.base.IOAuthAPI;
import com.ralratra.laiyu.R;

public class UserSampleActivity extends AppCompatActivity {
	
	/**
	 * Replaced on every login call, even when the type turns out to be unsupported. Null before
	 * the first button press.
	 */
	private IOAuthAPI<ShareResult> authApi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_user);
		bindLoginButtons();
	}

	private void bindLoginButtons() {
		findViewById(R.id.user_qq).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				UserSampleActivity.this.login(UserSDK.UserType.QQ);
			}
		});
		
		findViewById(R.id.user_weixin).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				UserSampleActivity.this.login(UserSDK.UserType.WXSESSION);
			}
		});
		
		findViewById(R.id.user_weibo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
			}
		});

		findViewById(R.id.user_qihoo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				UserSampleActivity.this.login(UserSDK.UserType.QIHOO);
			}
		});

		findViewById(R.id.user_cmic).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				UserSampleActivity.this.login(UserSDK.UserType.CMIC);
			}
		});

		findViewById(R.id.user_cucc).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				UserSampleActivity.this.login(UserSDK.UserType.CUCC);
			}
		});
	}
	
	private void login(UserSDK.UserType type) {
		// A new API object is created for each attempt. The support check below returns before any
		// listener is set or authorize is called.
		authApi = UserSDK.createOAuthApi(this, type);
		
		if (!authApi.isSupported()) {
			Toast.makeText(this, "暂时不支持此种登录方式", Toast.LENGTH_SHORT).show();
			return;
		}
		
		authApi.setOauthListener(new IOAuthAPI.OauthListener<ShareResult>() {
			
			@Override
			public void onResult(ShareResult res) {
				// Code 0 shows a fixed success text. Any other code shows res.message.
				if (res.code == 0) {
					Toast.makeText(UserSampleActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(UserSampleActivity.this, res.message, Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// Called last, once the listener is attached.
		authApi.authorize();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// authApi is null until a login button has been pressed. The intent goes to the most
		// recent API, even one that reported itself unsupported.
		if (authApi != null) {
			authApi.onNewIntent(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (authApi != null) {
			authApi.onActivityResult(requestCode, resultCode, data);
		}
	}
}

/*
 * Shows the about screen with a log-mode entry that stays hidden until enabled. Tapping the
 * version label five times, each tap within 500 ms of the one before, stores a preference flag and
 * pushes true into a LiveData; the observer then shows the entry and disables the label. A handler
 * message scheduled 2000 ms after each tap resets the count. onCreate builds the views before it
 * observes the LiveData and seeds it from the stored flag.
 */
package com.alvevo.wedding.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bytedance.applog.tracker.Tracker;
import com.bralefen.base.WeakHandler;
import com.bralefen.baseui.base.BaseViewModelProvider;
import com.bralefen.baseui.views.widget.TopBar;
import com.bralefen.env.AppEnv;
import com.bralefen.manager.PreferenceManager;
import com.bralefen.utils.StringUtils;
import com.bralefen.utils.ToastUtils;
import com.alvevo.wedding.base.SnackBarActivity;
import com.alvevo.wedding.setting.view.SettingItemView;
import com.ralratra.laiyu.R;

public class AboutActivity extends SnackBarActivity implements View.OnClickListener, WeakHandler.IHandler {

	private int clickCount = 0;
	private long lastClickTime = 0;
	private TextView versionText;
	private SettingItemView logItem;
	private AboutViewModel viewModel;
	private WeakHandler handler = new WeakHandler(this);

	// tapping the version text clickThreshold times in quick succession enables log mode
	private long clickIntervalMs = 500;
	private int clickThreshold = 5;
	private int resetDelayMs = 2000;

	private void initViews() {
		TopBar topBar = findViewById(R.id.about_top_bar);
		topBar.setTitle("关于" + StringUtils.getString(R.string.app_name));

		logItem = findViewById(R.id.about_item_log);
		logItem.setTitle("日志模式");
		logItem.setOnClickListener(this);

		versionText = findViewById(R.id.about_version_tv);
		String versionStr = "v" + AppEnv.getAppKey();
		versionText.setText(versionStr);
		versionText.setOnClickListener(this);
	}


	/**
	 * Once log mode is on, the version label is disabled, so further taps no longer count.
	 */
	private void updateLogItemVisibility(Boolean visible) {
		if (logItem != null) {
			logItem.setVisibility(visible?View.VISIBLE:View.GONE);
		}
		if (versionText != null) {
			versionText.setEnabled(!visible);
		}
	}


	/**
	 * Fires 2000 ms after the latest tap, because each tap cancels the previous pending message,
	 * and clears the streak.
	 */
	@Override
	public void handleMessage(Message msg) {
		clickCount = 0;
	}

	@Override
	public void onClick(View view) {
		Tracker.onClick(view);

		int id = view.getId();
		if (id == R.id.about_item_log) {
			startActivity(new Intent(this, LogModeActivity.class));
		} else if (id == R.id.about_version_tv) {
			// lastClickTime starts at 0, so the first tap always restarts the streak at 1. With
			// taps at 0, 400, 800, 1200 and 1600 ms the count runs 1 to 5, showing 3, 2 and 1
			// remaining before enabling. A gap over 500 ms drops it back to 1.
			long currentTime = System.currentTimeMillis();
			if ((currentTime - lastClickTime) <= clickIntervalMs) {
				clickCount +=1;
				if (clickCount < clickThreshold) {
					ToastUtils.showToast(AppEnv.getContext(), "还差"+(clickThreshold-clickCount)+"次将开启日志模式", false);
				} else {
					ToastUtils.showToast(AppEnv.getContext(), "已开启日志模式", false);
					PreferenceManager.putBoolean("key_zip_log_mode", true);
					viewModel.getLogModeLive().setValue(true);
				}
			} else {
				clickCount = 1;
				ToastUtils.showToast(AppEnv.getContext(), "连击"+clickThreshold+"次将开启日志模式", false);
			}
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, resetDelayMs);
			lastClickTime = currentTime;
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		initViews();

		BaseViewModelProvider viewModelProvider = new BaseViewModelProvider();
		ViewModelProvider provider = new ViewModelProvider(this, viewModelProvider);
		viewModel = provider.get("about_model_key",AboutViewModel.class);
		// Observing before the seed value is set makes the stored flag decide visibility at once.
		viewModel.getLogModeLive().observe(this, this::updateLogItemVisibility);
		Boolean logMode = PreferenceManager.getBoolean("key_zip_log_mode", false);
		viewModel.getLogModeLive().setValue(logMode);
	}

	public static class AboutViewModel extends ViewModel {

		private MutableLiveData<Boolean> logModeLive = new MutableLiveData<>();
		public MutableLiveData<Boolean> getLogModeLive() {
			return logModeLive;
		}
	}

}

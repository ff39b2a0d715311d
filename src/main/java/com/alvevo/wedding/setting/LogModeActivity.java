/*
 * Builds a diagnostics screen: a channel and bitness label, a button that uploads logs in normal
 * mode, and, only when a marker file under the app root reads "open", switches for the test
 * environment and HTTP header debugging plus an in-app web page entry. Each switch tap flips the
 * global HttpConstants flag and a LiveData together once a permission request succeeds. The
 * LiveData observers drive the switches' checked state. onResume re-reads both flags so the
 * switches match global state.
 */
package com.alvevo.wedding.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bytedance.applog.tracker.Tracker;
import com.bralefen.base.WeakHandler;
import com.bralefen.baseui.base.BaseActivity;
import com.bralefen.baseui.base.BaseViewModelProvider;
import com.bralefen.baseui.immerse.ImmerseConfig;
import com.bralefen.baseui.permission.PermissionManager;
import com.bralefen.constants.HttpConstants;
import com.bralefen.env.AppEnv;
import com.bralefen.log.LogUploadMode;
import com.bralefen.utils.FileUtils;
import com.bralefen.utils.JumpUtils;
import com.bralefen.utils.ToastUtils;
import com.bralefen.utils.UserUtils;
import com.alvevo.wedding.databinding.ActivityLogmodeBinding;
import com.alvevo.wedding.statistics.EventManager;
import com.alvevo.wedding.upload.LogUpload;

import java.io.File;

public class LogModeActivity extends BaseActivity implements WeakHandler.IHandler {
	private LogViewModel viewModel;
	private ActivityLogmodeBinding binding = null;

	private void initViews() {
		binding.logTopBar.setTitle("日志模式");

		// The label depends only on the library-load flag: true shows 64, false shows 32.
		String libraryVersion = AppEnv.libraryLoadFailed?"64":"32";
		binding.logChannel.setText("渠道： " + AppEnv.loadChannel() + AppEnv.getSubChannelWithComma() + " " + libraryVersion + "位");

		binding.logItemUplogNormal.setTitle("上传日志");
		binding.logItemUplogNormal.setValueClickText("立即上传", v -> {
			Tracker.onClick(v);
			ToastUtils.showToast(AppEnv.getContext(), "正在上传,请稍候...", true);
			LogUpload.uploadLogs(UserUtils.getUid(), LogUploadMode.NORMAL, true);
		});

		// The marker must be the file "mm_log" with trimmed content exactly "open"; "open\n"
		// passes, "Open" does not, and any read failure keeps the debug rows hidden.
		boolean needDebugLog = false;
		try {
			File mm_file = new File(FileUtils.getRootDir(), "mm_log");
			if (mm_file.exists()) {
				String content = FileUtils.readFileToString(mm_file.getAbsolutePath());
				if (content != null) {
					if ("open".equals(content.trim())) {
						needDebugLog = true;
					}
				}
			}
		} catch (Exception e) {
			needDebugLog = false;
		}
		if (needDebugLog) {
			binding.logItemDebug.setVisibility(View.VISIBLE);
			binding.logItemDebug.setTitle("Test Environment");
			binding.logItemDebug.setSwitchClickListener((v, selected) -> {
				toggleTestEnvironment(v, selected);
			});
			binding.logItemHeaderDebug.setVisibility(View.VISIBLE);
			binding.logItemHeaderDebug.setTitle("Http Header debug");
			binding.logItemHeaderDebug.setSwitchClickListener((v, selected) -> {
				toggleHttpHeaderDebug(v, selected);
			});
			binding.logItemH5test.setVisibility(View.VISIBLE);
			binding.logItemH5test.setTitle("H5测试链接");
			binding.logItemH5test.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Tracker.onClick(v);
					String url = "https://testm.example/m/nativeDemo/index.html";
					JumpUtils.H5Inner.url(url).userId(UserUtils.getUid()).showShare(false).showTopBar(true).jump();
				}
			});
		}
	}

	/**
	 * The new value is the inverse of the selection state handed to the listener. Only on grant
	 * are the view, the LiveData and the global flag all set; a denial changes none of them.
	 */
	private void toggleTestEnvironment(View v, boolean selected) {
		PermissionManager permissionManager = new PermissionManager();
		permissionManager.requestPermission(this, new PermissionManager.PermissionRequstCallBack() {
			@Override
			public void onPermissionGranted() {
				v.setSelected(!selected);
				viewModel.getTestEnvLive().setValue(!selected);
				HttpConstants.setEnvDebug(!selected);
			}

			@Override
			public void onPermissionDenied() {
			}
		});
	}

	/**
	 * Works the same way as the test-environment toggle, but for the header-debug flag.
	 */
	private void toggleHttpHeaderDebug(View v, boolean selected) {
		PermissionManager permissionManager = new PermissionManager();
		permissionManager.requestPermission(this, new PermissionManager.PermissionRequstCallBack() {
			@Override
			public void onPermissionGranted() {
				v.setSelected(!selected);
				viewModel.getHeaderDebugLive().setValue(!selected);
				HttpConstants.setEnvHeaderDebug(!selected);
			}

			@Override
			public void onPermissionDenied() {
			}
		});
	}


	private void updateTestEnvSwitch(Boolean check) {
		binding.logItemDebug.setSwitchChecked(check);
	}

	private void updateHeaderDebugSwitch(Boolean check) {
		binding.logItemHeaderDebug.setSwitchChecked(check);
	}


	@Override
	protected ImmerseConfig getImmerseConfig() {
		return new ImmerseConfig(false, true, Color.WHITE);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityLogmodeBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		initViews();
		BaseViewModelProvider viewModelProvider = new BaseViewModelProvider();
		ViewModelProvider provider = new ViewModelProvider(this, viewModelProvider);
		// The key matches the about screen's, but each activity has its own ViewModel store, so
		// nothing is shared between them.
		viewModel = provider.get("about_model_key",LogViewModel.class);
		viewModel.getTestEnvLive().observe(this, this::updateTestEnvSwitch);
		viewModel.getHeaderDebugLive().observe(this, this::updateHeaderDebugSwitch);
		EventManager.onEvent("enter_log_page");
	}

	/**
	 * Runs after onCreate has set the ViewModel, and pushes the current global flags so the
	 * observers refresh the switches, for example after returning from another screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		viewModel.getTestEnvLive().setValue(HttpConstants.isEnvDebugEnabled());
		viewModel.getHeaderDebugLive().setValue(HttpConstants.isEnvHeaderDebugEnabled());
	}

	@Override
	public void handleMessage(Message msg) {

	}

	/**
	 * Holds two LiveData values mirroring the HttpConstants test-environment and header-debug
	 * flags; the activity's observers turn them into switch states.
	 */
	public static class LogViewModel extends ViewModel {

		private MutableLiveData<Boolean> testEnvLive = new MutableLiveData<>();
		public MutableLiveData<Boolean> getTestEnvLive() {
			return testEnvLive;
		}

		private MutableLiveData<Boolean> headerDebugLive = new MutableLiveData<>();
		public MutableLiveData<Boolean> getHeaderDebugLive() {
			return headerDebugLive;
		}
	}

}

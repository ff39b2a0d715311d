/*
 * Upgrade prompt dialog that inflates the layout passed to its constructor in onCreate and binds
 * the message and version text views; the message view scrolls. Because those views only exist
 * after onCreate, which runs during show(), setMessage and setVersionName must be called after
 * show(). A back press notifies the optional DismissListener before the default close.
 */
package com.alvevo.wedding.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.ralratra.laiyu.R;

/**
 * 类描述：[升级弹出框]<br>
 */
public class UpgradeDialog extends Dialog {
	/**
	 * 对话框控件
	 */
	private TextView messageView;
	/**
	 * 版本信息view
	 */
	private TextView versionView;
	
	/**
	 * 对话框上下文
	 */
	private Context ownerContext;
	
	/**
	 * 布局文件号
	 */
	private int m_layoutId;

	/**
	 * 返回键关闭时的回调
	 */
	private DismissListener dismissListener = null;

	public interface DismissListener  {
		public void onCancelled(Object result);
	}

	/**
	 * UpgradeDialog 构造函数方法
	 * @param context
	 * @param theme
	 * @param layoutID
	 */
	public UpgradeDialog(Context context, int theme, int layoutID) {
		super(context,theme);
		ownerContext = context;
		m_layoutId = layoutID;
	}


	public void setMessage(String messageText) {
		messageView.setText(messageText);
	}

	public void setVersionName(String name) {
		// Appends a fixed Chinese suffix to the version name; it is skipped when the layout has no
		// version view.
		if (versionView != null)
			versionView.setText(name + "更新通知");
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onBackPressed() {
		if (dismissListener != null) {
			dismissListener.onCancelled(null);
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置窗口布局
		setContentView(m_layoutId);

		messageView = (TextView)findViewById(R.id.update_value);
		versionView = (TextView)findViewById(R.id.update_version);
		messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

	}

}

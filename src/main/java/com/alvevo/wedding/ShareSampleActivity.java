/*
 * Demo screen that starts third-party shares and sends every outcome to one toast callback. Fixed
 * buttons call ShareSampleUtils helpers directly. Five platform buttons go through onClick, which
 * picks a ShareSdk.ShareType, stores the resulting IShareAPI in shareApi and shares a webpage
 * built by createShareParam. The activity forwards onNewIntent and onActivityResult to whichever
 * shareApi was created last, so results coming back from another app reach its listener. A
 * separate test button round-trips an image through loadBitmap and saveBitmap on external storage.
 */
package com.alvevo.wedding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.applog.tracker.Tracker;
import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.IShareAPI;
import com.bralefen.lib.share.base.ShareCallBackListener;
import com.bralefen.lib.share.base.ShareParam;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.share.utils.ShareUtil;
import com.alvevo.wedding.utils.ShareSampleUtils;
import com.ralratra.laiyu.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareSampleActivity extends AppCompatActivity implements View.OnClickListener{

	/**
	 * Null until the first onClick. Each click replaces it, and the lifecycle forwards below only
	 * reach the latest instance.
	 */
	private IShareAPI shareApi;

	/**
	 * Shared by every share path in this screen, both the ShareSampleUtils helpers and
	 * shareWebPage.
	 */
	private ShareCallBackListener shareCallback = new ShareCallBackListener() {
		@Override
		public void onShareResult(ShareResult result) {
			// Code 0 shows a fixed success text. Code -2 and any other code both show
			// result.message, so the two non-zero branches give the same toast.
			if (result.code == -2) {
				Toast.makeText(ShareSampleActivity.this, result.message, Toast.LENGTH_SHORT).show();
			}else if (result.code == 0) {
				Toast.makeText(ShareSampleActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(ShareSampleActivity.this, result.message, Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_share);
		// Listeners are attached after setContentView, because findViewById looks up views in the
		// inflated layout.
		setupShareButtons();
		
	}

	private void setupShareButtons() {
		// Each helper button logs the click with Tracker first, then passes this activity and
		// shareCallback to a ShareSampleUtils method. It never sets shareApi, so the onNewIntent
		// and onActivityResult forwards below do not involve it.
		findViewById(R.id.btn_qq_share_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Tracker.onClick(view);
				ShareSampleUtils.shareQQImage(ShareSampleActivity.this,shareCallback);
			}
		});

		findViewById(R.id.btn_qq_share_webpage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Tracker.onClick(view);
				ShareSampleUtils.shareQQWebPage(ShareSampleActivity.this,shareCallback);
			}
		});

		findViewById(R.id.btn_qq_share_image_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Tracker.onClick(view);
				ShareSampleUtils.shareQQImageText(ShareSampleActivity.this,shareCallback);
			}
		});

		findViewById(R.id.btn_qzone_share_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Tracker.onClick(view);
				ShareSampleUtils.shareQZoneImage(ShareSampleActivity.this,shareCallback);
			}
		});

		findViewById(R.id.btn_weibo_share_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Tracker.onClick(view);
			}
		});

		findViewById(R.id.btn_weibo_share_webpage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Tracker.onClick(view);
			}
		});

		findViewById(R.id.btn_weibo_share_story).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Tracker.onClick(view);
			}
		});

		findViewById(R.id.btn_wechat_share_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Tracker.onClick(view);
				ShareSampleUtils.shareWechatImage(ShareSampleActivity.this,shareCallback);
			}
		});

		findViewById(R.id.btn_wechat_share_webpage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Tracker.onClick(view);
				ShareSampleUtils.shareWechatWebPage(ShareSampleActivity.this,shareCallback);
			}
		});

		findViewById(R.id.btn_wechat_share_image_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Tracker.onClick(view);
				ShareSampleUtils.shareWechatImageText(ShareSampleActivity.this,shareCallback);
			}
		});

		findViewById(R.id.btn_wechat_share_gif).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Tracker.onClick(view);
				ShareSampleUtils.shareWechatGif(ShareSampleActivity.this,shareCallback);
			}
		});

		findViewById(R.id.btn_timeline_share_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Tracker.onClick(view);
				ShareSampleUtils.shareTimelineImage(ShareSampleActivity.this,shareCallback);
			}
		});

		findViewById(R.id.btn_timeline_share_webpage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Tracker.onClick(view);
				ShareSampleUtils.shareTimelineWebPage(ShareSampleActivity.this,shareCallback);
			}
		});

		findViewById(R.id.btn_timeline_share_image_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Tracker.onClick(view);
				ShareSampleUtils.shareTimelineImageText(ShareSampleActivity.this,shareCallback);
			}
		});
		
		// These five ids are handled by this activity's onClick, which maps the view id to a share
		// type.
		findViewById(R.id.share_qq).setOnClickListener(this);
		findViewById(R.id.share_qq_zone).setOnClickListener(this);
		findViewById(R.id.share_weibo).setOnClickListener(this);
		findViewById(R.id.share_weixin).setOnClickListener(this);
		findViewById(R.id.share_weixin_pyq).setOnClickListener(this);
		findViewById(R.id.test_file).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				// loadBitmap returns null when 1.png is missing or cannot be read or decoded.
				Bitmap bmp = loadBitmap(new File(Environment.getExternalStorageDirectory()+File.separator+"1.png"));
				
				findViewById(R.id.test_file).setBackgroundDrawable(new BitmapDrawable(bmp));
				// getDrawingCache only builds a snapshot while the cache is enabled, so this must
				// come before it. The snapshot is written as 2.png in PNG because asJpeg is
				// false.
				findViewById(R.id.test_file).setDrawingCacheEnabled(true);
				saveBitmap(new File(Environment.getExternalStorageDirectory()+File.separator+"2.png"), findViewById(R.id.test_file).getDrawingCache(), false);				
			}
		});
	}

	/**
	 * Any existing file is deleted before writing. asJpeg true writes JPEG at quality 80; false
	 * writes PNG, which ignores the quality value. On any Throwable, including a null bitmap, the
	 * partial file is deleted so no truncated image is left.
	 */
	public static void saveBitmap(File file, Bitmap bitmap, boolean asJpeg){
		if(file.exists()){
			file.delete();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			if (asJpeg) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			}  else {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			// On the success path the stream is flushed and closed here. The catch block closes it
			// only when something was thrown.
			out.flush();
			out.close();
		}catch (Throwable e){
			e.printStackTrace();
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
			file.delete();
		}
	}

	/**
	 * Decodes the file into a Bitmap. It returns null when the file does not exist, when the data
	 * cannot be decoded, on an IOException, or when decoding runs out of memory. The stream is
	 * closed in the finally block whenever it was opened.
	 */
	public static Bitmap loadBitmap(File file){
		Bitmap bitmap = null;
		FileInputStream in = null;
		try{
			
			if (file.exists()) {
				in = new FileInputStream(file);
				bitmap = BitmapFactory.decodeStream(in);
			}
			
		}catch (IOException e){
			e.printStackTrace();
		}catch (OutOfMemoryError e){
			e.printStackTrace();
		}finally {
			if(in != null){
				try {
					in.close();
				}catch (IOException e){
					e.printStackTrace();
				}
				
			}
		}
		return bitmap;
	}

	/**
	 * Requires shareApi to be set. It is called only from onClick, right after getShareApi and a
	 * successful isSupported check.
	 */
	void shareWebPage() {
		ShareParam shareEntity = createShareParam("应用名称", "test", "https://www.jianshu.com/p/e1c48a00951a", "test description", "https://www.baidu.com/img/bd_logo1.png");
		
		// createShareParam sets no thumbnail. When getThumbData is null, the launcher icon is
		// decoded and converted with ShareUtil.bitmapToByteArray to serve as the thumbnail.
		if (shareEntity.getThumbData() == null) {
			shareEntity.setThumbData(ShareUtil.bitmapToByteArray(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), true));
		}
		
		// The listener is attached before share so that the result is delivered to shareCallback.
		shareApi.setShareListener(shareCallback);
		shareApi.share(shareEntity);
	}
	
	/**
	 * Builds a webpage-type ShareParam. The five arguments are stored as given, with no checks and
	 * no thumbnail.
	 */
	public static ShareParam createShareParam(String appName, String title, String webUrl, String description, String imgUrl) {
		ShareParam param = new ShareParam();
		param.setMessageType(ShareParam.TYPE_WEBPAGE);
		param.setAppName(appName);
		param.setTitle(title);
		param.setWebUrl(webUrl);
		param.setDescription(description);
		param.setImageUrl(imgUrl);
		return param;
	}

	@Override
	public void onClick(View v) {
		Tracker.onClick(v);

		// WXSession is the starting value, so any view id not matched below also shares to a
		// WeChat session.
		ShareSdk.ShareType type = ShareSdk.ShareType.WXSession;
		if (v.getId() == R.id.share_weixin) {
			type = ShareSdk.ShareType.WXSession;
		} else if (v.getId() == R.id.share_weixin_pyq) {
			type = ShareSdk.ShareType.WXTimeLine;
		} else if (v.getId() == R.id.share_weibo) {
			// Weibo keeps the default share type
		}	else if (v.getId() == R.id.share_qq) {
			type = ShareSdk.ShareType.QQ;
		} else if (v.getId() == R.id.share_qq_zone) {
			type = ShareSdk.ShareType.QQZone;
		}

		// A new API object is created on every click and replaces the previous one in shareApi.
		shareApi = ShareSdk.getShareApi(type, this);
		
		// When isSupported is false, nothing is shared and only a fixed toast text is shown.
		if (shareApi.isSupported()) {
			shareWebPage();
		} else {
			Toast.makeText(this, "不支持", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// The guard covers the case where no platform button has been clicked yet. The intent goes
		// to the most recently created API.
		if (shareApi != null) {
			shareApi.onNewIntent(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Same guard as onNewIntent. All three result arguments are passed through unchanged.
		if (shareApi != null) {
			shareApi.onActivityResult(requestCode, resultCode, data);
		}
	}

	
}

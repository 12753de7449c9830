/*
 * Hosts a two-page home screen: a pager with the book store page at position 0 and the bookcase
 * page at position 1, whose arguments come from the launch intent's extras and data. Event bus
 * subscribers let other screens switch pages and pass on web navigation events. isOpenUrl decides
 * whether the back key goes to an open web page or to the double-press exit logic. On creation the
 * activity also asks a server for the latest version. The reply reaches showUpdateDialog through
 * the handler, and a confirmed update downloads the APK, checks its package name and signatures,
 * and opens it.
 */
package com.pellavia.project.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellavia.project.R;
import com.pellavia.project.activity.base.AppApplication;
import com.pellavia.project.activity.base.BaseActivity;
import com.pellavia.project.adapter.IndexFragmentAdapter;
import com.pellavia.project.callback.BackHandledInterface;
import com.pellavia.project.callback.DownLoadManager;
import com.pellavia.project.callback.IDialogInterface;
import com.pellavia.project.constant.REQUESTCODE;
import com.pellavia.project.fragment.BackHandledFragment;
import com.pellavia.project.fragment.BookCaseFragment;
import com.pellavia.project.fragment.BookStoreFragment;
import com.pellavia.project.mode.BackListener;
import com.pellavia.project.mode.JeepEvent;
import com.pellavia.project.mode.JeepWeb;
import com.pellavia.project.mode.ScrollEvent;
import com.pellavia.project.mode.UrlJeepEvent;
import com.pellavia.project.mode.VersionData;
import com.pellavia.project.mode.WebDataEvent;
import com.pellavia.project.mode.WebJeepEvent;
import com.pellavia.project.okhttp.OkHttpClientManager;
import com.pellavia.project.okhttp.PostUtil;
import com.pellavia.project.utils.FileLibrary;
import com.pellavia.project.utils.FileUtils;
import com.pellavia.project.utils.JsonUtils;
import com.pellavia.project.utils.PwdUtils;
import com.pellavia.project.utils.SpUtils;
import com.pellavia.project.utils.Utils;
import com.pellavia.project.view.CustomViewPager;
import com.pellavia.project.view.UpdateDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabRootActivity extends BaseActivity implements
		BackHandledInterface {

	private IndexFragmentAdapter mIndexFragmentAdapter;
	/** 支持viewpager的滑动切换效果 */
	@BindView(R.id.index_viewpager)
	CustomViewPager indexViewpager;
	/** 判断是否需要退出activity 第一个fragment */
	private static Boolean isQuit = false;
	/**
	 * Fragment that gets the first chance to consume the back key. Fragments set it through
	 * setSelectedFragment, and it may be null.
	 */
	private BackHandledFragment mBackHandedFragment;
	/** 文件保存路劲 */
	private String pathString = null;
	/**
	 * Set when a UrlJeepEvent selects position 0. While it is set, the back key is reported as a
	 * BackListener event and the activity does not exit.
	 */
	private boolean isOpenUrl = false;
	/** 定时 */
	Timer timer = new Timer();
	@BindView(R.id.rl_root)
	RelativeLayout mRlRoot;
	private UpdateDialog updateDialog;
	/**
	 * Last parsed version reply. onRequestPermissionsResult reads it again when write permission
	 * is granted after the update dialog asked for it.
	 */
	private VersionData versionData = null;
	/**
	 * 不升级
	 */
	protected static final int UPDATE_NOT = 0;
	/**
	 * 可选升级
	 */
	protected static final int UPDATE_CAN = 1;
	/**
	 * 强制升级
	 */
	protected static final int UPDATE_MUST = 2;
	/**
	 * 切换到引导界面
	 */
	protected static final int VIEWPAGER_GUIDE = 3;
	/**
	 * Update level of the dialog shown last, reused when the download starts from the permission
	 * callback.
	 */
	private int mFlag;

	/**
	 * Created on the thread that builds the activity, so results reach showUpdateDialog there.
	 * UPDATE_NOT and any other value do nothing.
	 */
	@SuppressLint("HandlerLeak")
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case UPDATE_CAN:
				// 可选升级
				mFlag = UPDATE_CAN;
				showUpdateDialog(UPDATE_CAN, (VersionData) msg.obj);
				break;
			case UPDATE_MUST:
				// 强制升级
				mFlag = UPDATE_MUST;
				showUpdateDialog(UPDATE_MUST, (VersionData) msg.obj);
				break;
			default:
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_root);
		ButterKnife.bind(this);

		// The per-member database is opened only when a member id is stored. onDestroy closes it.
		String memberID = SpUtils.getMember_ID(this);
		if (!TextUtils.isEmpty(memberID)) {
			AppApplication.setGreenDao(memberID);
		}
		// initView uses indexViewpager, which the bind call above fills in.
		initView();
		// 检测版本更新
		checkVersionTask();
	}
	
	/**动态处理权限**/
	private void initLimit(){
		if (Build.VERSION.SDK_INT >= 23) {
			// Request code 123 has an empty case in onRequestPermissionsResult, so this request
			// has no follow-up.
			ActivityCompat.requestPermissions(this, 
					new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
					"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_SETTINGS",
					"android.permission.WRITE_APN_SETTINGS"}, 123);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(JeepEvent event) {
		super.onEventMainThread(event);
		if (event != null) {
			int jeepPosition = event.getJeepPosition();
			indexViewpager.setCurrentItem(jeepPosition);
			// For any page other than the bookcase, the event's tag and url are passed on as a
			// WebJeepEvent.
			if (jeepPosition != 1) {
				WebJeepEvent jeepEvent = new WebJeepEvent();
				jeepEvent.setTag(event.getTag());
				jeepEvent.setUrl(event.getUrl());
				EventBus.getDefault().post(jeepEvent);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(JeepWeb jeepWeb) {
		super.onEventMainThread(jeepWeb);
		if (jeepWeb == null || !jeepWeb.isJeepWeb()) {
			return;
		}
		// Switches to the store page and posts a WebJeepEvent with tag 4 and no url.
		indexViewpager.setCurrentItem(0);
		WebJeepEvent jeepEvent = new WebJeepEvent();
		jeepEvent.setTag(4);
		EventBus.getDefault().post(jeepEvent);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(UrlJeepEvent jeepEvent) {
		super.onEventMainThread(jeepEvent);
		if (jeepEvent != null) {
			// Only position 0 sets isOpenUrl. A BackListener whose isBack is false clears it.
			if (jeepEvent.getPosition() == 0) {
				isOpenUrl = true;
			}
			indexViewpager.setCurrentItem(jeepEvent.getPosition());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BackListener backListener) {
		super.onEventMainThread(backListener);
		// onBackPressed posts BackListener(true), which this subscriber also receives and which
		// leaves the flag set.
		if (!backListener.isBack()) {
			isOpenUrl = false;
		}
	}

	private void initView() {
		List<Fragment> listFragment = new ArrayList<Fragment>();
		Intent intent = getIntent();
		// getDataString is null when the intent carries no data URI, and the isEmpty checks below
		// allow for that.
		String uriPath = intent.getDataString();
		Bundle bundle = intent.getExtras();
		String action = null;
		String urlBook = null;
		if (bundle != null) {
			action = bundle.getString("action");
			urlBook = bundle.getString("url");
		}
		if (!TextUtils.isEmpty(uriPath)) {
			Log.e("tageee", uriPath);
		}
		// Drops the first 7 characters of the data string and decodes the rest. It is kept as
		// pathString only if that file exists.
		if (!TextUtils.isEmpty(uriPath) && uriPath.length() > 7) {
			String uri = Uri.decode(uriPath.substring(7));
			File file = new File(uri);
			if (file.exists()) {
				pathString = uri;
			}
		}
		// Builds exactly two pages in order. Page 0 gets action and url only for the viewproduct
		// action, and page 1 gets pathString only when a local file was found.
		for (int i = 0; i < 2; i++) {
			switch (i) {
			case 0:
				if (!TextUtils.isEmpty(action) && action.equals("viewproduct")) {
					BookStoreFragment bookStoreFragment = new BookStoreFragment();
					Bundle bookStoreArgs = new Bundle();
					bookStoreArgs.putString("action", action);
					bookStoreArgs.putString("url", urlBook);
					bookStoreFragment.setArguments(bookStoreArgs);
					listFragment.add(bookStoreFragment);
				} else {
					listFragment.add(new BookStoreFragment());
				}
				break;
			case 1:
				if (!TextUtils.isEmpty(pathString)) {
					BookCaseFragment bookCaseFragment = new BookCaseFragment();
					Bundle bookCaseArgs = new Bundle();
					bookCaseArgs.putString("pathString", pathString);
					bookCaseFragment.setArguments(bookCaseArgs);
					listFragment.add(bookCaseFragment);
				} else {
					listFragment.add(new BookCaseFragment());
				}
				break;
			}

		}
		mIndexFragmentAdapter = new IndexFragmentAdapter(
				getSupportFragmentManager(), listFragment);
		indexViewpager.setAdapter(mIndexFragmentAdapter);
		/**
		 * 设置预加载的页数
		 */
		indexViewpager.setOffscreenPageLimit(2);
		// Opening a local file lands on the bookcase page instead of the store.
		if (!TextUtils.isEmpty(pathString)) {
			indexViewpager.setCurrentItem(1);
		}
		// Only selecting page 1 posts a ScrollEvent. Scroll progress and state changes are
		// ignored.
		indexViewpager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						/**
						 * 切换到书架页时发送滚动事件
						 */
						if (position == 1) {
							EventBus.getDefault().post(new ScrollEvent(position));
						}
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});

	}

	@Override
	public void finish() {
		// 删除无密状态下的文件夹
		FileUtils.delteFiles(PwdUtils.geNoPwdSDPath(this));
		super.finish();
	}

	/**
	 * 友盟用于回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Forwards every result to UMShareAPI after the base class has handled it.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// While a URL page is open, the key is only reported as BackListener(true) and nothing
		// else happens.
		if (isOpenUrl) {
			EventBus.getDefault().post(new BackListener(true));
			return;
		}
		if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
			// The first press shows a toast and sets isQuit. A second press within 2000 ms pops a
			// fragment back stack entry if there is one, otherwise it runs the default back
			// handling.
			if (!isQuit) {
				isQuit = true;
				Toast.makeText(getBaseContext(), "再按一次退出该系统",
						Toast.LENGTH_SHORT).show();

				// 利用定时器，2000毫秒后，执行TimerTask的run方法
				TimerTask exitTask = new TimerTask() {

					@Override
					public void run() {
						isQuit = false;
					}
				};
				// The task runs on the Timer's own thread and only resets the static flag, which
				// is shared by every instance of this activity.
				timer.schedule(exitTask, 2000);
			} else {
				if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
					super.onBackPressed();
				} else {
					getSupportFragmentManager().popBackStack();
				}
			}
		}
	}

	@Override
	public void setSelectedFragment(BackHandledFragment backHandledFragment) {
		// The last fragment to call this receives later back presses.
		this.mBackHandedFragment = backHandledFragment;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes an update dialog that is still open, so it does not outlive the window.
		if (null != updateDialog) {
			updateDialog.dismiss();
			updateDialog = null;
		}
		AppApplication.CloseDao();
	}

	/**
	 * Posts appType 3 and the installed version name. onError sends UPDATE_NOT, which the handler
	 * ignores.
	 */
	public void checkVersionTask() {
		HashMap<String, String> params = new HashMap<>();
		params.put("appType", "3");
		params.put("appVersion", Utils.getVersionName(this));
		PostUtil.post(this, "http://www.app.example:9001/api/appv2//GetAppVersion", params,
				new OkHttpClientManager.ResultCallback<String>() {
					@Override
					public void onError(Request request, Exception e) {
						e.printStackTrace();
						Message message = Message.obtain();
						message.what = UPDATE_NOT;
						handler.sendMessage(message);
					}

					@Override
					public void onResponse(String response) {
						try {
							Gson gson = new Gson();
							Log.e("tag", response);
							versionData = gson.fromJson(
									JsonUtils.getData1(response),
									VersionData.class);
						} catch (JsonSyntaxException e) {
							Message message = Message.obtain();
							message.what = UPDATE_NOT;
							handler.sendMessage(message);
							e.printStackTrace();
						}
						Message message = Message.obtain();

						// The rank text sets the level: the forced string gives UPDATE_MUST, the
						// optional string gives UPDATE_CAN, and anything else gives UPDATE_NOT. A
						// null versionData leaves what at 0, which equals UPDATE_NOT.
						if (versionData != null) {
							if ("强制更新".equals(versionData.getRank())) {
								// 强制更新
								message.what = UPDATE_MUST;
								message.obj = versionData;
							} else if ("可选更新".equals(versionData.getRank())) {
								// 可选更新
								message.what = UPDATE_CAN;
								message.obj = versionData;
							} else {
								// 无需更新
								message.what = UPDATE_NOT;
							}
						}
						handler.sendMessage(message);
					}
				}, this);

	}

	@SuppressLint("InlinedApi")
	protected void showUpdateDialog(final int flag, final VersionData data) {
		// The dialog is built only once, from the first data given; later calls reuse it and only
		// replace its listener. Literal backslash-n pairs in the server text become real line
		// breaks, and the last argument is true only for a forced update.
		if (null == updateDialog) {
			updateDialog = new UpdateDialog(this, data.getContent().replace(
					"\\n", "\n"), data.getTitle(), data.getButton(),
					null,
					flag == UPDATE_MUST);
		}
		updateDialog.setOnDialogListener(new UpdateDialog.DialogListener() {

			@Override
			public void onCancle() {
				if (null != updateDialog) {
					updateDialog.dismiss();
				}

			}

			@Override
			public void onConfirm() {
				if (null != updateDialog) {
					updateDialog.dismiss();
				}
				// From API 16 the write permission is checked first. If it is missing, the request
				// goes through requestPermission with code 101, and the download starts later from
				// onRequestPermissionsResult using versionData and mFlag.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					if (ActivityCompat
							.checkSelfPermission(
									TabRootActivity.this,
									Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
								"需要保存文件的权限", 101);
					} else {
						downLoadApk(data.getDownUrl(), flag);
					}
				} else {
					downLoadApk(data.getDownUrl(), flag);
				}
			}
		});
		if (null != updateDialog) {
			updateDialog.show();
		}
	}
	
	public void requestPermission(final String permission, String rationale, final int requestCode){
		// When a rationale should be shown, the permission is requested only after the user
		// confirms the explanation dialog.
		if(ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
			Utils.showDialog(this, rationale, "需要权限", "取消", "确认", new IDialogInterface(){

				@Override
				public void onCancelClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}

				@Override
				public void onOKClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					ActivityCompat.requestPermissions(TabRootActivity.this,
							new String[]{permission},
							requestCode);
				}
			});
		} else {
			ActivityCompat.requestPermissions(this,
					new String[]{permission},
					requestCode);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		switch (requestCode) {
		case 101:
			// Only the first result is checked, matching the single permission requested with this
			// code.
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				if(null != versionData){
					downLoadApk(versionData.getDownUrl(), mFlag);
				}
			} else{
				Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case REQUESTCODE.REQUEST_CONTRACTS_PERMISSION:
			if(grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED){
				// A grant for this code is passed on as a WebDataEvent with tag 1.
				WebDataEvent dataEvent = new WebDataEvent();
				dataEvent.setTag(1);
				EventBus.getDefault().post(dataEvent);
			} else{
				Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case 123:
			break;
		}
	}
	private void downLoadApk(final String downUrl, final int flag){
		// The APK is cached in the update directory under the last path segment of the URL. A file
		// left from an earlier run is reused if it passes hasSameSignature; otherwise it is
		// deleted and downloaded again.
		String dirPath = FileUtils.getDir("update");
		String fileName = getFileName(downUrl);
		final File file = new File(dirPath, fileName);
		if(file.exists()){
			if(file.isFile() && hasSameSignature(file)){
				FileLibrary.openFile(TabRootActivity.this, file);
				return;
			}
			file.delete();
		}
				
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage("正在下载更新");
		// Returning true for the back key consumes it, so back cannot close the progress dialog.
		// Only the callbacks below dismiss it.
		pd.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});
		pd.show();
		
		DownLoadManager.downloadFileAsny(downUrl, file.getAbsolutePath(),
				new DownLoadManager.CallBack() {
					@Override
					public void onResponse(String s) {
						pd.dismiss();
						// s is the saved path. A file that fails the signature check is deleted
						// and the error dialog appears. If no file exists there, only the progress
						// dialog closes.
						File file = new File(s);
						if (file.exists()) {
							if (hasSameSignature(file)) {
								FileLibrary.openFile(TabRootActivity.this, file);
							} else {
								file.delete();
								showErrorDialog(downUrl, flag);
							}
						}
					}

					@Override
					public void onError(Exception e) {
						pd.dismiss();
						showErrorDialog(downUrl, flag);
					}

					@Override
					public void onDownLoad(int currentSize, int totalSize) {
						super.onDownLoad(currentSize, totalSize);
						// Sizes are bytes; for example, 3145728 of 10485760 shows as 3.00M/10.00M.
						pd.setMax(totalSize);
						pd.setProgress(currentSize);
						pd.setProgressNumberFormat(String.format("%.2fM/%.2fM",
								1.0f * currentSize / 1024 / 1024,
								1.0f * totalSize / 1024 / 1024));
					}
				});
	}
	private void showErrorDialog(final String downUrl, final int flag){
		// onCancelClick retries the same download. onOKClick ends the process for a forced update
		// and otherwise only closes the dialog.
		Utils.showDialog(this, "因为网络原因或者未知原因下载失败,请重试", "提示",
				"重试", flag == UPDATE_MUST ? "退出" : "下次更新",
				new IDialogInterface() {
					
					@Override
					public void onOKClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if(flag == UPDATE_MUST){
							android.os.Process.killProcess(android.os.Process
									.myPid());
						}
					}
					
					@Override
					public void onCancelClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						downLoadApk(downUrl, flag);
						
					}
				});
	}
	/**
	 * Accepts the APK only if it parses, has at least one signature, names this app's package, and
	 * its signature array equals the installed app's element by element. A failed lookup of the
	 * installed package returns false.
	 */
	private boolean hasSameSignature(File apk) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
					PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| installed.signatures == null) {
				return false;
			}
			return getPackageName().equals(archive.packageName)
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	private String getFileName(String filePath){
		// For example, "/files/app.apk" gives "app.apk"; a string with no slash is returned
		// unchanged.
		int start = filePath.lastIndexOf("/");
		if(start >= 0){
			filePath = filePath.substring(start + 1, filePath.length());
		}
		return filePath;
	}

	/**
	 * 调用系统的应用商店下载
	 */
	public void startDownloadActivity() {
		// Opens the handler for market URIs, pointed at this app's package name.
		String uri = "market://details?id=" + getPackageName();
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(Uri.parse(uri));
		startActivity(marketIntent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

}

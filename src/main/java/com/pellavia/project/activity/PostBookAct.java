/*
 * Collects a work to publish. The work file can come from a "pathString" extra or from the system
 * content picker, and the picker also supplies an optional preview and cover. The screen also
 * gathers a kind from three exclusive check boxes, a type chosen from a server list, prices, share
 * settings and chosen friends. Publishing takes two calls: post first asks the server for a
 * product id, then upload sends every field and file with that id while a percent bar follows the
 * upload's progress. Picked content that is not a plain file is first copied into the cache
 * directory.
 */
package com.pellavia.project.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pellavia.project.R;
import com.pellavia.project.activity.base.BaseActivity;
import com.pellavia.project.constant.URL;
import com.pellavia.project.mode.ResponseInfo;
import com.pellavia.project.okhttp.OkHttpClientManager;
import com.pellavia.project.okhttp.PostUtil;
import com.pellavia.project.okhttp.ProgressListener;
import com.pellavia.project.utils.JsonUtils;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a new work: its file, preview, cover, kind, type, prices and sharing, uploaded under a
 * new product id.
 */
public class PostBookAct extends BaseActivity {
    /**
     * Request codes for startActivityForResult; onActivityResult tells the four pickers apart by
     * them, so they must stay distinct.
     */
    private static final int PICK_IMAGE = 1;
    private static final int PICK_BOOK = 2;
    private static final int PICK_PRE_BOOK = 3;
    private static final int PICK_FRIENDS = 4;
    TextView mTvTitle;
    ImageView mIvPost;
    TextView mTvBook;
    TextView mTvPreBook;
    CheckedTextView chCommon;
    CheckedTextView chOriginal;
    CheckedTextView chBook;
    TextView tvBookName;
    EditText etBookName;
    TextView tvBookType;
    SwitchButton switchList;
    TextView tvAddPackage;
    TextView tvBookPrice;
    EditText etBookPrice;
    EditText etDesc;
    TextView tvPostBook;
    RelativeLayout mRlList;
    LinearLayout mLlHideList;
    RelativeLayout mRlWorkType;
    EditText mEtShareNum;
    RelativeLayout mRlShare;
    SwitchButton mSbShare;
    RelativeLayout mRlparent;
    RelativeLayout mRlShareBtn;
    EditText etBookPrice2;
    SwitchButton mSbFreeBtn;
    RelativeLayout mRlWorkPrice;
    RelativeLayout mRlWorkerPrice;
    TextView mTvFree;
    LinearLayout mLlSellWay;
    /**
     * Only bookFile is required to publish; the other two are added to the upload only when set.
     */
    private File imgFile;
    private File bookFile;
    private File preBookFile;
    /** 0 common, 1 original, 2 book. */
    private int kind;
    /**
     * Both stay empty strings until the type dialog or the friend picker sets them. The picker's
     * result replaces friendsId and is null if it returned no "friendsId" extra.
     */
    private String bookType = "";
    private String friendsId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_book);
        ButterKnife.bind(this);
        mTvTitle.setText("发布作品");
        // Selects the common kind so that one box shows as checked from the start.
        check(chCommon, 0);
        // A caller may pass the work file's path. An empty or missing extra leaves bookFile null,
        // and the user must then pick the file.
        String pathString = getIntent().getStringExtra("pathString");
        if (!TextUtils.isEmpty(pathString)) {
            bookFile = new File(pathString);
            mTvBook.setText(bookFile.getName());
        }
        // The share count input and the share button show only while sharing is on.
        mSbShare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mEtShareNum.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                mRlShareBtn.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // The price inputs are hidden while the free switch is on; upload then sends both prices
        // as "0", whatever the fields hold.
        mSbFreeBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mLlSellWay.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * The one click entry for every bound view, told apart by id; an id that is not listed does
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftbtn:
                finish();
                break;
            case R.id.iv_post_img:
                pick("image/*", PICK_IMAGE);
                break;
            case R.id.tv_book:
                pick("*/*", PICK_BOOK);
                break;
            case R.id.tv_pre_book:
                pick("*/*", PICK_PRE_BOOK);
                break;
            case R.id.ch_common:
                check(chCommon, 0);
                break;
            case R.id.ch_original:
                check(chOriginal, 1);
                break;
            case R.id.ch_book:
                check(chBook, 2);
                break;
            case R.id.tv_book_type:
                getBookTypes();
                break;
            case R.id.rl_list:
                // Clicking the row flips the list switch itself, and the hidden list section
                // follows the switch's new state.
                switchList.toggle();
                mLlHideList.setVisibility(switchList.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_door2:
                // Passes the current friend ids to the friend screen; its answer comes back under
                // PICK_FRIENDS.
                Intent intent = new Intent(this, FriendsActivity.class);
                intent.putExtra("customeInfo", friendsId);
                startActivityForResult(intent, PICK_FRIENDS);
                break;
            case R.id.tv_post_book:
                post();
                break;
        }
    }

    /**
     * Makes the three boxes act like radio buttons and records the kind. For example,
     * check(chBook, 2) unchecks the other two boxes and sets kind to 2.
     */
    private void check(CheckedTextView checked, int kind) {
        this.kind = kind;
        chCommon.setChecked(checked == chCommon);
        chOriginal.setChecked(checked == chOriginal);
        chBook.setChecked(checked == chBook);
    }

    private void pick(String type, int requestCode) {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for content that can be opened as a
        // stream, which toFile relies on.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves all earlier choices untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PICK_FRIENDS) {
            friendsId = data.getStringExtra("friendsId");
            return;
        }
        // Every other request code brings back a content uri, which is turned into a readable file
        // before use.
        File file = toFile(data.getData());
        if (file == null) {
            Toast.makeText(this, "无法读取所选文件", Toast.LENGTH_SHORT).show();
        } else if (requestCode == PICK_IMAGE) {
            imgFile = file;
            // The cover preview is decoded at full size straight from the file.
            mIvPost.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        } else if (requestCode == PICK_BOOK) {
            bookFile = file;
            mTvBook.setText(file.getName());
        } else if (requestCode == PICK_PRE_BOOK) {
            preBookFile = file;
            mTvPreBook.setText(file.getName());
        }
    }

    /** A file: uri is the file itself; other content is copied into the cache to be uploaded. */
    private File toFile(Uri uri) {
        // For file: uris the path is used as it is, with no copy.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // The copy is named after the uri's last path segment, so two picks with the same last
        // segment write to the same cache file.
        File file = new File(getCacheDir(), uri.getLastPathSegment());
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            in.close();
            return file;
        } catch (IOException | RuntimeException e) {
            // Any failure caught while copying yields null, and onActivityResult then shows a
            // toast and keeps the earlier choice.
            return null;
        }
    }

    private void getBookTypes() {
        // Asks the server for the list of work types with no parameters. The data part of the
        // reply, taken out by JsonUtils.getData1, is read as a JSON string array and offered in a
        // dialog.
        PostUtil.post(this, URL.GET_BOOK_TYPE_URL, new HashMap<String, String>(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(PostBookAct.this, "获取类型失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                final String[] types;
                try {
                    types = new Gson().fromJson(JsonUtils.getData1(response), String[].class);
                } catch (RuntimeException e) {
                    // A reply whose data does not parse as a string array ends like a network
                    // error: a toast and no dialog.
                    Toast.makeText(PostBookAct.this, "获取类型失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                new AlertDialog.Builder(PostBookAct.this).setTitle("作品类型")
                        .setItems(types, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // types is final so the click handler can index it; the chosen
                                // entry becomes the type sent by upload.
                                bookType = types[which];
                                tvBookType.setText(bookType);
                            }
                        }).show();
            }
        }, this);
    }

    private void post() {
        // Both checks run before any network call: the work file must exist as a regular file, and
        // the title must not be blank.
        if (bookFile == null || !bookFile.isFile()) {
            Toast.makeText(this, "请选择作品文件", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etBookName.getText().toString().trim())) {
            Toast.makeText(this, "请输入作品名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading dialog covers only the id request; upload shows its own progress dialog.
        showloading("正在提交....");
        PostUtil.post(this, URL.GET_BOOK_ID_URL, new HashMap<String, String>(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                hideloading();
                Toast.makeText(PostBookAct.this, "网络错误,请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                hideloading();
                // A reply that does not parse, or that parses with a failure flag, stops here. On
                // success its data is the product id passed to upload.
                ResponseInfo info = JsonUtils.getJson(response, ResponseInfo.class);
                if (info == null || !info.isSuccess()) {
                    Toast.makeText(PostBookAct.this, "获取作品编号失败", Toast.LENGTH_SHORT).show();
                } else {
                    upload(info.getData());
                }
            }
        }, this);
    }

    private void upload(String productId) {
        boolean free = mSbFreeBtn.isChecked();
        // The form values mix ints, strings and File objects, and the two optional files are left
        // out entirely rather than sent empty.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ProductId", productId);
        params.put("Title", etBookName.getText().toString().trim());
        params.put("Kind", kind);
        params.put("Type", bookType);
        // Switch states are sent as 1 or 0.
        params.put("IsList", switchList.isChecked() ? 1 : 0);
        // When the work is free, both prices are forced to "0" even if the hidden fields still
        // hold numbers; otherwise the text is sent as entered.
        params.put("Price", free ? "0" : etBookPrice.getText().toString());
        params.put("Price2", free ? "0" : etBookPrice2.getText().toString());
        params.put("Desc", etDesc.getText().toString());
        params.put("IsShare", mSbShare.isChecked() ? 1 : 0);
        params.put("ShareNum", mEtShareNum.getText().toString());
        params.put("FriendIds", friendsId);
        params.put("File", bookFile);
        if (preBookFile != null) params.put("PreviewFile", preBookFile);
        if (imgFile != null) params.put("Cover", imgFile);
        // A horizontal percent dialog that touches outside cannot close, so it stays until
        // finishUpload dismisses it.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在上传");
        pd.show();
        PostUtil.upLoadFile(this, URL.ADD_BOOK_URL, params, new ProgressListener() {
            @Override
            public void onProgress(final long written, final long total, boolean done) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pd.setMax(100);
                        // The percent is written*100/total, with total raised to at least 1 so
                        // that a zero total cannot divide by zero; for example, 512 of 2048 bytes
                        // gives 25. The product is computed in long, so large files do not
                        // overflow before the division.
                        pd.setProgress((int) (written * 100 / Math.max(total, 1)));
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure is passed on as a null info, which finishUpload treats as a
                // failure.
                finishUpload(pd, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, before the switch to the UI thread; a null parse result
                // counts as a failure.
                finishUpload(pd, JsonUtils.getJson(response.body().string(), ResponseInfo.class));
            }
        });
    }

    /**
     * The shared end of an upload: it closes the progress dialog, then closes the screen on
     * success. On failure the screen stays open with the entered data, and a retry starts again
     * from a new product id.
     */
    private void finishUpload(final ProgressDialog pd, final ResponseInfo info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pd.dismiss();
                if (info != null && info.isSuccess()) {
                    Toast.makeText(PostBookAct.this, "发布成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(PostBookAct.this, "发布失败,请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

/*
 * Lets the user rate one goods item, write a text and attach up to MAX_IMG pictures, then submits
 * the evaluation through OrderListModel. The picked images live in the ImageSelectAdapter held by
 * entity, which also holds the content field and the rating bar. Submitting with images runs three
 * asynchronous stages: Luban compresses every path, UploadMultiFile posts the compressed files,
 * and the upload listener passes the returned server path string to save. Without images, save
 * runs at once with an empty string. The model listener handles the final reply and closes the
 * page with result code 102 on success.
 */
package com.quadevan.hotel.activity.personal.order;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.UploadMultiFile;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.adapter.ImageSelectAdapter;
import com.quadevan.hotel.entity.EvaluateEntity;
import com.quadevan.hotel.entity.PublicEntity;
import com.quadevan.hotel.info.Constants;
import com.quadevan.hotel.info.InterfaceData;
import com.quadevan.hotel.model.OrderListModel;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 评价订单里的一件商品(extras: id = goodsInfoId, imag = 商品图): 评分、文字、最多 6 张图。
 * 有图时先压缩上传(file/uploadFile)拿到服务器路径, 再提交评价; 成功后返回 102 和 isEvaluate=true。
 */
public class EvaluateActivity extends BaseActivity {
    /**
     * Caps the number of grid cells and is also the selection limit handed to the gallery picker.
     */
    private static final int MAX_IMG = 6;
    /**
     * Holds the goods id, the content EditText, the rating bar and the image adapter; initView
     * fills it before any click can read it.
     */
    private EvaluateEntity entity = new EvaluateEntity();
    private OrderListModel model;
    private UploadMultiFile uploadMultiFile;
    /**
     * Checked before the gallery opens; if PermissionsUtil reports them missing, they are
     * requested first.
     */
    private String[] permission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * Gallery result handler: on success the returned list replaces the adapter's whole selection
     * instead of being appended; the other callbacks do nothing.
     */
    private IHandlerCallBack callBack = new IHandlerCallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<String> photoList) {
            entity.getAdapters().setData(photoList);
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError() {
        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    protected int findViewByLayout() {
        return R.layout.app_activity_evaluate;
    }

    @Override
    protected void initView() {
        BaseTitleBar baseTitle = findViewById(R.id.baseTitle);
        setImmerseLayout(baseTitle.layout_title, false);
        ImageView goods = findViewById(R.id.app_iv_goods);
        // The imag extra is a relative path and is appended to Constants.SERVERIP to form the
        // image URL.
        ImageLoadUtils.showImageView(this, R.drawable.ic_stub, Constants.SERVERIP + getIntent().getStringExtra("imag"), goods);
        entity.setGoodsInfoId(getIntent().getStringExtra("id"));
        entity.setContent((EditText) findViewById(R.id.app_et_content));
        entity.setSocore((RatingBar) findViewById(R.id.app_rb_score));
        // The adapter's add cell calls pickImages, so the permission check runs on every attempt
        // to add images.
        entity.setAdapters(new ImageSelectAdapter(this, MAX_IMG, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImages();
            }
        }));
        ((GridView) findViewById(R.id.app_gv_imgs)).setAdapter(entity.getAdapters());
    }

    @Override
    protected void initData() {
        model = new OrderListModel(this);
        uploadMultiFile = new UploadMultiFile(this);
    }

    @Override
    protected void addListener() {
        findViewById(R.id.app_btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastDoubleClick.isFastDoubleClick()) {
                    submit();
                }
            }
        });
        // One listener serves the evaluation request (request code 1), and every path through it
        // stops the loading started in submit.
        model.setBackDataLisener(new BaseModel.BackDataLisener<String>() {
            @Override
            public void onSuccess(String data, int requestCode) {
                stopLoading();
                PublicEntity result = GsonUtils.gsonToObject(data, PublicEntity.class);
                // A resultState of "1" means success: the caller receives result code 102 with
                // isEvaluate true and this page closes. Any other state shows the server message.
                if ("1".equals(result.getResultState())) {
                    ToastUtils.showToast("评价成功", 1);
                    Intent intent = new Intent();
                    intent.putExtra("isEvaluate", true);
                    setResult(102, intent);
                    finish();
                } else {
                    ToastUtils.showToast(result.getMsg(), 100);
                }
            }

            @Override
            public void onError(Exception e, int requestCode) {
                onNet();
            }

            @Override
            public void onNet() {
                stopLoading();
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
        // Handles the image upload reply. Only state "1" continues to save, passing the data
        // string as the imgs value. A null parse or any other state stops loading here, because
        // save will not run.
        uploadMultiFile.setOnResultLisener(new UploadMultiFile.OnResultLisener() {
            @Override
            public void UploadSuccess(String result) {
                HttpResult<String> httpResult = GsonUtils.getInstance().gsonJson(result, new TypeToken<HttpResult<String>>() {
                }.getType());
                if (httpResult != null && "1".equals(httpResult.getState())) {
                    save(httpResult.getData());
                } else {
                    stopLoading();
                    ToastUtils.showToast(httpResult == null ? "图片上传失败" : httpResult.getMsg(), 100);
                }
            }

            @Override
            public void UoloadFail(IOException e) {
                stopLoading();
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
    }

    /**
     * Opens the picker straight away when the permissions are held, otherwise only after the user
     * grants them; a denial only shows a toast.
     */
    private void pickImages() {
        if (PermissionsUtil.hasPermission(this, permission)) {
            openGallery();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    openGallery();
                }

                @Override
                public void permissionDenied(String[] permissions) {
                    ToastUtils.showToast("没有相机权限，无法打开相机", 1);
                }
            }, permission);
        }
    }

    private void openGallery() {
        // A new ArrayList copy of the current paths is passed as the picker's starting selection,
        // so the adapter's own list is not handed to the picker.
        GalleryConfig config = SelectPicUtils.getInstance(this).initSelectPic(new ArrayList<>(entity.getAdapters().getData()), MAX_IMG, callBack);
        GalleryPick.getInstance().setGalleryConfig(config).open(this);
    }

    /**
     * Blank or whitespace-only content stops here, before loading starts. With no images, save("")
     * posts at once; otherwise every path is compressed into getFilePath() before uploading.
     */
    private void submit() {
        if (TextUtils.isEmpty(entity.getContent().getText().toString().trim())) {
            ToastUtils.showToast("请输入评价内容", 100);
            return;
        }
        startLoading();
        final List<String> paths = entity.getAdapters().getData();
        if (paths.isEmpty()) {
            save("");
            return;
        }
        // 全部压缩完再一起上传
        final List<String> compressed = new ArrayList<>();
        Luban.with(this)
                .load(paths)
                .ignoreBy(100)
                .setTargetDir(getFilePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        compressed.add(file.getAbsolutePath());
                        if (compressed.size() == paths.size()) {
                            uploadMultiFile.MultiUploadfile(InterfaceData.POST_UPLOAD_IMG, new HashMap<String, String>(), "file", compressed);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        ToastUtils.showToast("压缩出错了", 100);
                    }
                }).launch();
    }

    /** 提交评价; imgs 为上传后的图片路径(逗号分隔), 无图为空 */
    private void save(String imgs) {
        // Builds the form for saveOrderEvaluate with request code 1.
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsInfoId", entity.getGoodsInfoId());
        map.put("content", entity.getContent().getText().toString().trim());
        // The rating is rounded to a whole number; for example, 3.5 stars becomes "4" and 2.4
        // becomes "2".
        map.put("socore", String.valueOf(Math.round(entity.getSocore().getRating())));
        // Turns null into an empty string, so the map never carries a null value.
        map.put("imgs", imgs == null ? "" : imgs);
        model.saveOrderEvaluate(1, map);
    }

    /**
     * Target directory for compressed files: the upload folder under external storage, created
     * with mkdir when it is missing. The returned path ends with a slash.
     */
    private static String getFilePath() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/upload/");
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath() + "/";
    }
}

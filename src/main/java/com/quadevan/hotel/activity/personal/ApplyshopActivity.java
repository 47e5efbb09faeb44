/*
 * Collects a phone number, an ID number and two ID card photos for a shop application, and lets
 * the user pick each photo from the gallery and preview it in the image that was tapped. Tapping
 * either image stores in tag which view should get the result, then opens GalleryPick with the
 * shared callBack. The callBack's onSuccess reads tag to decide where the first chosen path is
 * shown. Confirming shows a success toast and closes the screen. compressImg runs Luban over a
 * list of paths into an upload folder on external storage and gathers the output paths in a local
 * list.
 */
package com.quadevan.hotel.activity.personal;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.easyjet.R;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ApplyshopActivity extends BaseActivity {

    @BindView(R.id.baseTitle)
    BaseTitleBar baseTitle;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.iv_idcard_fm)
    ImageView ivIdcardFm;
    @BindView(R.id.iv_idcard_zm)
    ImageView ivIdcardZm;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Routes the next picked photo: 1 sends it to ivIdcardZm and 2 to ivIdcardFm. myClick sets it
     * before the gallery opens, and onSuccess reads it when the picker returns.
     */
    private int tag=1;
    //选择图片工具
    IHandlerCallBack callBack = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(List<String> photoList) {
            // Only the first path is used because the picker is set up for a single image; an
            // empty list would throw here.
            if (1 == tag) {
                ImageLoadUtils.showImageView(ApplyshopActivity.this, R.drawable.default_head, photoList.get(0), ivIdcardZm);

            } else {
                ImageLoadUtils.showImageView(ApplyshopActivity.this, R.drawable.default_head, photoList.get(0), ivIdcardFm);
            }

        }

        @Override
        public void onError() {

        }
    };
    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_applyshop;
    }

    @Override
    protected void initView() {

        setImmerseLayout(baseTitle.layout_title, false);
    }

    @Override
    protected void addListener() {

        baseTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * btn_title_left belongs to BaseTitleBar. Both this handler and the left-layout listener from
     * addListener end in onBackPressed.
     */
    @OnClick({R.id.iv_idcard_fm, R.id.iv_idcard_zm, R.id.btn_confirm,R.id.btn_title_left})
    public void myClick(View view) {

        switch (view.getId()) {
            case R.id.iv_idcard_fm:
                // Set before the picker opens, because onSuccess runs later and reads tag to
                // choose the target view.
                tag = 2;
                GalleryConfig config = SelectPicUtils.getInstance(this).initSelectPic(new ArrayList<String>(), 1, callBack);
                // multiSelect(false) turns off multiple selection for this pick.
                config.getBuilder().multiSelect(false).build();
                GalleryPick.getInstance().setGalleryConfig(config).open(this);
                break;
            case R.id.iv_idcard_zm:
                // Same flow as the other image, but with tag 1, so the result goes to ivIdcardZm.
                tag = 1;
                GalleryConfig config1 = SelectPicUtils.getInstance(this).initSelectPic(new ArrayList<String>(), 1, callBack);
                config1.getBuilder().multiSelect(false).build();
                GalleryPick.getInstance().setGalleryConfig(config1).open(this);
                break;
            case R.id.btn_confirm:
                ToastUtils.showToast("提交申请成功！", 100);
                onBackPressed();
                break;
            case R.id.btn_title_left:
                onBackPressed();

                break;
        }
    }

    /**
     * Starts the loading indicator and hands the paths to Luban, which compresses them
     * asynchronously into the folder from getFilePath. Each compressed file's absolute path is
     * appended to comppaths in onSuccess, so the list grows by one for each file Luban reports.
     */
    private void compressImg(final List<String> paths) {
        startLoading();
        final List<String> comppaths = new ArrayList<>();
        Luban.with(this)
                .load(paths)                                   //传入要压缩的图片
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .setTargetDir(getFilePath())                        //设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Rejects empty paths and GIFs, matched without regard to case (for
                        // example "A.GIF"), so Luban does not compress them.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtil.e("TAG-path", file.getAbsolutePath());
                        comppaths.add(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }


    //获取缓存路径
    private static String getFilePath() {
        // Builds the folder path from the external storage root plus "/upload/". mkdir creates
        // only this last folder, and the path is returned whether or not creation succeeded.
        String url = Environment.getExternalStorageDirectory().getAbsolutePath() + "/upload/";
        File file = new File(url);
        if (!file.exists()) {
            file.mkdir();
        }
        return url;
    }
}

/*
 * Lets the user view and edit their profile: avatar, display name, sex and birthday, starting from
 * values passed in the launching Intent. Sex and birthday are chosen in picker dialogs and sent
 * through UploadTextModel with request flag 1 or 2. The replies come back to onSuccess, which
 * updates the screen and SharedPreferences only when resultState is "1". A new avatar is picked
 * and cropped through GalleryPick, compressed with Luban into an upload folder, then sent by
 * UploadMultiFile, whose callbacks are posted to the handler before they touch views. The name is
 * edited in UloadTextActivity and comes back through onActivityResult with request code 101.
 */
package com.quadevan.hotel.activity.personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.UploadMultiFile;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.DateUtils;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.itheima.roundedimageview.RoundedImageView;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.entity.UploadUserInfoEntity;
import com.quadevan.hotel.model.UploadTextModel;
import com.quadevan.hotel.info.InterfaceData;
import com.quadevan.hotel.info.Constants;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements both result interfaces so the activity itself receives text-update replies from the
 * model and file-upload replies from uploadMultiFile; addListener registers it with each.
 */
public class PersonalInfoActivity extends BaseActivity implements BaseModel.BackDataLisener<String>, UploadMultiFile.OnResultLisener {


    /**
     * The views from baseTitle to refresh_button are package-private so
     * PersonalInfoActivity_ViewBinding can assign them from the layout; they are null again after
     * it unbinds.
     */
    BaseTitleBar baseTitle;
    RoundedImageView ivHead;
    TextView tvUserName;
    TextView tvSex;
    LinearLayout btnSex;
    TextView tvBirthday;
    LinearLayout btnBirthday;
    RelativeLayout disconnectiong_parent;
    LinearLayout refresh_button;
    /**
     * Storage and camera permissions are checked and requested together before the avatar picker
     * is opened.
     */
    private String[] permission = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
    };
    /**
     * Created in initView on the thread that runs it; the upload callbacks post their UI work
     * through it.
     */
    private Handler handler;
    private UploadMultiFile uploadMultiFile;
    private List<String> sexs = new ArrayList<>();
    private UploadTextModel model;

    {
        // The order matters: showPickerView maps 男 to position 0 and anything else to 1, and the
        // picker callback reads the chosen label back by that position.
        sexs.add("男");
        sexs.add("女");
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        // These three objects must exist before addListener registers callbacks on model and
        // uploadMultiFile, so initView has to run first.
        handler = new Handler();
        uploadMultiFile = new UploadMultiFile(this);
        model = new UploadTextModel(this);
    }

    @Override
    protected void initData() {
        setImmerseLayout(baseTitle.layout_title, false);
        // The headImage extra is a path appended to Constants.SERVERIP; ic_error is passed as the
        // fallback drawable.
        ImageLoadUtils.showImageViewCircle(this, R.drawable.ic_error, Constants.SERVERIP + getIntent().getStringExtra("headImage"), ivHead);
        // Falls back to the account extra when the nickname extra is missing or empty.
        tvUserName.setText(TextUtils.isEmpty(getIntent().getStringExtra("nickname")) ? getIntent().getStringExtra("account") : getIntent().getStringExtra("nickname"));
        // A missing sex extra reads as 0 and so shows 女; values other than 0 or 1 leave the text
        // as laid out.
        if (getIntent().getIntExtra("sex", 0) == 0) {
            tvSex.setText("女");
        } else if (getIntent().getIntExtra("sex", 0) == 1) {
            tvSex.setText("男");
        }
        // A missing birthday becomes an empty string, which showTime treats as no date and so
        // opens the picker on today.
        tvBirthday.setText(TextUtils.isEmpty(getIntent().getStringExtra("birthday")) ? "" : getIntent().getStringExtra("birthday"));
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
        uploadMultiFile.setOnResultLisener(this);
    }

    /**
     * Click handler for the five views wired by the binding class; each case goes back, opens a
     * picker, opens the gallery or opens the name editor.
     */
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_sex:
                showPickerView("性别", sexs, tvSex);
                break;
            case R.id.btn_Birthday:
                showTime(tvBirthday);
                break;
            case R.id.re_head:
                // Both branches build the same gallery config: one image, no multi-select, cropped
                // to a 1:1 square with a 300 by 300 output before callBack.onSuccess receives it.
                if (PermissionsUtil.hasPermission(this, permission)) {
                    GalleryConfig initSelectPic = SelectPicUtils.getInstance(PersonalInfoActivity.this).initSelectPic(new ArrayList<String>(), 1, callBack);
                    initSelectPic.getBuilder().multiSelect(false).build();
                    initSelectPic.getBuilder().crop(true, 1, 1, 300, 300).build();
                    GalleryPick.getInstance().setGalleryConfig(initSelectPic).open(this);
                } else {
                    PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permissions) {
                            GalleryConfig initSelectPic = SelectPicUtils.getInstance(PersonalInfoActivity.this).initSelectPic(new ArrayList<String>(), 1, callBack);
                            initSelectPic.getBuilder().multiSelect(false).build();
                            initSelectPic.getBuilder().crop(true, 1, 1, 300, 300).build();
                            GalleryPick.getInstance().setGalleryConfig(initSelectPic).open(PersonalInfoActivity.this);
                        }

                        @Override
                        public void permissionDenied(String[] permissions) {
                            ToastUtils.showToast("没有相机权限，无法打开相机", Toast.LENGTH_LONG);
                        }
                    }, permission);
                }
                break;
            case R.id.ll_user_name:
                String content = tvUserName.getText().toString().trim();
                Bundle bundle = new Bundle();
                bundle.putString("content", content);
                bundle.putInt("flag", 1);
                // The current name and flag 1 go to the editor; its reply returns through
                // onActivityResult, which accepts it only when both the request and result codes
                // are 101.
                mystartActivityForResult(UloadTextActivity.class, bundle, 101);
                break;
            default:
                break;
        }
    }


    /**
     * 时间选择器
     *
     * @param label
     */
    private void showTime(final TextView label) {
        // startDate and the calendar derived from it fix the latest selectable day at today.
        Calendar startDate = Calendar.getInstance();//系统当前时间
        Calendar selectDate = Calendar.getInstance();//系统当前时间
        // Seeds the picker from the birthday text, expected as yyyy-MM-dd: "1990-05-20" sets year
        // 1990, month index 4 (Calendar months start at 0) and day 20. Text with a dash but fewer
        // than three numeric parts throws when parsed.
        String time = tvBirthday.getText().toString().trim();
        if (!TextUtils.isEmpty(time)) {
            if (time.indexOf("-") >= 0) {
                String[] split = time.split("-");
                selectDate.set(Calendar.YEAR, Integer.parseInt(split[0]));
                selectDate.set(Calendar.MONTH, Integer.parseInt(split[1]) - 1);
                selectDate.set(Calendar.DAY_OF_MONTH, Integer.parseInt(split[2]));
            }
        }
        Calendar endDate = Calendar.getInstance();
        // Month index 1 is February, so the earliest selectable day is 1 February 1945; this
        // calendar is passed as the lower bound of setRangDate.
        endDate.set(1945, 1, 1);
        Calendar calendar = Calendar.getInstance();
        // Copies only today's year, month and day into a fresh calendar, which becomes the upper
        // bound of the range.
        calendar.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String currentTime = sdf.format(System.currentTimeMillis());
                String selectTime = sdf.format(date);
                // The label changes only when DateUtils.compareDate accepts the selection against
                // today's date; otherwise a toast is shown.
                if (DateUtils.compareDate(selectTime, currentTime, "yyyy-MM-dd")) {
                    label.setText(selectTime);
                } else {
                    ToastUtils.showToast("选择的生日不能大于当前日期", 100);
                }
                // The request is sent after the check in either case; flag 2 routes the reply to
                // the birthday branch of onSuccess, which sets the field from the server's value.
                HashMap<String, String> params = new HashMap<>();
                params.put("birthday", selectTime);
                startLoading();
                model.uploadUserInfo(2, params);
            }
        })//年月日时分秒 的显示与否，不设置则默认全部显示
                .setDate(selectDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(endDate, calendar)
                .build();
        pvTime.setTitleText("选择时间");
        pvTime.show();
    }


    /**
     * 显示选择框
     *
     * @param Title
     * @param datas
     * @param textView
     */
    private void showPickerView(String Title, final List<String> datas, final TextView textView) {
        // Preselects the current value: empty or 男 gives position 0, anything else gives 1,
        // matching the order in sexs.
        String sex = tvSex.getText().toString().trim();
        int index = 0;
        if (TextUtils.isEmpty(sex)) {
            index = 0;
        } else if (sex.equals("男")) {
            index = 0;
        } else {
            index = 1;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int position, int option2, int options3, View v) {
                String selectSex = datas.get(position);
                HashMap<String, String> params = new HashMap<>();
                // Encodes the choice as "1" for 男 and "0" for 女, the same codes initData and
                // onSuccess decode. tvSex is not changed here; the flag 1 reply sets it in
                // onSuccess.
                if (selectSex.equals("男")) {
                    params.put("sex", "1");
                } else {
                    params.put("sex", "0");
                }
                startLoading();
                model.uploadUserInfo(1, params);
            }
        }).setTitleText(Title)
                .setSelectOptions(index)
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(datas);
        pvOptions.show();
    }

    /**
     * Receives the gallery result; only onSuccess acts, passing the cropped image paths on for
     * compression, while the other callbacks do nothing.
     */
    private IHandlerCallBack callBack = new IHandlerCallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<String> photoList) {
            startLoading();
            compressImg(photoList);
        }


        @Override
        public void onCancel() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError() {
        }
    };

    /**
     * Compresses each path with Luban into getFilePath() and collects the results in comppaths.
     * Once as many compressed files have arrived as paths were given, the file from that final
     * callback is uploaded under the form field "file". With the single-image picker this means
     * one compression and one upload.
     */
    private void compressImg(final List<String> paths) {
        startLoading();
        final List<String> comppaths = new ArrayList<>();
        Luban.with(this)
                .load(paths)
                .ignoreBy(100)
                .setTargetDir(getFilePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Skips empty paths and GIFs, case-insensitively, so "a.GIF" is excluded
                        // as well.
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
                        if (comppaths.size() == paths.size()) {
                            uploadMultiFile.SingleUploadFile(InterfaceData.SAVE_USER_INFO, null, new File(file.getAbsolutePath()), "file");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error ends the loading state and shows a toast; nothing is
                        // uploaded.
                        stopLoading();
                        ToastUtils.showToast("压缩出错了", 100);
                    }
                }).launch();
    }

    /**
     * Returns the absolute path of an upload folder at the external storage root, ending in a
     * slash; mkdir creates only that last folder level.
     */
    private static String getFilePath() {
        String file_dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/upload/";
        File file = new File(file_dir);
        if (!file.exists()) {
            file.mkdir();
        }
        return file_dir;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 101 && resultCode == 101) {
            tvUserName.setText(data.getStringExtra("content"));
        }
    }

    /**
     * Handles replies from UploadTextModel, where flag is the value passed to uploadUserInfo: 1
     * for sex, 2 for birthday. On resultState "1" the screen and stored preference are set from
     * the nested data object; any other state shows the server's message.
     */
    @Override
    public void onSuccess(String result, int flag) {
        if (flag == 1) {
            stopLoading();
            UploadUserInfoEntity userInfoEntity = GsonUtils.gsonToObject(result, UploadUserInfoEntity.class);
            if (userInfoEntity.getResultState().equals("1")) {
                ToastUtils.showToast("性别修改成功", 1);
                // Same decoding as initData, except that any value other than 0 shows 男.
                if (userInfoEntity.getData().getData().getSex() == 0) {
                    tvSex.setText("女");
                } else {
                    tvSex.setText("男");
                }
                SharedPreferencesUtils.setParam("sex", userInfoEntity.getData().getData().getSex());
            } else {
                ToastUtils.showToast(userInfoEntity.getMsg(), 1);
            }
        } else if (flag == 2) {
            stopLoading();
            UploadUserInfoEntity userInfoEntity = GsonUtils.gsonToObject(result, UploadUserInfoEntity.class);
            if (userInfoEntity.getResultState().equals("1")) {
                ToastUtils.showToast("生日修改成功", 1);
                tvBirthday.setText(userInfoEntity.getData().getData().getBirthday());
                SharedPreferencesUtils.setParam("birthday", userInfoEntity.getData().getData().getBirthday());
            } else {
                ToastUtils.showToast(userInfoEntity.getMsg(), 1);
            }
        }
    }

    /**
     * Request errors and the onNet callback only end the loading state; no message is shown and
     * the fields keep their values.
     */
    @Override
    public void onError(Exception ex, int code) {
        stopLoading();
    }

    @Override
    public void onNet() {
        stopLoading();
    }

    /**
     * Upload callbacks are posted to the handler so the views change on the thread that created it
     * in initView.
     */
    @Override
    public void UploadSuccess(final String result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopLoading();
                UploadUserInfoEntity userInfoEntity = GsonUtils.gsonToObject(result, UploadUserInfoEntity.class);
                if (userInfoEntity.getResultState().equals("1")) {
                    // The new avatar path from the reply is prefixed with Constants.SERVERIP for
                    // display and stored unprefixed as headImg.
                    ImageLoadUtils.showImageViewCircle(PersonalInfoActivity.this, R.drawable.default_head, Constants.SERVERIP + userInfoEntity.getData().getData().getHeadImg(), ivHead);
                    ToastUtils.showToast("头像修改成功", 1);
                    SharedPreferencesUtils.setParam("headImg", userInfoEntity.getData().getData().getHeadImg());
                } else {
                    ToastUtils.showToast(userInfoEntity.getMsg(), 1);
                }
            }
        });
    }

    @Override
    public void UoloadFail(IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopLoading();
            }
        });
    }
}

/*
 * Form for creating a new address or editing one passed in under the "data" extra, whose id is
 * kept and posted back with the edits. Commit copies the four text fields and the default switch
 * into fields, checks them in order and posts them through AddressMode; a successful reply sets
 * result 101 and leaves the screen, which makes the address list reload. The area text is filled
 * from a three-level province, city and area picker whose option lists are parsed once from
 * province_data.json in initData.
 */
package com.quadevan.hotel.activity.personal.address;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.picker.entity.ProvinceEntity;
import com.common.myapplibrary.utils.FileUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.entity.AddresslistEntity;
import com.quadevan.hotel.model.AddressMode;
import com.quadevan.hotel.info.InterfaceData;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppendAddressActivity extends BaseActivity {

    BaseTitleBar title;
    EditText activityAddAddressEditName;
    EditText activityAddAddressEditPhone;
    TextView activityAddAddressTvArea;
    LinearLayout chooseAreaLayout;
    EditText activityAddAddressEditDetails;
    SwitchButton setDefaultAddress;
    Button btn_commit;

    /**
     * Parallel lists for the picker: options2Items.get(p) holds the cities of province p and
     * options3Items.get(p).get(c) the areas of city c in province p, so the three must stay
     * aligned index by index.
     */
    private List<ProvinceEntity> options1Items = new ArrayList<>();
    private List<List<ProvinceEntity.Citys>> options2Items = new ArrayList<>();
    private List<List<List<ProvinceEntity.Citys.Areas>>> options3Items = new ArrayList<>();
    private String name = "";
    private String phone = "";
    private String provinceCity = "";
    private String address = "";
    private String isDefault = "0";
    /**
     * Empty for a new address and still sent that way; set only when an entity arrives in the
     * extras.
     */
    private String id = "";
    private AddressMode mode;


    @Override
    protected void initView() {
        // addListener registers on mode, so mode has to exist before that call.
        mode = new AddressMode(this);
    }

    @Override
    protected void initData() {
        // Fills the picker lists; showPickerView reads them as they stand.
        initJsonData();
        setImmerseLayout(title.layout_title, false);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            AddresslistEntity addresslistEntity = (AddresslistEntity) bundle.getSerializable("data");
            if (null != addresslistEntity) {
                this.id = addresslistEntity.getId();
                activityAddAddressEditName.setText(addresslistEntity.getUserName());
                activityAddAddressEditPhone.setText(addresslistEntity.getPhone());
                activityAddAddressTvArea.setText(addresslistEntity.getArea());
                activityAddAddressEditDetails.setText(addresslistEntity.getAddress());
                setDefaultAddress.setChecked("1".equals(addresslistEntity.getState()));
            }
        }
    }

    @Override
    protected void addListener() {
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object object, int requestCode) {
                if (requestCode == AddressMode.DO_ADD_ADDRESS) {
                    HttpResult httpResult = (HttpResult) object;
                    if ("1".equals(httpResult.getState())) {
                        // The result is set before leaving so AddressManageActivity sees 101 and
                        // reloads; replies to other request codes are ignored here.
                        setResult(101);
                        onBackPressed();
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int requestCode) {
                ToastUtils.showToast(AppendAddressActivity.this.getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(AppendAddressActivity.this.getResources().getString(R.string.nonet), 100);
            }
        });
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_add_address;
    }

    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.choose_area_layout:
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before the picker opens; any failure is swallowed so the
                    // picker still shows.
                    imm.hideSoftInputFromWindow(activityAddAddressEditPhone.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception E) {
                }
                showPickerView("城市选择");
                break;
            case R.id.btn_commit:
                // Appending "" turns each Editable or CharSequence into a String.
                name = activityAddAddressEditName.getText() + "";
                phone = activityAddAddressEditPhone.getText() + "";
                provinceCity = activityAddAddressTvArea.getText() + "";
                address = activityAddAddressEditDetails.getText() + "";
                isDefault = setDefaultAddress.isChecked() ? "1" : "0";
                // Checks run in the order name, phone, area, detail; the first empty one shows its
                // toast and nothing is sent. Only emptiness is tested, so a value of spaces
                // passes.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("请填写用户名!", 100);
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请填写联系电话!", 100);
                } else if (TextUtils.isEmpty(provinceCity)) {
                    ToastUtils.showToast("请选择区域!", 100);
                } else if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast("请填写详细地址!", 100);
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("id", id);
                    params.put("userName", name);
                    params.put("phone", phone);
                    params.put("area", provinceCity);
                    params.put("address", address);
                    params.put("isDefault", isDefault);
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("api-version", "1");
                    // The request is the same for create and edit apart from the id value.
                    mode.sendPost(AddressMode.DO_ADD_ADDRESS, InterfaceData.DO_ADD_ADDRESS, params, headers);
                }
                break;

        }
    }

    private void showPickerView(String title) {

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Joins the three chosen names with no separator; e.g. picks (2, 0, 3) give
                // province 2's name, then city 0 of that province, then area 3 of that city.
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2).getPickerViewText()
                        + options3Items.get(options1).get(option2).get(options3).getPickerViewText();
                activityAddAddressTvArea.setText(tx);
            }
        })
                .setTitleText(title)
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        // The three lists must keep the nesting built in initJsonData, or the indexes used above
        // go out of range.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();

    }

    /**
     * Reads the province JSON, keeps the provinces as the first level and, for each province in
     * order, appends its city list to options2Items and a list of each city's area list to
     * options3Items, so position i at every level refers to the same province.
     */
    private void initJsonData() {
        String json = FileUtils.getContent(this, "province_data.json");
        final List<ProvinceEntity> provinceEntityList = GsonUtils.gsonToList(json, ProvinceEntity.class);
        options1Items = provinceEntityList;
        for (int i = 0; i < provinceEntityList.size(); i++) {//遍历省份
            ArrayList<ProvinceEntity.Citys> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<List<ProvinceEntity.Citys.Areas>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            List<ProvinceEntity.Citys> citylist = provinceEntityList.get(i).getCitylist();
            for (int j = 0; j < citylist.size(); j++) {//遍历该省份的所有城市
                CityList.add(citylist.get(j));//添加城市
                Province_AreaList.add(citylist.get(j).getArealist());//添加该城市所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }



}

/*
 * Requests user, shop, system-configuration and order-count data through the inherited excutGet.
 * Each raw response string is forwarded to the listener under the caller's code. Shop-scoped calls
 * take a shop id from the caller or the "sellerId" preference, and omit the parameter map entirely
 * when the id is empty.
 */
package com.quadevan.hotel.model;

import android.content.Context;
import android.text.TextUtils;

import com.common.myapplibrary.httpclient.BaseModel;
import com.quadevan.hotel.util.SharePreUtils;
import com.quadevan.hotel.info.InterfaceData;

import java.util.HashMap;

public class PersonalModel extends BaseModel {
    public PersonalModel(Context context) {
        super(context);
    }

    /**
     * 获取用户信息
     *
     * @param code
     */
    public void getUserInfo(int code) {
        excutGet(code, InterfaceData.GET_USER_INFO, null);
    }

    /**
     * 按 key 获取系统配置
     */
    public void getSystemPament(int code, String key) {
        // Uses the same endpoint as getPrivacyPolicy, which is this call with the key fixed to
        // "privacyContent".
        HashMap<String, String> map = new HashMap<>();
        map.put("key", key);
        excutGet(code, InterfaceData.GET_SYSTEM_CODE, map, null);
    }

    /**
     * 获取商家信息
     *
     * @param code
     */
    public void getShopPhone(int code,String shopId) {
        HashMap<String,String> map=new HashMap<>();
        // A null or empty shopId sends no parameter map at all, not an empty one.
        if(!TextUtils.isEmpty(shopId)){
            map.put("shopId",shopId);
            excutGet(code, InterfaceData.GET_SHOP_PHONE, map, null);
        }else{
            excutGet(code, InterfaceData.GET_SHOP_PHONE, null, null);
        }

    }

    /**
     * 获取隐私协议
     *
     * @param code
     */
    public void getPrivacyPolicy(int code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("key", "privacyContent");
        // Unlike getSystemPament, this uses the three-argument excutGet without the trailing null.
        excutGet(code, InterfaceData.GET_SYSTEM_CODE, map);
    }

    /**
     * 按状态统计订单数量
     * @param code
     */
    public void getOrdNum(int code){
        // The shop id comes from the "sellerId" preference, which defaults to "". In that case no
        // map is sent.
        String shopId= (String) SharePreUtils.getParam("sellerId","");
        if(!TextUtils.isEmpty(shopId)){
            HashMap<String, String> map = new HashMap<>();
            map.put("shopId",shopId);
            excutGet(code, InterfaceData.GET_ORD_NUM, map, null);
        }else{
            excutGet(code, InterfaceData.GET_ORD_NUM, null, null);
        }
    }

    @Override
    protected void onResponse(int code, String response) {
        lisener.onSuccess(response, code);

    }

    @Override
    protected void onFailure(int code, Exception ex) {
        lisener.onError(ex, code);

    }

    @Override
    protected void onNotnet() {
        // This is the only callback in this class that checks the listener for null.
        if (lisener != null)
            lisener.onNet();
    }
}

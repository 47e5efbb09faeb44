/*
 * Fetches category and goods data and hands the listener a typed HttpResult chosen by the request
 * code. Each send method starts the loading indicator; every callback stops it before notifying,
 * and failures are also logged under the map tag. Top-level categories and the first sub-level
 * both parse as lists of ClassifEntity, the second sub-level as a list of
 * ClassifEntity.ChildrenBeanX, and goods lists as a single GoodsListEntity. Unlike AddressMode,
 * these send methods take no header map.
 */
package com.quadevan.hotel.model;

import android.content.Context;
import android.util.Log;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.hotel.entity.ClassifEntity;
import com.quadevan.hotel.entity.GoodsListEntity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class ClassifMode extends BaseModel {

    /**
     * Values 10 to 13 are reused by other model classes for different requests, so each code is
     * resolved only inside this class's onResponse.
     */
    public static final int GET_ALL_TYPES =10;//所有分类栏目
    public static final int GET_GOODS_LIST =11;//获取商品列表==
    public static final int GET_TYPES_ONE =12;//所有分类栏目第一个子栏目
    public static final int GET_TYPES_TWO =13;//所有分类栏目第二个子栏目



    public ClassifMode(Context context) {
        super(context);
    }

    public void sendGet(int what, String url, HashMap<String, String> mapPar) {
        startLoading(true);
        excutGet(what, url, mapPar);
    }

    public void sendPost(int what, String url, HashMap<String, String> mapPar) {
        startLoading(true);
        excutPost(what, url, mapPar);
    }


    @Override
    protected void onNotnet() {
        stopLoading();
        if (lisener != null) {
            lisener.onNet();
        }
    }

    @Override
    protected void onResponse(int what, String message) {
        LogUtil.v("TAG-RES=", message);//返回参数输出
        stopLoading();

        if (GET_ALL_TYPES == what) {//所有分类栏目
            Log.v("map", "获取数据1=" + message);
            // The anonymous subclass in braces keeps the generic argument, so getType returns the
            // full HttpResult<List<ClassifEntity>> type the JSON helper needs; a plain class
            // literal would lose the list element type.
            Type type = new TypeToken<HttpResult<List<ClassifEntity>>>() {
            }.getType();
            HttpResult<List<ClassifEntity>> httpResult = GsonUtils.getInstance().gsonJson(message, type);
            if (lisener != null && httpResult != null) {
                lisener.onSuccess(httpResult, what);
            }
        }else  if (GET_TYPES_ONE == what) {//所有分类栏目第一个子栏目
            Log.v("map", "获取数据1=" + message);
            Type type = new TypeToken<HttpResult<List<ClassifEntity>>>() {
            }.getType();
            HttpResult<List<ClassifEntity>> httpResult = GsonUtils.getInstance().gsonJson(message, type);
            if (lisener != null && httpResult != null) {
                lisener.onSuccess(httpResult, what);
            }
        }else  if (GET_TYPES_TWO == what) {//所有分类栏目第二个子栏目
            Log.v("map", "获取数据1=" + message);
            // This level parses into the nested ChildrenBeanX type rather than ClassifEntity, so
            // listeners must cast the GET_TYPES_TWO result differently from the two category codes
            // above.
            Type type = new TypeToken<HttpResult<List<ClassifEntity.ChildrenBeanX>>>() {
            }.getType();
            HttpResult<List<ClassifEntity.ChildrenBeanX>> httpResult = GsonUtils.getInstance().gsonJson(message, type);
            if (lisener != null && httpResult != null) {
                lisener.onSuccess(httpResult, what);
            }
        }else  if (GET_GOODS_LIST == what) {//获取商品列表
            Log.v("map", "获取数据2=" + message);
            Type type = new TypeToken<HttpResult<GoodsListEntity>>() {
            }.getType();
            HttpResult<GoodsListEntity> httpResult = GsonUtils.getInstance().gsonJson(message, type);
            if (lisener != null && httpResult != null) {
                lisener.onSuccess(httpResult, what);
            }
        }
    }

    @Override
    protected void onFailure(int what, Exception error) {
        Log.v("map", "exception=" + error);
        stopLoading();
        if (lisener != null) {
            lisener.onError(error, what);
        }
    }
}

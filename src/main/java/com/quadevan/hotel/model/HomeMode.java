/*
 * Serves the home screen: home data, search, goods lists, banner and notice details, the user
 * agreement, message counts, recommended goods and recommended sellers. sendGet and sendPost show
 * the loading indicator, and each callback hides it before reaching the listener. onResponse picks
 * the parse type by request code, and GET_NOTICE_USER is the one case passed through as the raw
 * string. Any other code is logged and dropped, and for parsed codes a null parse result is
 * dropped as well.
 */
package com.quadevan.hotel.model;

import android.content.Context;
import android.util.Log;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.hotel.entity.GoodsListEntity;
import com.quadevan.hotel.entity.HomeEntity;
import com.quadevan.hotel.entity.SearchEntity;
import com.quadevan.hotel.entity.SellerEntity;
import com.quadevan.hotel.entity.SysplatEntity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class HomeMode extends BaseModel {

    /**
     * Values 10 to 19 are matched only in this class's onResponse; other models reuse 10 and up
     * for unrelated requests.
     */
    public static final int GET_HOME =10;
    public static final int GET_HOME_SERCH =11;//首页搜索商品
    public static final int GET_GOODS_LIST =12;//获取用户评论商品
    public static final int GET_BANNER_DETAILS =13;//bannner详情
    public static final int GET_NOTICE_DETAILS =14;//公告详情
    public static final int GET_NOTICE_USER =15;//用户协议
    public static final int GET_MESSAGE_COUNT =16;//获取消息条数
    public static final int HOME_PUSH_DATA=18;//推荐商品
    public static final int HOME_SELLER_DATA=19;//推荐商家



    public HomeMode(Context context) {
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

        // Stopping the indicator before branching hides it for every code, including codes with no
        // branch below.
        stopLoading();

        if (GET_HOME== what) {//底部首页数据
            Type type = new TypeToken<HttpResult<HomeEntity>>() {
            }.getType();
            HttpResult<HomeEntity> httpResult = GsonUtils.getInstance().gsonJson(message, type);
            if (lisener != null && httpResult != null) {
                lisener.onSuccess(httpResult, what);
            }
        }else  if (GET_HOME_SERCH== what) {//首页商品搜索
            Type type = new TypeToken<HttpResult<SearchEntity>>() {
            }.getType();
            HttpResult<SearchEntity> httpResult = GsonUtils.getInstance().gsonJson(message, type);
            if (lisener != null && httpResult != null) {
                lisener.onSuccess(httpResult, what);
            }
        }else  if (GET_GOODS_LIST== what) {//获取评论商品
            Type type = new TypeToken<HttpResult<GoodsListEntity>>() {
            }.getType();
            HttpResult<GoodsListEntity> httpResult = GsonUtils.getInstance().gsonJson(message, type);
            if (lisener != null && httpResult != null) {
                lisener.onSuccess(httpResult, what);
            }
        }else if (GET_BANNER_DETAILS== what) {//获取-bannner详情
            // Banner details parse with Object as their data, so the listener receives Gson's
            // generic maps and lists rather than a typed entity.
            Type type = new TypeToken<HttpResult<Object>>() {
            }.getType();
            HttpResult<Object> httpResult = GsonUtils.getInstance().gsonJson(message, type);
            if (lisener != null && httpResult != null) {
                lisener.onSuccess(httpResult, what);
            }
        }else if (GET_NOTICE_DETAILS== what) {//获取-平台公告详情
            // Notice details parse into the nested SysplatEntity.DataBean rather than the outer
            // SysplatEntity.
            Type type = new TypeToken<HttpResult<SysplatEntity.DataBean>>() {
            }.getType();
            HttpResult<SysplatEntity.DataBean> httpResult = GsonUtils.getInstance().gsonJson(message, type);
            if (lisener != null && httpResult != null) {
                lisener.onSuccess(httpResult, what);
            }
        }
        else if (GET_NOTICE_USER== what) {//用户协议
            // The agreement text skips parsing, so it reaches the listener even when it is not
            // valid JSON; the null check covers only the listener.
            if (lisener != null) {
                Log.v("map", "用户协议=" + message);
                lisener.onSuccess(message, what);
            }
        }
        else if (GET_MESSAGE_COUNT== what) {//获取消息条数
            // Message counts parse into the same HomeEntity as the home data, so listeners read
            // the count from that type and tell the two apart by what.
            Type type = new TypeToken<HttpResult<HomeEntity>>() {
            }.getType();
            HttpResult<HomeEntity> httpResult = GsonUtils.getInstance().gsonJson(message, type);
            if (lisener != null && httpResult != null) {
                lisener.onSuccess(httpResult, what);
            }
        }
        else if (HOME_PUSH_DATA== what) {//推荐商商品
            Type type = new TypeToken<HttpResult<GoodsListEntity>>() {
            }.getType();
            HttpResult<GoodsListEntity> httpResult = GsonUtils.getInstance().gsonJson(message, type);
            if (lisener != null && httpResult != null) {
                lisener.onSuccess(httpResult, what);
            }
        }

        else if (HOME_SELLER_DATA== what) {//推荐商家
            // Sellers arrive as a bare list, unlike recommended goods, which parse into a single
            // GoodsListEntity wrapper.
            Type type = new TypeToken<HttpResult<List<SellerEntity>>>() {
            }.getType();
            HttpResult<List<SellerEntity>> httpResult = GsonUtils.getInstance().gsonJson(message, type);
            if (lisener != null && httpResult != null) {
                lisener.onSuccess(httpResult, what);
            }
        }



    }

    @Override
    protected void onFailure(int what, Exception error) {
        // Failures hide the indicator too, so no outcome leaves it showing.
        stopLoading();
        if (lisener != null) {
            lisener.onError(error, what);
        }
    }
}

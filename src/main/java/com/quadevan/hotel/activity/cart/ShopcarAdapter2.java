/*
 * Shopping-cart list adapter that binds each cart entry to a row showing image, name, specs, a
 * tiered unit price, stock or off-shelf state and a quantity control. Quantity changes come from
 * the row stepper, a dialog opened by tapping the number, or the soft keyboard closing. Deletions
 * come from the swipe menu. Each change posts a request through ShopcarMode and records the target
 * entry in cardata or deletingData, plus the new count in number. The shared callback applies that
 * pending state only when the server answers state "1", then rebinds the list. Every bind ends in
 * statisticsAll, which totals the checked entries and pushes money and entry count to
 * refreshLisener.
 */
package com.quadevan.hotel.activity.cart;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.activity.home.ShoppingDetailsActivity;
import com.quadevan.hotel.entity.ShopcarListEntity;
import com.quadevan.hotel.model.ShopcarMode;
import com.quadevan.hotel.util.SoftKeyboardStateHelper;
import com.quadevan.hotel.view.NumberButton2;
import com.quadevan.hotel.info.InterfaceData;
import com.quadevan.hotel.info.Constants;
import com.wuhenzhizao.sku.bean.SkuAttribute;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import ren.qinc.numberbutton.NumberButton;

/**
 * 购物车的适配器
 */
public class ShopcarAdapter2 extends CommonAdapter<ShopcarListEntity> {
    /**
     * Same list the base adapter displays; refreshData reassigns it so removals and totals act on
     * the rows on screen.
     */
    private List<ShopcarListEntity> datas;
    public isCheckedAllListener listener;
    public RefreshUILisener refreshLisener;
    private Context context;
    /**
     * Set true by the host to arm the text listener; the first text change afterwards records that
     * row as the one being edited, then clears the flag.
     */
    public boolean isFlag;
    private boolean  isShowSoft;
    private ShopcarMode mode;
    /**
     * currentEdit, currentButton and currenData are assigned together by the text listener, so
     * currentEdit being non-null implies the other two are set.
     */
    private EditText currentEdit;
    private NumberButton currentButton;
    /**
     * Pending quantity, written before an update request and copied into cardata by the success
     * callback.
     */
    private int number = 1;//存储按钮数量
    private int selectedEditTextPosition  = -1;//记录选择的edittext位置

    private ShopcarListEntity currenData;
    /**
     * The model's callback is registered once here, so every request sent by this adapter reports
     * back to lisener.
     */
    public ShopcarAdapter2(Context context, List<ShopcarListEntity> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context=context;
        this.datas=datas;
        mode=new ShopcarMode(context);
        mode.setBackDataLisener(lisener);


    }

  /**
   * Watches the keyboard on v and, when it closes, submits the quantity of the row last recorded
   * by the text listener. Focus is moved to tag so the edit box loses it.
   */
  public void setSoftHelp(View v,View tag){

      //键盘收起时提交正在编辑的数量
      SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(v);
      softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
          @Override
          public void onSoftKeyboardOpened(int keyboardHeightInPx) {
          }

          @Override
          public void onSoftKeyboardClosed() {
              if (currentEdit!=null) {
                  currentEdit.clearFocus();
                  tag.requestFocus();
                  // Stored in number so a later success callback sets this count; the request
                  // itself uses sendPostNo rather than sendPost.
                  number=currentButton.getNumber();
                  //请求网络，修改数量
                  HashMap<String, String> map = new HashMap<>();
                  map.put("carId", currenData.getId());
                  map.put("num", currentButton.getNumber()+"");
                  mode.sendPostNo(ShopcarMode.DO_UPDATA_SHOPCAR, InterfaceData.DO_UPDATA_SHOPCAR, map);
              }
          }
      });
  }

    /**
     * Rebinds one row; rows are recycled, so every listener and every enabled or visible state is
     * set again on each call.
     */
    @Override
    public void convert(final ViewHolder holder, final ShopcarListEntity cartInfo) {
        final SwipeMenuLayout itemMenuView = (SwipeMenuLayout)holder.getView(R.id.swipemenu);
        final CheckedTextView cb_child;
        final RelativeLayout layout_root;

        final NumberButton numberButton;
        final TextView tvDone,btnDelete;
        final View VDone;
        cb_child = (CheckedTextView)holder.getView(R.id.cb_child);
        btnDelete = (TextView) holder.getView(R.id.btnDelete);
        tvDone=(TextView) holder.getView(R.id.tvDone);
        VDone=holder.getView(R.id.vDone);
        holder.setImageByUrl(R.id.iv_shopimg, Constants.SERVERIP+cartInfo.getImg());
        holder.setText(R.id.tv_shopname, cartInfo.getGoodsName());
        holder.setText(R.id.tv_sku, cartInfo.getSpecs());//商品规格

        numberButton = (NumberButton) holder.getView(R.id.number_button);//展示数量
        layout_root = (RelativeLayout) holder.getView(R.id.layout_root);
// A view kept on the button that is a TextWatcher is detached before this bind adds its listeners;
// setTagView is called again further down.
if(numberButton.getTagView()!=null&&numberButton.getTagView() instanceof TextWatcher){
    LogUtil.e("TAG====","移除textchange");
    numberButton.removeTextChangedListener(numberButton.getTagView());
}
        numberButton.setNumType(cartInfo.getStartQuantity(),cartInfo.getAddType());
        //设置价格
        final String priceRecursion = cartInfo.getPriceRecursion();
        LogUtil.v("TAG--",cartInfo.getGoodsName()+"   X"+cartInfo.getNum()+"======"+priceRecursion);
        // Tiers are parsed as key = minimum quantity, value = unit price. Tier 0 always sets the
        // label, and each later tier overwrites it when the count reaches its key. Example: tiers
        // (1,10),(10,9),(50,8) with 20 items shows "¥ 9.00".
        if (!TextUtils.isEmpty(priceRecursion)){
            List<SkuAttribute> skus = GsonUtils.gsonToList(priceRecursion, SkuAttribute.class);
            if (skus!=null&&!skus.isEmpty()){
                for (int i=0;i<skus.size();i++){

                    switch (i){
                        case 0:
                            int num0 = Integer.parseInt(skus.get(0).getKey());
                            double value0 = Double.parseDouble(skus.get(0).getValue());

                            holder.setText(R.id.tv_price, "¥ " + scientificNotation2String(value0));
                            break;
                        case 1:
                            int num1 = Integer.parseInt(skus.get(1).getKey());
                            if (cartInfo.getNum()>=num1) {
                                double value1 = Double.parseDouble(skus.get(1).getValue());
                                holder.setText(R.id.tv_price, "¥ " + scientificNotation2String(value1));
                            }
                            break;
                        case 2:
                            int num2 = Integer.parseInt(skus.get(2).getKey());
                            if (cartInfo.getNum()>=num2) {
                                double value2 = Double.parseDouble(skus.get(2).getValue());
                                holder.setText(R.id.tv_price, "¥ " + scientificNotation2String(value2));
                            }
                            break;
                        default:
                            if (cartInfo.getNum()>=Integer.parseInt(skus.get(i).getKey())) {
                                holder.setText(R.id.tv_price, "¥ " + scientificNotation2String(Double.parseDouble(skus.get(i).getValue())));
                            }
                            break;
                    }
                }
            }
        }else{
            // Without a tier list the flat entry price is shown.
            holder.setText(R.id.tv_price, "¥ " + scientificNotation2String(cartInfo.getPrice()));
        }

        LogUtil.e("Tag","======最小起订量==="+cartInfo.getNum()+"===="+cartInfo.getStockNum());

        // Stock is both the inventory and the buy maximum of the stepper, and is set before the
        // current number.
        numberButton.setInventory(cartInfo.getStockNum());
        numberButton.setBuyMax(cartInfo.getStockNum());
        numberButton.setCurrentNumber(cartInfo.getNum());
        //是否下架
        if (cartInfo.getOffShelve()==1){
            tvDone.setText("已下架");
            tvDone.setVisibility(View.VISIBLE);
            VDone.setVisibility(View.VISIBLE);
            cb_child.setEnabled(false);
        }else{//起订量大于库存提示已售罄
            // Sold out means the minimum order exceeds stock, e.g. start quantity 12 with 10 in
            // stock, even if stock is not zero.
            if (cartInfo.getStartQuantity()>cartInfo.getStockNum()){
                tvDone.setText("已售罄");
                tvDone.setVisibility(View.VISIBLE);
                VDone.setVisibility(View.VISIBLE);
                cb_child.setEnabled(false);
            }else{
                tvDone.setVisibility(View.GONE);
                VDone.setVisibility(View.GONE);
                cb_child.setEnabled(true);
            }

        }


        if ("doubly".equals(cartInfo.getAddType())){
            numberButton.getEditText().setEnabled(true);
        }else
            numberButton.getEditText().setEnabled(true);

        cb_child.setChecked(cartInfo.isChecked());
        //点击单个
        cb_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //修改状态
                cartInfo.setChecked(!cartInfo.isChecked());
                cb_child.setChecked(cartInfo.isChecked());

                changeAllCbState(isAllCbSelected());
                notifyDataSetChanged();
            }
        });

        //点击跳转商品详情
        layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putString("goodsId",cartInfo.getGoodsId());
                Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                intent.putExtras(b);
                context.startActivity(intent);
            }
        });

        //当划开item的时候删除
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deletingData = cartInfo;
                itemMenuView.smoothClose();
                HashMap<String, String> map = new HashMap<>();
                    map.put("ids", cartInfo.getId());
                mode.sendPost(ShopcarMode.DO_DEL_SHOPCAR, InterfaceData.DO_DEL_SHOPCAR, map);
            }
        });


        // Stepper clicks record the entry and count first so the success callback can apply them;
        // the row keeps its old count until then.
        numberButton.setOnnumListener(new NumberButton.numListener() {
            @Override
            public void onClick(View view, final String number) {
                cardata = cartInfo;

                int num = Integer.parseInt(number);
                ShopcarAdapter2.this.number=num;

                HashMap<String, String> map = new HashMap<>();

                    map.put("carId", cartInfo.getId());
                    map.put("num", number);
                mode.sendPost(ShopcarMode.DO_UPDATA_SHOPCAR, InterfaceData.DO_UPDATA_SHOPCAR, map);
            }

        });EditText et = numberButton.getEditText();
        // The in-row box cannot take focus, so a tap goes to the click listener below and edits
        // happen in the dialog.
        et.setFocusable(false);
        et.setFocusableInTouchMode(false);
        et.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Dialog editor seeded with the entry's stock limit, order type and current count.
                // Nothing is sent until the confirm button passes validation.
                final AlertDialog dialog = BaseDialog.creatDialog(context, R.layout.dialog_shopcar_number, Gravity.CENTER);
                final NumberButton2 numButton= (NumberButton2) dialog.findViewById(R.id.number_button);
                numButton.setBuyMax(cartInfo.getStockNum());
                numButton.setNumType(cartInfo.getStartQuantity(),cartInfo.getAddType());
                final ImageView img_cancel= (ImageView) dialog.findViewById(R.id.imgCancel);
                final ImageView img_true= (ImageView) dialog.findViewById(R.id.imgSure);
                // Single-element array so the anonymous listeners below can update the value they
                // share.
                final int[] curNum = {cartInfo.getNum()};
                numButton.setCurrentNumber(curNum[0]);

               dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
               numButton.requestFoc();
               numButton.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                   @Override
                   public void onFocusChange(View view, boolean b) {
                       Toast.makeText(context,"以前的值=="+cartInfo.getStartQuantity(),Toast.LENGTH_SHORT).show();
                   }
               });

                //取消
                img_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                         dialog.dismiss();
                    }
                });

                //确认
                img_true.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks run in order: stock, then minimum order, then multiple. The first
                        // failure shows a toast and returns with the dialog still open.
                        curNum[0] = numButton.getNumber();

                        if (curNum[0] > cartInfo.getStockNum()) {
                            // Over stock: the value is clamped but not written back to the button,
                            // so the dialog still shows the entered number.
                            curNum[0] = cartInfo.getStockNum();
                            ToastUtils.showToast(cartInfo.getGoodsName() + "库存不足", 1);
                            return;
                        }

                        if (curNum[0] < cartInfo.getStartQuantity()) {
                            // Below minimum: the button is reset to the start quantity so the user
                            // can confirm that value next.
                            curNum[0] = cartInfo.getStartQuantity();
                            numButton.setCurrentNumber(curNum[0]);
                            ToastUtils.showToast("不能小于最低起订量"+cartInfo.getStartQuantity(), 1);
                            return;
                        }

                        // For "doubly" the count must be a whole multiple of the start quantity.
                        // Example: start 6 rejects 14 (14 % 6 = 2) and accepts 12.
                        if ("doubly".equals(cartInfo.getAddType()))
                            if (curNum[0] % cartInfo.getStartQuantity() != 0) {
                                ToastUtils.showToast("请输入"+cartInfo.getStartQuantity()+"的整倍数", 1);
                                return;
                            }
                        HashMap<String, String> map = new HashMap<>();
                        // Pending count and target entry are stored before sending, for the
                        // success callback.
                        number = curNum[0];
                        cardata = cartInfo;

                        map.put("carId", cartInfo.getId());
                        map.put("num", curNum[0]+"");
                        mode.sendPost(ShopcarMode.DO_UPDATA_SHOPCAR, InterfaceData.DO_UPDATA_SHOPCAR, map);

                        dialog.dismiss();
                    }
                });

                //改变数量监听
                numButton.setOnnumListener(new NumberButton2.numListener() {
                    @Override
                    public void onClick(View view, String number) {
                        curNum[0] = Integer.parseInt(number);
                    }
                });



            }
        });

        numberButton.setTagView();


        //光标移到末尾
        numberButton.getEditText().setSelection(numberButton.getEditText().getText().length());
        //文字变化时记录当前正在编辑的条目

        numberButton.setTextChangedListener(new NumberButton.myTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (isFlag) {
                    currentEdit = numberButton.getEditText();
                    currenData = cartInfo;
                    currentButton =numberButton;
                    cardata = cartInfo;
                    isFlag=false;
                }
            }
        });

        numberButton.setOnWarnListener(new NumberButton.OnWarnListener() {
            @Override
            public void onWarningForInventory(int sur) {
                ToastUtils.showToast("商品库存不足啦！",100);
            }

            @Override
            public void onWarningForBuyMax(int max) {

            }
        });



        // Runs after every row bind, so totals track each rebind triggered by
        // notifyDataSetChanged.
        statisticsAll();
    }
    /**
     * Sets every entry to flag and rebinds; listener is not called here.
     */
    public  void  allCheck(boolean flag){
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setChecked(flag);
        }
        notifyDataSetChanged();

    }

    /**
     * 判断子项是否被选中
     *
     * @return 如果所有子项都被选中则返回true, 否则返回false.
     */
    public boolean isAllCbSelected() {
        for (int i = 0; i < datas.size(); i++) {
            if (!datas.get(i).isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps datas pointing at the new list before the base class stores and displays it.
     */
    @Override
    public void refreshData(List<ShopcarListEntity> list) {
        this.datas=list;
        super.refreshData(list);
    }

    private  ShopcarListEntity cardata = null;//数量修改中的商品
    private  ShopcarListEntity deletingData = null;//删除中的商品
    /**
     * Shared result handler for every request sent from this adapter. It dispatches on requestCode
     * and acts only when the result state is "1".
     */
    private  BaseModel.BackDataLisener  lisener =new BaseModel.BackDataLisener() {
        @Override
        public void onSuccess(Object o, int requestCode) {

            if (ShopcarMode.DO_UPDATA_SHOPCAR==requestCode){//修改数量
            HttpResult result= (HttpResult) o;
            if ("1".equals(result.getState())){
                LogUtil.e("TAG","====cardata==="+"是否为空=="+ (cardata==null));
                // Applies the pending count to the entry recorded when the request was sent, then
                // rebinds to refresh price and totals.
                cardata.setNum(number);
                notifyDataSetChanged();
            }else{
                ToastUtils.showToast(result.getMsg(),100);
            }

            }else if (ShopcarMode.DO_DEL_SHOPCAR==requestCode){//删除商品
            HttpResult result= (HttpResult) o;
            if ("1".equals(result.getState())){
                datas.remove(deletingData);
                // With no rows left, convert is not called, so statisticsAll would never report;
                // zero money and zero entries are pushed here.
                if (datas.size()<=0&&refreshLisener!=null){

                    refreshLisener.onRefresh(0F,0);
                }
                notifyDataSetChanged();

            }else{
                ToastUtils.showToast(result.getMsg(),100);
            }
            }





        }

        // Request failures and the no-network case show the same no-network message and leave the
        // pending state unchanged.
        @Override
        public void onError(Exception e, int requestCode) {

        ToastUtils.showToast(context.getResources().getString(R.string.nonet),100);
        }

        @Override
        public void onNet() {

        ToastUtils.showToast(context.getResources().getString(R.string.nonet),100);
        }
    };
    private void changeAllCbState(boolean isCheck) {
        if (listener!=null) {
            listener.isCheckedAll(isCheck);
        }
    }
    public  void setCheckedAllListener(isCheckedAllListener l){
        this.listener=l;

    }
    /**
     * Sums unit price × count over checked entries and reports the sum plus the number of checked
     * entries, not units. Example: 3 items at 2.5 and 1 at 4 gives 11.5 and 2.
     */
    public   void  statisticsAll(){
        int  Quantity = 0 ;
        float all_money = 0.0F;
        for (int i=0;i<datas.size();i++){
            ShopcarListEntity info = datas.get(i);
            if (info.isChecked()){
                //优先计算规定的梯度价格
                String priceRecursion = info.getPriceRecursion();
                if (!TextUtils.isEmpty(priceRecursion)){
                    List<SkuAttribute> skus = GsonUtils.gsonToList(priceRecursion, SkuAttribute.class);

                    if (skus!=null&&!skus.isEmpty()){
                        //命中一档价格后即停止
                        tiers:
                        for (int a=0;a<skus.size();a++){

                            switch (a){
                                case 0:
                                    int num0 = Integer.parseInt(skus.get(0).getKey());
                                    double value0 = Double.parseDouble(skus.get(0).getValue());

                                    // A single tier, or a count at or below the first key, uses
                                    // the first price.
                                    if (a==skus.size()-1|| info.getNum()<=num0) {

                                        all_money+=Double.parseDouble(scientificNotation2String(value0))*info.getNum();
                                        break tiers;
                                    }else{
                                        if (skus.size()>=2){
                                            int num1 = Integer.parseInt(skus.get(1).getKey());
                                            double value1 = Double.parseDouble(skus.get(1).getValue());
                                            if (info.getNum()>=num0&&info.getNum()<num1){
                                                all_money+=Double.parseDouble(scientificNotation2String(value0))*info.getNum();
                                                break tiers;
                                            }
                                        }
                                    }

                                    break;
                                case 1:
                                    int num1 = Integer.parseInt(skus.get(1).getKey());
                                    double value1 = Double.parseDouble(skus.get(1).getValue());

                                    if (a==skus.size()-1&& info.getNum()>=num1) {
                                        all_money+=Double.parseDouble(scientificNotation2String(value1))*info.getNum();
                                        break tiers;
                                    }else{
                                        // With exactly two tiers, reaching here means the count is
                                        // above the first key and below the second, and the second
                                        // price is still used.
                                        if (skus.size()>=3){
                                            int num2 = Integer.parseInt(skus.get(2).getKey());
                                            if (info.getNum()>=num1&&info.getNum()<num2){
                                                all_money+=Double.parseDouble(scientificNotation2String(value1))*info.getNum();
                                                break tiers;
                                            }
                                        }else{
                                            all_money+=Double.parseDouble(scientificNotation2String(value1))*info.getNum();
                                            break tiers;
                                        }
                                    }

                                    break;
                                case 2:
                                    int num2 = Integer.parseInt(skus.get(2).getKey());

                                    LogUtil.e("tag","数量333="+info.getNum()+"===="+num2);
                                    // Reached only when tiers 0 and 1 did not match; counts under
                                    // the third key fall back to the second price.
                                    if (info.getNum()>=num2) {
                                        double value2 = Double.parseDouble(skus.get(2).getValue());
                                        all_money+=Double.parseDouble(scientificNotation2String(value2))*info.getNum();
                                    }else{
                                        double value2 = Double.parseDouble(skus.get(1).getValue());
                                        all_money+=Double.parseDouble(scientificNotation2String(value2))*info.getNum();
                                    }


                                    break;
                            }
                        }
                    }
                }else{
                    // Entries without tiers use the flat price; the float sum can carry binary
                    // rounding.
                    all_money+=info.getPrice()*info.getNum();
                }



                Quantity+=1;


            }
        }
        if (refreshLisener!=null){
            refreshLisener.onRefresh(all_money,Quantity);
        }
    }
    //设置选择的监听
    public  interface  isCheckedAllListener{
        void  isCheckedAll(boolean flag);
    }

    //刷新参数的监听
    public  interface  RefreshUILisener {
         void  onRefresh(float money,int quantity);
    }

    public void  setRefreshUILisener(RefreshUILisener l){
        this.refreshLisener=l;
    }

    /**
     * Formats with two fixed decimals using DecimalFormat's default half-even rounding, e.g. 9.0 →
     * "9.00" and 1.125 → "1.12".
     */
    public static  String scientificNotation2String(Double val) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(val);
    }
}

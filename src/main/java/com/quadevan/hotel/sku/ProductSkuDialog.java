/*
 * A bottom-anchored dialog lets the user pick one SKU of a product, set an order quantity and hand
 * both to a caller-supplied Callback. The TextView constructor builds and wires every view through
 * initView. setData then supplies the product, its SKU list, the callback and the format strings,
 * and fills the default header through updateSkuData. Selection events from SkuSelectScrollView
 * set or clear the shared selectedSku and redraw the image, the tier prices and the summary text.
 * The quantity buttons, the editor, focus and text listeners clamp the number between the start
 * quantity and the stock. One shared click listener checks the result, calls onAdded and
 * dismisses.
 */
package com.quadevan.hotel.sku;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.itheima.roundedimageview.RoundedImageView;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.activity.home.VideoPlayDialog;
import com.quadevan.hotel.entity.GoodsDetailsEntity;
import com.quadevan.hotel.entity.VideoPlayEntity;
import com.quadevan.hotel.util.SoftKeyboardStateHelper;
import com.quadevan.hotel.info.Constants;
import com.wuhenzhizao.sku.bean.Sku;
import com.wuhenzhizao.sku.bean.SkuAttribute;
import com.wuhenzhizao.sku.view.OnSkuListener;
import com.wuhenzhizao.sku.view.SkuSelectScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every handler reads selectedSku, which is null until a full attribute combination is chosen and
 * again after any attribute is deselected; most handlers also read skuList and product, so setData
 * must run before the user can interact.
 */
public class ProductSkuDialog extends Dialog {

    /**
     * Receives the chosen sku, or null when the product has no SKUs, the validated quantity, and
     * the tag: 0 or 1 from the cart and buy labels, otherwise the value given to setUpdateFlag.
     */
    public interface Callback {
        void onAdded(Sku sku, int quantity,int tag);
    }

    private Context context;
    private ImageButton ib_sku_close;
    private SkuSelectScrollView scroll_sku_list;
    private TextView btn_sku_quantity_minus;
    private EditText et_sku_quantity_input;
    private TextView btn_sku_quantity_plus;
    private Button btn_submit;
    private Button btn_addcar,btn_buy;
    private TextView tv_sku_selling_price, tv_sku_selling_price_unit, tv_sku_info,tvNum,tvNum2,tvNum3;
    private TextView tv_sku_quantity;
    private RoundedImageView iv_sku_logo;
    private LinearLayout ll_parent,layout;
    private FrameLayout fl_item_content;

    private String priceFormat;
    private String stockQuantityFormat;

    /**
     * Taken from product.getSkus() in setData; an empty list switches the plus button and the
     * submit listener to checks against product-level stock only.
     */
    private List<Sku> skuList;
    private Callback callback;
    private Sku selectedSku;
    private LayoutInflater inflater;
    private SoftKeyboardStateHelper helper;
    private GoodsDetailsEntity product;
    private RelativeLayout rlPrice1,rlPrice2,rlPrice3;
    private TextView tv_sku_selling_price2,tv_sku_selling_price3;

    /**
     * Holds the text shopText had at construction, so onUnselected can restore it after the
     * selection summary has replaced it.
     */
    private String shopValue;

    /**
     * A view owned by the caller; onSkuSelected writes the selected attribute values into it, so
     * the caller's page shows the choice after the dialog closes.
     */
    private TextView shopText;

    /**
     * Only sets the translucent status-bar flag on KitKat and later; unlike the other constructor
     * it neither inflates the layout nor sets shopText.
     */
    public ProductSkuDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Reads shopText at once, so it must be non-null and already hold the text to restore later;
     * initView runs here, so the views exist before setUpdateFlag or setData is called.
     */
    public ProductSkuDialog(Context context, TextView shopText) {
        super(context, R.style.dialog);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        this.shopText = shopText;
        shopValue = shopText.getText().toString();
        initView();
    }

    /**
     * Updated each time the logo image changes, to the same server-prefixed URL that was passed to
     * the image loader.
     */
    private String imagePath;
    /**
     * "0" shows the row holding the cart and buy buttons; any other value shows the single submit
     * button instead.
     */
    private String form = "0";

    /**
     * Touches the layout and btn_submit fields, so it needs the dialog built by the TextView
     * constructor; the stored tag reaches the callback only when the pressed button's text matches
     * neither the cart label nor the buy label.
     */
    public void setUpdateFlag(String form,int tag) {
        this.form = form;
        this.tag = tag;
        if ("0".equals(this.form)) {
            layout.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
        }
    }

    private int tag = 0;

    /**
     * Inflates the layout, binds every view field and attaches all listeners; it runs once, from
     * the TextView constructor.
     */
    private void initView() {
        View view = inflater.inflate(R.layout.dialog_product_sku, null, false);
        setContentView(view);
        // This local shadows the field of the same name: the local (linEdit) gets the
        // keyboard-opening click listener, while the field, bound further down from R.id.layout,
        // is the row that setUpdateFlag shows or hides.
        LinearLayout layout = view.findViewById(R.id.linEdit);

        ib_sku_close = view.findViewById(R.id.ib_sku_close);

        rlPrice1 = view.findViewById(R.id.rlPrice1);
        tv_sku_selling_price = view.findViewById(R.id.tv_sku_selling_price);
        tvNum = view.findViewById(R.id.tvNum);
        rlPrice2 = view.findViewById(R.id.rlPrice2);
        tv_sku_selling_price2 = view.findViewById(R.id.tv_sku_selling_price2);
        tvNum2 = view.findViewById(R.id.tvNum2);

        rlPrice3 = view.findViewById(R.id.rlPrice3);
        tv_sku_selling_price3 = view.findViewById(R.id.tv_sku_selling_price3);
        tvNum3 = view.findViewById(R.id.tvNum3);

        tv_sku_selling_price_unit = view.findViewById(R.id.tv_sku_selling_price_unit);
        tv_sku_info = view.findViewById(R.id.tv_sku_info);
        scroll_sku_list = view.findViewById(R.id.scroll_sku_list);
        btn_sku_quantity_minus = view.findViewById(R.id.btn_sku_quantity_minus);
        et_sku_quantity_input = view.findViewById(R.id.et_sku_quantity_input);
        btn_sku_quantity_plus = view.findViewById(R.id.btn_sku_quantity_plus);
        btn_submit = view.findViewById(R.id.btn_submit);
        tv_sku_quantity = view.findViewById(R.id.tv_sku_quantity);
        iv_sku_logo = view.findViewById(R.id.iv_sku_logo);
        ll_parent = view.findViewById(R.id.ll_parent);
        fl_item_content = view.findViewById(R.id.fl_item_content);
        this.layout = view.findViewById(R.id.layout);
        btn_addcar = view.findViewById(R.id.btn_addcar);
        btn_buy = view.findViewById(R.id.btn_buy);
        // Watches fl_item_content so that the listener registered further down learns when the
        // soft keyboard closes.
        helper = new SoftKeyboardStateHelper(fl_item_content);
        ib_sku_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Steps down only when a SKU is selected and the current value is above its start
        // quantity; with empty text or no selection the tap does nothing.
        btn_sku_quantity_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String qu = et_sku_quantity_input.getText().toString();
                if (TextUtils.isEmpty(qu)) {
                    return;
                }
                int quantity = Integer.parseInt(qu);
                if (selectedSku != null) {
                    //判断是否为最低起订量
                    if (quantity > selectedSku.getStartQuantity()) {
                        //判断是否为倍增  doubly
                        if ("doubly".equals(selectedSku.getAddType())) {
                            // Doubly mode steps by the start quantity, e.g. 30 with a start
                            // quantity of 10 becomes 20.
                            int newQuantity = quantity - selectedSku.getStartQuantity();
                            et_sku_quantity_input.setText(String.valueOf(newQuantity));
                            et_sku_quantity_input.setSelection(String.valueOf(newQuantity).length());
                            updateQuantityOperator((quantity - selectedSku.getStartQuantity()));
                        } else {
                            // In normal mode the step is one, e.g. 7 becomes 6; the cursor is
                            // moved to the end of the new text.
                            int newQuantity = quantity - 1;
                            et_sku_quantity_input.setText(String.valueOf(newQuantity));
                            et_sku_quantity_input.setSelection(String.valueOf(newQuantity).length());
                            updateQuantityOperator(quantity - 1);
                        }

                    }
                }
            }
        });
        // Tapping the linEdit area opens the keyboard, focuses the quantity field and selects all
        // of its text, so the next digit typed replaces the old number.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // 得到InputMethodManager的实例
                imm.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // 切换软键盘的开启与关闭状态
                et_sku_quantity_input.requestFocus();
                //全选
                et_sku_quantity_input.setSelection(0, et_sku_quantity_input.getText().toString().length());
            }
        });
        // Returning true consumes every touch, so the EditText's own touch handling never runs;
        // the ACTION_UP branch does the focusing and select-all itself.
        et_sku_quantity_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // 得到InputMethodManager的实例
                    imm.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // 切换软键盘的开启与关闭状态
                    et_sku_quantity_input.requestFocus();
                    //全选
                    et_sku_quantity_input.setSelection(0, et_sku_quantity_input.getText().toString().length());
                }
                return true;
            }
        });
        // With SKUs, a selection is required and the step happens only while the current value is
        // below the SKU stock; doubly mode adds the start quantity, e.g. 20 with start 10 becomes
        // 30, and normal mode adds one.
        btn_sku_quantity_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (skuList.size()>0){
                    String qu = et_sku_quantity_input.getText().toString();
                    if (TextUtils.isEmpty(qu)||selectedSku == null) {
                        ToastUtils.showToast("请选择规格!", 100);
                        return;
                    }
                    int quantity = Integer.parseInt(qu);
                    if (quantity < selectedSku.getStockQuantity()) {
                        if (selectedSku != null) {
                            //判断是否为倍增  doubly
                            if ("doubly".equals(selectedSku.getAddType())) {
                                int newQuantity = quantity + selectedSku.getStartQuantity();
                                et_sku_quantity_input.setText(String.valueOf(newQuantity));
                                et_sku_quantity_input.setSelection(String.valueOf(newQuantity).length());
                                updateQuantityOperator(newQuantity);
                            } else {
                                int newQuantity = quantity + 1;
                                et_sku_quantity_input.setText(String.valueOf(newQuantity));
                                et_sku_quantity_input.setSelection(String.valueOf(newQuantity).length());
                                updateQuantityOperator(quantity + 1);
                            }
                        }
                    }
                }else {
                    // For a product without SKUs the limit is the product stock and the step is
                    // always one; updateQuantityOperator then returns at once because selectedSku
                    // is null, so the button states do not change.
                    String qu = et_sku_quantity_input.getText().toString();
                    if (TextUtils.isEmpty(qu)) {
                        ToastUtils.showToast("库存不足!", 100);
                        return;
                    }
                    int quantity = Integer.parseInt(qu);
                    if (quantity < product.getStockQuantity()) {
                        int newQuantity = quantity + 1;
                        et_sku_quantity_input.setText(String.valueOf(newQuantity));
                        et_sku_quantity_input.setSelection(String.valueOf(newQuantity).length());
                        updateQuantityOperator(quantity + 1);
                    }
                }
            }
        });
        // On the Done key, with a SKU selected, the value is clamped: with start 5 and stock 100,
        // an entry of 0 becomes 5, 150 becomes 100, and 40 stays. Returning false lets the default
        // Done handling still run.
        et_sku_quantity_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE && selectedSku != null) {
                    String qu = et_sku_quantity_input.getText().toString();
                    if (TextUtils.isEmpty(qu)) {
                        return false;
                    }
                    int quantity = Integer.parseInt(qu);

                    if (quantity <= 1) {
                        if (selectedSku != null) {
                            et_sku_quantity_input.setText("" + selectedSku.getStartQuantity());
                            et_sku_quantity_input.setSelection(1);
                            updateQuantityOperator(selectedSku.getStartQuantity());

                        } else {
                            et_sku_quantity_input.setText("1");
                            et_sku_quantity_input.setSelection(1);
                            updateQuantityOperator(1);
                        }

                    } else if (quantity >= selectedSku.getStockQuantity()) {
                        String stockLimit = String.valueOf(selectedSku.getStockQuantity());
                        et_sku_quantity_input.setText(stockLimit);
                        et_sku_quantity_input.setSelection(stockLimit.length());
                        updateQuantityOperator(selectedSku.getStockQuantity());
                    } else {
                        et_sku_quantity_input.setSelection(qu.length());
                        updateQuantityOperator(quantity);
                    }
                }
                return false;
            }
        });
        // Bridges the attribute chips to the dialog state: a full combination gives onSkuSelected,
        // and clearing any attribute gives onUnselected.
        scroll_sku_list.setListener(new OnSkuListener() {
            @Override
            public void onSelect(SkuAttribute skuAttribute) {
                scroll_sku_list.getFirstUnelectedAttributeName();

            }

            @Override
            public void onUnselected(SkuAttribute skuAttribute) {
                    // Resets the dialog to product-level data: logo, price, stock text and the
                    // summary in shopText, with submit disabled.
                    selectedSku = null;
                    ImageLoadUtils.showImageView(context, R.drawable.ic_stub, Constants.SERVERIP + product.getFirstImg(), iv_sku_logo);
                    imagePath = Constants.SERVERIP + product.getFirstImg();
                    scroll_sku_list.getFirstUnelectedAttributeName();
                    shopText.setText(shopValue);
                if (TextUtils.isEmpty(product.getPriceRange())){
                    if (!TextUtils.isEmpty(product.getPrice())) {
                        tv_sku_selling_price.setText(String.format(priceFormat, NumberUtils.formatNumber(Double.parseDouble(product.getPrice()))));
                    }else {
                        tv_sku_selling_price.setText(String.format(priceFormat, NumberUtils.formatNumber(0.0)));
                    }
                }else {
                    // A non-empty price range shows only the part before the first "~", as plain
                    // text without priceFormat, e.g. "12.00~30.00" shows "12.00".
                    String[] split = product.getPriceRange().split("~");
                    tv_sku_selling_price.setText(String.format("%s", split[0]));
                }
                    tv_sku_info.setText(String.format(stockQuantityFormat, product.getStockQuantity()));
                    btn_submit.setEnabled(false);
                    // selectedSku is already null at this point, so this call returns at once and
                    // the plus and minus states stay as they were.
                    String quantityText = et_sku_quantity_input.getText().toString();
                    if (!TextUtils.isEmpty(quantityText)) {
                        updateQuantityOperator(Integer.valueOf(quantityText));
                    } else {
                        updateQuantityOperator(0);
                    }
                    // Setting the text fires onTextChanged, which does no clamping while no SKU is
                    // selected.
                    et_sku_quantity_input.setText("1");
                    et_sku_quantity_input.setEnabled(true);
                }

            @Override
            public void onSkuSelected(Sku sku) {
                // Stores the new SKU first, because the text watcher and updateQuantityOperator,
                // both triggered further down, read selectedSku.
                selectedSku = sku;
                ImageLoadUtils.showImageView(context, R.drawable.ic_stub, Constants.SERVERIP + selectedSku.getMainImage(), iv_sku_logo);
                imagePath = Constants.SERVERIP + selectedSku.getMainImage();
                tv_sku_selling_price.setText(String.format(priceFormat, NumberUtils.formatNumber(selectedSku.getSellingPrice())));
                //阶梯价格列表
                String priceRecursion = selectedSku.getPriceRecursion();
                // Without tier data, only the first price row shows, labelled "≥1", and rows 2 and
                // 3 are hidden so rows left over from an earlier SKU disappear.
                if (TextUtils.isEmpty(priceRecursion)) {
                    tvNum.setText(String.format("≥%s", 1));
                    rlPrice2.setVisibility(View.GONE);
                    rlPrice3.setVisibility(View.GONE);
                } else {
                    // The tier JSON becomes a list in which each key is the minimum quantity for
                    // that tier and each value is the unit price. With keys 1, 10, 50 and values
                    // 9, 8, 7, the rows read "1-9" ¥ 9.00, "10-49" ¥ 8.00 and "≥50" ¥ 7.00.
                    // Entries after the third are not shown.
                    List<SkuAttribute> attributes = GsonUtils.gsonToList(priceRecursion, SkuAttribute.class);
                    LogUtil.e("TAG", "====选中的===" + attributes.size());
                    if (null != attributes && !attributes.isEmpty()) {
                        for (int i = 0; i < attributes.size(); i++) {
                            switch (i) {
                                // The second tier ends one below the third tier's key when a third
                                // exists, otherwise it is open-ended "≥key".
                                case 1:
                                    rlPrice2.setVisibility(View.VISIBLE);
                                    tv_sku_selling_price2.setText(String.format("¥ %.2f", Double.parseDouble(attributes.get(i).getValue())));
                                    if (attributes.size()>2){
                                        tvNum2.setText(String.format("%s-%s",attributes.get(1).getKey(), Integer.parseInt(attributes.get(2).getKey()) -1));
                                    }else {
                                        tvNum2.setText(String.format("≥%s",attributes.get(i).getKey()));
                                    }
                                    break;
                                case 2:
                                    // The third tier is always shown open-ended, as "≥key".
                                    rlPrice3.setVisibility(View.VISIBLE);
                                    tv_sku_selling_price3.setText(String.format("¥ %.2f", Double.parseDouble(attributes.get(i).getValue())));
                                    tvNum3.setText(String.format("≥%s", attributes.get(i).getKey()));
                                    break;
                                    // Although written last, case 0 runs first because the loop
                                    // index starts at 0, so rows 2 and 3 are hidden before cases 1
                                    // and 2 can show them again.
                                    case 0: {
                                        rlPrice2.setVisibility(View.GONE);
                                        rlPrice3.setVisibility(View.GONE);
                                        tv_sku_selling_price.setText(String.format("¥ %.2f", Double.parseDouble(attributes.get(i).getValue())));
                                        LogUtil.e("TAG", "===当前数量==" + attributes.get(i).getKey());
                                        if (attributes.size() > 1) {
                                            // The first tier ends one below the second key, e.g.
                                            // keys 1 and 10 give "1-9"; this text and the price
                                            // replace the values set before the tier block.
                                            tvNum.setText(String.format("%s-%s", attributes.get(0).getKey(), Integer.parseInt(attributes.get(1).getKey()) - 1));
                                        } else {
                                            tvNum.setText(String.format("≥%s", attributes.get(i).getKey()));
                                        }
                                    }
                            }
                        }
                    } else {
                        tvNum.setText(String.format("≥%s", 1));
                        rlPrice2.setVisibility(View.GONE);
                        rlPrice3.setVisibility(View.GONE);
                    }

                }
                List<SkuAttribute> attributes = selectedSku.getAttributes();
                StringBuilder shop = new StringBuilder();
                for (int i = 0; i < attributes.size(); i++) {
                    if (i != 0) {
                        shop.append("　");
                    }
                    shop.append("\"" + attributes.get(i).getValue() + "\"");
                }

                shopText.setText("已选：" + shop.toString());

                tv_sku_info.setText(String.format(stockQuantityFormat, selectedSku.getStockQuantity()));

                btn_submit.setEnabled(true);
                // Writing the start quantity fires the text watcher, which shows a toast if the
                // start quantity exceeds the stock; the same value then drives the button states.
                et_sku_quantity_input.setText("" + sku.getStartQuantity());
                String quantityText = et_sku_quantity_input.getText().toString();
                if (!TextUtils.isEmpty(quantityText)) {
                    updateQuantityOperator(Integer.valueOf(quantityText));
                } else {
                    updateQuantityOperator(0);
                }
            }
        });

        // Tapping the ll_parent area closes the dialog.
        ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Tapping the content area only hides the keyboard.
        fl_item_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(et_sku_quantity_input.getWindowToken());
            }
        });
        // Hides the keyboard as a touch on the SKU list begins; returning false leaves scrolling
        // and chip taps working.
        scroll_sku_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    hideKeyboard(et_sku_quantity_input.getWindowToken());
                }
                return false;
            }
        });
        helper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                // Moving focus from the field to the minus button makes the field lose focus,
                // which triggers the validation in the focus listener below.
                et_sku_quantity_input.clearFocus();
                btn_sku_quantity_minus.requestFocus();
            }
        });
        // When the field loses focus, empty text or a value of 0 or less becomes "1". With a SKU
        // selected and start ≤ stock, a value below the start quantity is raised to it with a
        // toast, e.g. start 10 with 3 entered gives "10".
        et_sku_quantity_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    if (TextUtils.isEmpty(et_sku_quantity_input.getText().toString())) {
                        et_sku_quantity_input.setText("1");
                    } else {
                        int qu = Integer.parseInt(et_sku_quantity_input.getText().toString());
                        if (qu <= 0) {
                            et_sku_quantity_input.setText("1");
                        } else if (selectedSku != null) {
                            if (qu < selectedSku.getStartQuantity() && selectedSku.getStartQuantity() <= selectedSku.getStockQuantity()) {
                                Toast.makeText(getContext(), "数量不能小于最低起订量" + selectedSku.getStartQuantity(), Toast.LENGTH_SHORT).show();
                                et_sku_quantity_input.setText(selectedSku.getStartQuantity() + "");
                                et_sku_quantity_input.setSelection(et_sku_quantity_input.getText().toString().length());
                            }
                        }

                    }

                }
            }
        });
        // onTextChanged fires on every edit, including the setText calls made by this class; empty
        // text is treated as "1".
        et_sku_quantity_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String number;
                if (TextUtils.isEmpty("" + et_sku_quantity_input.getText())) {
                    number = "1";
                } else {
                    number = "" + et_sku_quantity_input.getText();
                }

                if (selectedSku != null) {
                    if (selectedSku.getStartQuantity() > selectedSku.getStockQuantity()) {
                        ToastUtils.showToast("商品最低起订量超出库存",1);
                    } else {
                        // Values above the SKU stock are replaced by the stock, e.g. typing 25
                        // with stock 20 gives "20". The replacement fires the watcher once more
                        // with 20, which passes, so it does not recurse further. When the start
                        // quantity already exceeds the stock, only the toast is shown and the text
                        // is left unchanged.
                        if (Integer.parseInt(number) > selectedSku.getStockQuantity()) {
                            ToastUtils.showToast("商品数量超出库存",1);
                            et_sku_quantity_input.setText("" + selectedSku.getStockQuantity());
                            et_sku_quantity_input.setSelection(et_sku_quantity_input.getText().toString().length());
                        } else if (Integer.parseInt(number) < selectedSku.getStartQuantity()) {
                        }
                    }
                } else {
                    if (Integer.parseInt(number) > product.getStockQuantity()) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Opens a viewer built from the selected SKU's pictures, or from the product's first image
        // when nothing is selected. The string is split on commas and each part is prefixed with
        // the server address, e.g. "a.jpg,b.jpg" gives two entries. Empty text gives an empty
        // list, but the viewer is still shown.
        iv_sku_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayDialog playDialog = new VideoPlayDialog();
                playDialog.setContext(context);
                List<VideoPlayEntity> list = new ArrayList<>();
                String s;
                if (selectedSku==null){
                    s = product.getFirstImg();
                }else{
                    s = selectedSku.getPictures();

                }
                if (!TextUtils.isEmpty(s)){
                    if (s.contains(",")){
                        String[] split = s.split(",");
                        for (int i = 0; i < split.length; i++) {
                            VideoPlayEntity playEntity = new VideoPlayEntity();
                            playEntity.setType("image");
                            playEntity.setUrl(Constants.SERVERIP+split[i]);
                            list.add(playEntity);
                        }
                    }else {
                        VideoPlayEntity playEntity = new VideoPlayEntity();
                        playEntity.setType("image");
                        playEntity.setUrl(Constants.SERVERIP+s);
                        list.add(playEntity);
                    }
                }
                playDialog.setList(list);
                playDialog.show(0);
            }
        });

        // All three buttons share one listener; which button was pressed is told apart only by its
        // label text.
        btn_addcar.setOnClickListener(listener);
        btn_buy.setOnClickListener(listener);
        btn_submit.setOnClickListener(listener);
    }

    /**
     * Validates the quantity and reports it. The label "加入购物车" (add to cart) sets tag 0 and "立即购买"
     * (buy now) sets tag 1; any other label keeps the tag from setUpdateFlag. Empty text does
     * nothing.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String qu = et_sku_quantity_input.getText().toString();
            if (TextUtils.isEmpty(qu)) {
                return;
            }

            String s = ((Button) view).getText() + "";
            if ("加入购物车".equals(s)) {
                tag = 0;
            }else if ("立即购买".equals(s)){
                tag = 1;
            }

            int quantity = Integer.parseInt(qu);

            if (skuList.size()>0){
                if (selectedSku == null) {
                    Toast.makeText(getContext(), "请选择规格!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // In doubly mode the quantity must be a whole multiple of the start quantity, e.g.
                // with start 6, a quantity of 15 leaves 15 % 6 = 3 and is rejected, while 18
                // passes.
                if ("doubly".equals(selectedSku.getAddType())) {
                    int startQuantity = selectedSku.getStartQuantity();
                    if (quantity % startQuantity != 0) {
                        Toast.makeText(getContext(), "请输入" + startQuantity + "的整倍数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Stock is checked before the start quantity. With stock 50 and start 10: 60 gets
                // the stock toast, 5 gets the minimum toast, and 20 goes to the callback, then the
                // dialog closes.
                if (quantity > 0 && quantity <= selectedSku.getStockQuantity()) {
                    if (quantity < selectedSku.getStartQuantity()){
                        Toast.makeText(getContext(), "数量不能小于最低起订量" + selectedSku.getStartQuantity(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    callback.onAdded(selectedSku, quantity,tag);
                    dismiss();
                } else {
                    Toast.makeText(getContext(), "商品数量超出库存，请修改数量", Toast.LENGTH_SHORT).show();
                }
            }else {
                // Without SKUs, any positive quantity is accepted and the callback receives a null
                // sku.
                if (quantity >0){
                    callback.onAdded(selectedSku, quantity,tag);
                    dismiss();
                }else {
                    //可输入数量为0
                    Toast.makeText(getContext(), "商品数量超出库存，请修改数量", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Must run after construction and before the user interacts: it fixes skuList, product and
     * callback for every handler and loads the two format strings used for all price and stock
     * text. The final call changes nothing, since no SKU is selected yet.
     */
    public void setData(GoodsDetailsEntity product, Callback callback) {
        this.product = product;
        skuList = product.getSkus();
        this.callback = callback;
        priceFormat = context.getString(R.string.comm_price_format);
        stockQuantityFormat = context.getString(R.string.product_detail_sku_stock);
        updateSkuData();
        updateQuantityOperator(1);
    }

    /**
     * Sets the enabled states of the quantity buttons from a value. Minus is enabled only above
     * both the start quantity and 1. Plus is disabled once the value reaches the stock, with a
     * toast. With start 1 and stock 5: 1 gives minus off, 3 gives both on, and 5 gives plus off
     * with the toast. The field is re-enabled here but never disabled.
     */
    private void updateQuantityOperator(int quantity) {
        // 未选中规格时（包括没有规格的商品）不更新按钮状态
        if (selectedSku == null) {
            return;
        }

        if (quantity > selectedSku.getStartQuantity() && quantity > 1) {
            if (quantity >= selectedSku.getStockQuantity()) {
                btn_sku_quantity_minus.setEnabled(true);
                btn_sku_quantity_plus.setEnabled(false);
                ToastUtils.showToast("商品数量超出库存",1);
            } else {
                btn_sku_quantity_minus.setEnabled(true);
                btn_sku_quantity_plus.setEnabled(true);
            }
        } else {
            btn_sku_quantity_minus.setEnabled(false);
            btn_sku_quantity_plus.setEnabled(true);
        }
        //不是倍增且最低起订量不超过库存时可以编辑
        if (!"doubly".equals(selectedSku.getAddType())){
            if (selectedSku.getStartQuantity() <= selectedSku.getStockQuantity()){
                et_sku_quantity_input.setEnabled(true);
            }
        }
    }

    /**
     * Fills the header with product-level image, price and stock; the two branches differ only in
     * whether the SKU list is handed to the chip view.
     */
    private void updateSkuData() {
        if (skuList.size() > 0) {

            scroll_sku_list.setSkuList(product.getSkus());
            ImageLoadUtils.showImageView(context, R.drawable.ic_stub, Constants.SERVERIP + product.getFirstImg(), iv_sku_logo);
            imagePath = Constants.SERVERIP + product.getFirstImg();
            // Without a range, the product price is formatted through priceFormat, and an empty
            // price shows 0.0; with a range, only the first bound is shown, as raw text.
            if (TextUtils.isEmpty(product.getPriceRange())){
                if (!TextUtils.isEmpty(product.getPrice())) {
                    tv_sku_selling_price.setText(String.format(priceFormat, NumberUtils.formatNumber(Double.parseDouble(product.getPrice()))));
                }else {
                    tv_sku_selling_price.setText(String.format(priceFormat, NumberUtils.formatNumber(0.0)));
                }
            }else {
                String[] split = product.getPriceRange().split("~");
                tv_sku_selling_price.setText(String.format("%s", split[0]));
            }
            tv_sku_info.setText(String.format(stockQuantityFormat, product.getStockQuantity()));
        } else {
            ImageLoadUtils.showImageView(context, R.drawable.ic_stub, Constants.SERVERIP + product.getFirstImg(), iv_sku_logo);
            imagePath = Constants.SERVERIP + product.getFirstImg();
            if (TextUtils.isEmpty(product.getPriceRange())) {
                if (!TextUtils.isEmpty(product.getPrice())) {
                    double p = Double.parseDouble(product.getPrice());
                    tv_sku_selling_price.setText(String.format(priceFormat, NumberUtils.formatNumber(p)));
                }else {
                    tv_sku_selling_price.setText(String.format(priceFormat, NumberUtils.formatNumber(0.0)));
                }
            } else {
                String[] split = product.getPriceRange().split("~");
                tv_sku_selling_price.setText(String.format("%s", split[0]));
            }
            tv_sku_info.setText(String.format(stockQuantityFormat, product.getStockQuantity()));
        }
    }

    /**
     * Runs each time the dialog's window attaches. Pan mode shifts the window so the focused field
     * stays visible above the keyboard instead of resizing the layout. The window is anchored at
     * the bottom, sized to match the parent both ways, and its decor padding is cleared so the
     * layout reaches the screen edges.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);//底部
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * Asks the input method to hide the keyboard for the window the token belongs to; a null
     * token, which getWindowToken returns while the view is detached, is skipped.
     */
    private void hideKeyboard(IBinder windowToken) {

        if (null != windowToken) {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(
                    windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}

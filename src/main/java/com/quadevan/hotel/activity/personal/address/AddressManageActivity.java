/*
 * Shows the user's saved addresses in a pull-to-refresh list and lets them pick, edit, delete or
 * make one the default. Every server call goes through one AddressMode instance whose single
 * listener branches on the request code, so the search, set-default and delete replies all land in
 * onSuccess. The field datas is shared by the adapter, the item click handler and the delete
 * reply, and curPostion carries a row index from a delete tap to the later delete reply.
 * AppendAddressActivity is started with request code 101, and a 101 result from it triggers a
 * fresh search.
 */
package com.quadevan.hotel.activity.personal.address;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.entity.AddresslistEntity;
import com.quadevan.hotel.model.AddressMode;
import com.quadevan.hotel.info.InterfaceData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddressManageActivity extends BaseActivity {

    BaseTitleBar baseTitle;
    ListView list;
    LinearLayout layoutNodata;
    SmartRefreshLayout refreshLayout;
    LinearLayout btnAdd;
    private AddressMode mode;
    /**
     * Replaced wholesale by each successful search reply, so item clicks and deletes index into
     * the latest server list rather than the initial empty one.
     */
    private List<AddresslistEntity> datas = new ArrayList<>();
    private AddressManageAdapter adapter;
    /**
     * Row index recorded by the last delete or default tap; the delete reply removes this index
     * from datas, so it must still point at the deleted row when that reply arrives.
     */
    private int curPostion = 0;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // addListener dereferences mode, so it only works once this line has run.
        mode = new AddressMode(this);
        // No paging parameters are ever sent, so load-more is turned off and only pull-down
        // refresh is used.
        refreshLayout.setEnableLoadMore(false);
        setImmerseLayout(baseTitle.layout_title, false);
        adapter = new AddressManageAdapter(this, datas, R.layout.item_addressmanage_list);
        list.setAdapter(adapter);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("api-version", "1");
        // Initial load; the reply is handled in the GET_SEARCH_ADDRESS branch of onSuccess.
        mode.sendGet(AddressMode.GET_SEARCH_ADDRESS, InterfaceData.GET_SEARCH_ADDRESS, null, headers);
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("api-version", "1");
                mode.sendGet(AddressMode.GET_SEARCH_ADDRESS, InterfaceData.GET_SEARCH_ADDRESS, null, headers);
                // Closes the refresh indicator after 1500 ms whether or not the search has
                // answered by then.
                refreshLayout.finishRefresh(1500, true);
            }
        });
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object object, int requestCode) {
                if (AddressMode.GET_SEARCH_ADDRESS == requestCode) {
                    HttpResult httpResult = (HttpResult) object;
                    if ("1".equals(httpResult.getState())) {
                        // A null payload with state "1" leaves the previous rows on screen.
                        if (httpResult.getData() != null) {
                            // Reassigning the field means later clicks and deletes work on this
                            // new list too.
                            datas = (List<AddresslistEntity>) httpResult.getData();
                            adapter.refreshData(datas);
                        }
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                    // Set after every search reply, so the no-data layout shows whenever the
                    // adapter holds no rows.
                    list.setEmptyView(findViewById(R.id.layout_nodata));
                } else if (AddressMode.DO_SET_ADDRESSDEF == requestCode) {
                    HttpResult httpResult = (HttpResult) object;
                    if ("1".equals(httpResult.getState())) {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("api-version", "1");
                        // The list is reloaded instead of flipping flags locally, so every row's
                        // checked state comes from the server.
                        mode.sendGet(AddressMode.GET_SEARCH_ADDRESS, InterfaceData.GET_SEARCH_ADDRESS, null, headers);
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                } else if (AddressMode.DO_DEL_ADDRESS == requestCode) {
                    HttpResult httpResult = (HttpResult) object;
                    if ("1".equals(httpResult.getState())) {
                        // Removed locally without a new search; e.g. with curPostion 2, the third
                        // entry of datas is dropped and the list redrawn.
                        datas.remove(curPostion);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int requestCode) {
                // A failed request and the no-network callback show the same string, whatever the
                // request code.
                ToastUtils.showToast(AddressManageActivity.this.getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(AddressManageActivity.this.getResources().getString(R.string.nonet), 100);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tap is acted on only when FastDoubleClick.isFastDoubleClick() returns true;
                // otherwise it is dropped.
                if (FastDoubleClick.isFastDoubleClick()) {
                    Bundle bundle = getIntent().getExtras();
                    // Any extras at all put the screen in pick mode, where the tapped address goes
                    // back to the caller with result 101 and the screen closes; with no extras the
                    // tap opens that address for editing.
                    if (null != bundle) {
                        bundle.getString("form", "");

                        Intent intent = new Intent();
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("data", datas.get(i));
                        intent.putExtras(bundle1);
                        // finish() does not pass through onBackPressed, so this 101 is not
                        // replaced by 102.
                        setResult(101, intent);
                        finish();
                    } else {
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("data", datas.get(i));
                        mystartActivityForResult(AppendAddressActivity.class, bundle2, 101);
                    }
                } else {
                    return;
                }
            }
        });
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_address;
    }

    /**
     * Click target for btn_add and btn_title_left, wired up by the view binding.
     */
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_add:
                if (FastDoubleClick.isFastDoubleClick()) {
                    // Started without data, so AppendAddressActivity opens as an empty form for a
                    // new address.
                    mystartActivityForResult(AppendAddressActivity.class, 101);
                } else {
                    return;
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A back press always reports 102 to the caller, distinct from the 101 a pick returns.
        setResult(102);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 101 reply to a 101 request, which AppendAddressActivity sends after a successful
        // save, reloads the list.
        if (101 == requestCode && 101 == resultCode) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("api-version", "1");
            mode.sendGet(AddressMode.GET_SEARCH_ADDRESS, InterfaceData.GET_SEARCH_ADDRESS, null, headers);
        }
    }

    /**
     * Binds one address per row and wires that row's edit, delete and default controls to the
     * row's own entity.
     */
    private class AddressManageAdapter extends CommonAdapter<AddresslistEntity> {

        public AddressManageAdapter(Context context, List<AddresslistEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final AddresslistEntity data) {
            holder.setText(R.id.item_person, data.getUserName());
            holder.setText(R.id.item_phone_number, data.getPhone());
            // Area and street are joined with no separator.
            holder.setText(R.id.item_address, data.getArea() + data.getAddress());
            final CheckedTextView ctvDefault = holder.getView(R.id.item_choose);
            // State "1" marks the default; a tap does not toggle the box locally, the reload after
            // a successful reply redraws it.
            ctvDefault.setChecked("1".equals(data.getState()));
            TextView edit = holder.getView(R.id.item_edit);
            TextView delate = holder.getView(R.id.item_delete);

            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    mystartActivityForResult(AppendAddressActivity.class, bundle, 101);
                }
            });
            delate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curPostion = holder.getPosition();
                    // Deletion waits for the dialog; only its OK button sends the request.
                    showDialog("确认删除当前地址?", data.getId());
                }
            });
            ctvDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    curPostion = holder.getPosition();
                    // Rows already marked default send nothing.
                    if (!"1".equals(data.getState())) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("id", data.getId());
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("api-version", "1");
                        mode.sendPost(AddressMode.DO_SET_ADDRESSDEF, InterfaceData.DO_SET_ADDRESSDEF, params, headers);
                    }
                }
            });
        }
    }

    /**
     * Builds a two-button confirm dialog from layout_dialog; cancel only dismisses, OK dismisses
     * and posts the deletion for the given id.
     */
    private void showDialog(String title, final String id) {
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog, Gravity.CENTER);
        TextView tv_dialog_title = (TextView) dialog.getWindow().findViewById(R.id.tv_dialog_title);
        Button btn_cancel = (Button) dialog.getWindow().findViewById(R.id.btn_cancel);
        Button btn_ok = (Button) dialog.getWindow().findViewById(R.id.btn_ok);

        tv_dialog_title.setText(title);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                HashMap<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("delFlag", "1");
                HashMap<String, String> headers = new HashMap<>();
                headers.put("api-version", "1");
                // Tagged DO_DEL_ADDRESS with delFlag "1", so the reply reaches the branch that
                // drops row curPostion.
                mode.sendPost(AddressMode.DO_DEL_ADDRESS, InterfaceData.DO_ADD_ADDRESS, params, headers);
            }
        });
    }

}

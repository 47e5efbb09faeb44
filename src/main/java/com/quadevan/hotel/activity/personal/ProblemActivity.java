/*
 * Shows a help screen with a list of question rows; tapping a row's question toggles whether its
 * answer text is shown. The list holds three empty entries, which give three rows, and convert
 * sets no text. The title bar's back button, handled in myClick, closes the screen.
 */
package com.quadevan.hotel.activity.personal;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quadevan.easyjet.R;

import java.util.ArrayList;
import java.util.List;

public class ProblemActivity extends BaseActivity {


    BaseTitleBar baseTitle;
    SmartRefreshLayout refreshLayout;
    ListView list;
    LinearLayout layoutNodata;

    /**
     * Three empty strings, one per list row.
     */
    private List<String> datas = new ArrayList<>();

    {
        datas.add("");
        datas.add("");
        datas.add("");
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_problem;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setImmerseLayout(baseTitle.layout_title, false);

        // Each entry in datas becomes one row inflated from item_personal_problem.
        ProblemAdapter adapter = new ProblemAdapter(this, datas, R.layout.item_personal_problem);
        list.setAdapter(adapter);
    }

    @Override
    protected void addListener() {

    }

    /**
     * Only the title bar's back button is handled; any other id falls through to default.
     */
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private class ProblemAdapter extends CommonAdapter<String> {
        public ProblemAdapter(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, String s) {
            // Each call attaches a new listener to this row's question view; tvContent is captured
            // as final, so a tap changes only this row's answer.
            TextView tvQuestion = (TextView) holder.getView(R.id.tv_question);
            final TextView tvContent = (TextView) holder.getView(R.id.tv_content);
            tvQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches between VISIBLE and GONE; GONE also frees the answer's space, so
                    // the row shrinks when collapsed, and any state other than VISIBLE, such as
                    // INVISIBLE, becomes VISIBLE.
                    if (tvContent.getVisibility() == View.VISIBLE) {
                        tvContent.setVisibility(View.GONE);
                    }else {
                        tvContent.setVisibility(View.VISIBLE);
                    }

                }
            });
        }
    }
}

/*
 * Backs the evaluation picture grid with a list of local image paths. Cells before data.size()
 * show a picture with a delete control that removes its path. The cell at index data.size(), when
 * the count allows it, shows the add control wired to onAdd. setData replaces the list, and both
 * it and deletion refresh the grid.
 */
package com.quadevan.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.quadevan.easyjet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价页的选图网格: 显示已选的本地图片(右上角 × 删除), 不足 max 张时最后一格是 "+", 点它回调 onAdd 去选图。
 */
public class ImageSelectAdapter extends BaseAdapter {
    private Context context;
    /**
     * The same list instance lasts for the adapter's life; getData returns it directly, so callers
     * see later changes and can modify it.
     */
    private List<String> data = new ArrayList<>();
    private int max;
    private View.OnClickListener onAdd;

    public ImageSelectAdapter(Context context, int max, View.OnClickListener onAdd) {
        this.context = context;
        this.max = max;
        this.onAdd = onAdd;
    }

    /** 已选图片的本地路径 */
    public List<String> getData() {
        return data;
    }

    public void setData(List<String> paths) {
        data.clear();
        data.addAll(paths);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Adds one extra cell for the add control, capped at max: with max 6, two images give 3
        // cells and six images give 6, leaving no add cell.
        return Math.min(data.size() + 1, max);
    }

    @Override
    public Object getItem(int position) {
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.app_item_image_select, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.app_iv_img);
        View add = convertView.findViewById(R.id.app_tv_add);
        View delete = convertView.findViewById(R.id.app_tv_delete);
        // Every visibility and listener is set on each call, because a recycled view may switch
        // between the picture role and the add role.
        boolean isAdd = position == data.size();
        image.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        delete.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        add.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        if (isAdd) {
            add.setOnClickListener(onAdd);
        } else {
            ImageLoadUtils.showImageView(context, R.drawable.ic_stub, data.get(position), image);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }
}

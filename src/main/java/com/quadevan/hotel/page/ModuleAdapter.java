/*
 * Shows a list of TagList entries in an AdapterView, one row per entry with an icon loaded through
 * ImageLoadUtils and the entry's name as text. Rows are recycled: on first inflation a holder
 * caching the two child views is stored as the row's tag, and each later call reads it back before
 * binding.
 */
package com.quadevan.hotel.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.view.CircularImagView;
import com.quadevan.easyjet.R;

import java.util.List;

public class ModuleAdapter extends BaseAdapter {
    private List<TagList> tags;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared across calls and reassigned on every getView, so it only holds the current row's
     * holder during one call.
     */
    ViewHorder viewHorder = null;
    public ModuleAdapter(Context context, List<TagList> tags){
        this.tags = tags;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (null == convertView) {
            viewHorder = new ViewHorder();
            convertView = inflater.inflate(R.layout.item_clsaaify_module, null);
            viewHorder.tv_module_content = (TextView) convertView.findViewById(R.id.tv_module_content);
            viewHorder.iv_module_icon = (CircularImagView) convertView.findViewById(R.id.iv_module_icon);
            convertView.setTag(viewHorder);
        }
        // Reading the holder back here covers both fresh and recycled rows, so the binding below
        // runs the same way for each.
        viewHorder = (ViewHorder) convertView.getTag();
        // The item is fetched by position on each bind; the icon and name are always overwritten,
        // so a recycled row never keeps the previous entry's content.
        ImageLoadUtils.showImageView(context, R.drawable.ic_error, tags.get(i).getIcon(), viewHorder.iv_module_icon);
        viewHorder.tv_module_content.setText(tags.get(i).getName());
        return convertView;
    }

    private class ViewHorder {
        CircularImagView iv_module_icon;
        TextView tv_module_content;
    }
}

/*
 * Feeds the font ListView: one row per name in FontUtils.arrayString, each label drawn in the
 * Typeface at the same position. Rows are recycled through a ViewHolder stored as the view's tag,
 * so inflation and findViewById run only for new rows.
 */
package com.quanotra.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltalix.dcubelivewallpaperromanticlovecube.R;

import java.util.ArrayList;

public class fontlistAdapter extends BaseAdapter {
    Context mContext;
    private LayoutInflater infalter;
    ArrayList<Typeface> typefaces;


    public fontlistAdapter(Context c, ArrayList<Typeface> typefaces) {
        infalter = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = c;
        this.typefaces = typefaces;

    }

    /**
     * Count comes from arrayString, so typefaces must hold at least as many entries or getView
     * throws.
     */
    public int getCount() {
        return FontUtils.arrayString.length;
    }

    public Object getItem(int position) {
        return FontUtils.arrayString[position];
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            // Inflated with no parent, so the row root's layout params from XML are not applied.
            convertView = infalter.inflate(R.layout.row_fontlist, null);

            holder = new ViewHolder();
            holder.tvlistFont = convertView.findViewById(R.id.tvFontList);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvlistFont.setText(FontUtils.arrayString[position]);
        holder.tvlistFont.setTypeface(typefaces.get(position));

        return convertView;
    }

    private class ViewHolder {

        TextView tvlistFont;

    }
}

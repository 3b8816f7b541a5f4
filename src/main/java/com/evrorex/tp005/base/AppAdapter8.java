/*
 * Shows one page of category entries in an adapter. The constructor copies a window of at most
 * four beans from the full list. For each position, getView inflates a new row, fills in the name
 * and thumbnail, and tags the clickable container with the position. A tap on that container opens
 * MallList with the category's typeid and typename.
 */
package com.evrorex.tp005.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.utils.MCResource;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AppAdapter8 extends BaseAdapter {

    private Context mContext;
    private TextView title;
    private ImageView imgv;
    private TextView content, collection_tv;
    private LinearLayout myll;
    private MCResource gRes;
    /**
     * Page width the constructor uses; changing it changes which slice each page index selects.
     */
    public static final int APP_PAGE_SIZE = 4;
    private List<CateListBean> mList;
    private PackageManager pm;
    private String image;
    private CateListBean bean;
    private ImageView imgv1;

    /**
     * Copies indices page*4 up to, but not including, page*4+4, and stops early at the end of the
     * source list. For example, page 2 with ten beans copies indices 8 and 9, and a page past the
     * end leaves mList empty.
     */
    public AppAdapter8(Context context, List<CateListBean> newshopBeans2, int page) {
        mContext = context;
        gRes = MCResource.getInstance(mContext);
        pm = context.getPackageManager();
        mList = new ArrayList<CateListBean>();
        int i = page * APP_PAGE_SIZE;
        int iEnd = i + APP_PAGE_SIZE;
        while (i < newshopBeans2.size() && i < iEnd) {
            mList.add(newshopBeans2.get(i));
            i++;
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = View.inflate(mContext,
                gRes.getLayoutId("index_tools_item_1"), null);
        LinearLayout mll = (LinearLayout) convertView.findViewById(gRes.getViewId("ll_tab_bg"));

        TextView name = (TextView) convertView.findViewById(gRes.getViewId("name"));
        ImageView img = (ImageView) convertView.findViewById(gRes.getViewId("img"));
        myll = (LinearLayout) convertView.findViewById(gRes.getViewId("rl"));
        // The position is stored on the container because the click listener reads it back from
        // the clicked view, not from this call. The field myll holds only the most recently bound
        // row.
        myll.setTag(position);
        name.setText(mList.get(position).typename);
        // A null thumb shows default_lm directly. A non-empty thumb goes through
        // MCResource.valueOf and is loaded with Picasso, which shows the same drawable while
        // loading and on error.
        if (mList.get(position).thumb != null) {
            if (!mList.get(position).thumb.equals("")) {
                Picasso.with(mContext).load(MCResource.valueOf(mList.get(position).thumb)).placeholder(gRes.getDrawableId("default_lm"))
                        .error(gRes.getDrawableId("default_lm")).into(img);
            }
        } else {
            img.setImageResource(gRes.getDrawableId("default_lm"));
        }
        myll.setOnClickListener(new View.OnClickListener() {
            private CateListBean goodsBean;

            @Override
            public void onClick(View v) {
                // Unboxes the Integer set at bind time, giving the row's index within this page's
                // list.
                int position = (int) v.getTag();
                goodsBean = mList.get(position);
                Intent mIntent = new Intent(mContext, MallList.class);
                mIntent.putExtra("mycatid", goodsBean.typeid);
                mIntent.putExtra("name", goodsBean.typename);
                mContext.startActivity(mIntent);
            }
        });

        return convertView;
    }

}

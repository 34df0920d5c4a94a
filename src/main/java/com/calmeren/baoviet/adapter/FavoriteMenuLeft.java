/*
 * Backs a grid of favorite categories, keeping those categories from the application's response
 * data whose newspaper code appears in dbHelper's favorites list. The constructor builds that list
 * once, and notifyDataSetChanged rebuilds it before telling observers, so callers must call it
 * after favorites change. getView shows each category's name and an icon, read from the app's
 * assets or, for http addresses, loaded by Picasso.
 */
package com.calmeren.baoviet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.BaseAdapter;
import com.huyanh.base.utils.Log;
import com.squareup.picasso.Picasso;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.ResponseDataCategory;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.io.InputStream;
import java.util.ArrayList;

public class FavoriteMenuLeft extends BaseAdapter {
    private MainApplication application;
    /**
     * Follows the order of the favorites list, not the category list. A favorite code with no
     * matching category is skipped, and with no response data the list stays empty.
     */
    private ArrayList<ResponseDataCategory> list = new ArrayList<>();

    public FavoriteMenuLeft(Context context) {
        super(context);
        application = (MainApplication) context.getApplicationContext();
        if (application.getResponseData() != null) {
            ArrayList<ResponseDataCategory> list = application.getResponseData().getCategory();
            ArrayList<String> listString = application.dbHelper.getListFavorite();
            // The outer loop over favorites fixes the order, and break keeps only the first
            // category with a given code. Example: favorites [B, A] and categories [A, B, C] give
            // [B, A].
            for (int i = 0; i < listString.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getCode_news_paper().equals(listString.get(i))) {
                        this.list.add(list.get(j));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the live list, so changes a caller makes show up in the grid.
     */
    public ArrayList<ResponseDataCategory> getList() {
        return list;
    }

    @Override
    public void notifyDataSetChanged() {
        if (application.getResponseData() != null) {
            // The list is cleared only when response data exists; without it the previous entries
            // remain.
            list.clear();
            ArrayList<ResponseDataCategory> list = application.getResponseData().getCategory();
            ArrayList<String> listString = application.dbHelper.getListFavorite();
            for (int i = 0; i < listString.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getCode_news_paper().equals(listString.get(i))) {
                        this.list.add(list.get(j));
                        break;
                    }
                }
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its holder in its tag. A new view gets a fresh holder
        // stored in its tag for later reuse.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.slider_menu_left_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.tv.setTypeface(baseApplication.baseTypeface.getRegular());
        ResponseDataCategory responseDataCategory = list.get(position);
        holder.tv.setText(responseDataCategory.getName());
        // An icon without "http" names a file under logo/ in the assets. Any pending Picasso
        // request is canceled first so a late network image cannot replace the asset.
        if (!responseDataCategory.getIcon().contains("http")) {
            Picasso.with(context).cancelRequest(holder.iv);
            try (InputStream ims = context.getAssets().open("logo/" + responseDataCategory.getIcon())) {
                Drawable d = Drawable.createFromStream(ims, null);
                holder.iv.setImageDrawable(d);
            } catch (Exception ex) {
                Log.e("error set logo: " + responseDataCategory.getIcon()+" "+ex.getMessage());
                holder.iv.setImageBitmap(null);
            }
        } else {
            if (responseDataCategory.getIcon().equals("")) {
                holder.iv.setImageBitmap(null);
            } else {
                Picasso.with(context).load(responseDataCategory.getIcon()).into(holder.iv);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.slider_menu_left_grid_item_iv)
        ImageView iv;
        @BindView(R.id.slider_menu_left_grid_item_tv)
        TextView tv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

package com.calmeren.baoviet.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.BaseAdapter;
import com.huyanh.base.ads.Banner;
import com.huyanh.base.utils.BaseUtils;
import com.squareup.picasso.Picasso;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.ConfigThemeListPageItem;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * List adapter of list style 0 (a category page's list and the Offline screen). One row per
 * entry of list, so a row's position is its index in list. Entries whose news_id is "thumbnail"
 * are the placeholders the news page inserts where the thumbnail config puts an ad; they show as
 * ad rows.
 */
public class FragmentList extends BaseAdapter {
    /**
     * The caller's list itself, not a copy: the caller fills it and calls notifyDataSetChanged.
     */
    private ArrayList<DAONew> list;
    private MainApplication application;

    public FragmentList(Context context, ArrayList<DAONew> list) {
        super(context);
        this.list = list;
        application = (MainApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a news row and type 1 an ad row, matching getItemViewType.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getNews_id().equals("thumbnail") ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 1) {
            ViewHolderAds holder;
            if (convertView != null) {
                holder = (ViewHolderAds) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(com.huyanh.base.R.layout.thumbnail_alone, null);
                holder = new ViewHolderAds(convertView);
                convertView.setTag(holder);
            }
            holder.banner.reloadAds();
            return convertView;
        }

        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_fragment_list_row, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        DAONew daoNew = list.get(position);
        // Theme values are read on every bind, so a theme change shows after notifyDataSetChanged.
        ConfigThemeListPageItem config = application.getDaoResponse().getTheme().getList_pageItem();
        holder.ll.setBackgroundColor(Color.parseColor(config.getBackground()));

        holder.tvTitle.setTypeface(baseApplication.baseTypeface.getFont(config.getTitle().getFont_family()));
        holder.tvTitle.setTextColor(Color.parseColor(config.getTitle().getColor()));
        holder.tvTitle.setTextSize(Integer.parseInt(config.getTitle().getFont_size()));
        holder.tvTitle.setLineSpacing(Float.parseFloat(config.getTitle().getLine_height()), 1);
        holder.tvTitle.setText(daoNew.getTitle());

        if (daoNew.getDesc() == null || daoNew.getDesc().equals("")) {
            holder.tvDes.setVisibility(View.GONE);
        } else {
            holder.tvDes.setVisibility(View.VISIBLE);
            holder.tvDes.setTypeface(baseApplication.baseTypeface.getFont(config.getContent().getFont_family()));
            holder.tvDes.setTextColor(Color.parseColor(config.getContent().getColor()));
            holder.tvDes.setTextSize(Integer.parseInt(config.getContent().getFont_size()));
            holder.tvDes.setLineSpacing(Float.parseFloat(config.getContent().getLine_height()), 1);
            holder.tvDes.setText(daoNew.getDesc());
        }

        holder.tvSource.setTypeface(baseApplication.baseTypeface.getFont(config.getSource().getFont_family()));
        holder.tvSource.setTextColor(Color.parseColor(config.getSource().getColor()));
        holder.tvSource.setTextSize(Integer.parseInt(config.getSource().getFont_size()));
        try {
            // Age in seconds: now plus the item's timezone in hours, less its date in epoch
            // seconds, as the other news rows count it.
            long ageSeconds = (Calendar.getInstance().getTimeInMillis() + daoNew.getTimezone() * 60 * 60 * 1000 - Long.parseLong(daoNew.getDate()) * 1000) / 1000;
            String textHeader = daoNew.getPublisherName();
            if (!daoNew.getParentCategoryName().equals("")) {
                textHeader += " - " + daoNew.getParentCategoryName();
            } else if (!daoNew.getCategoryName().equals("")) {
                textHeader += " - " + daoNew.getCategoryName();
            }
            holder.tvSource.setText(textHeader + " | " + BaseUtils.convertTimeStoString((int) ageSeconds) + " trước");
        } catch (Exception e) {
            holder.tvSource.setText(daoNew.getPublisherName());
        }

        // An icon without "http" is a file under assets/logo/; a missing one shows the app icon.
        String url_icon = daoNew.getPublisherIcon();
        if (url_icon.contains("http")) {
            Picasso.with(context).load(url_icon).into(holder.ivIcon);
        } else {
            try {
                AssetManager assetManager = context.getAssets();
                holder.ivIcon.setImageDrawable(Drawable.createFromStream(assetManager.open("logo/" + url_icon), null));
            } catch (Exception e) {
                holder.ivIcon.setImageResource(R.drawable.icon_baoviet);
            }
        }

        // Recycled rows keep the previous row's image and visibility, so both cases set them.
        if (daoNew.getThumbnail().equals("")) {
            holder.iv.setVisibility(View.GONE);
        } else {
            holder.iv.setVisibility(View.VISIBLE);
            Picasso.with(context).load(daoNew.getThumbnail()).placeholder(R.drawable.default_bm).into(holder.iv);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.adapter_fragment_list_row_ll)
        LinearLayout ll;
        @BindView(R.id.adapter_fragment_list_row_ivIcon)
        ImageView ivIcon;
        @BindView(R.id.adapter_fragment_list_row_tvSource)
        TextView tvSource;
        @BindView(R.id.adapter_fragment_list_row_iv)
        ImageView iv;
        @BindView(R.id.adapter_fragment_list_row_tvTitle)
        TextView tvTitle;
        @BindView(R.id.adapter_fragment_list_row_tvDes)
        TextView tvDes;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderAds {
        @BindView(com.huyanh.base.R.id.banner)
        Banner banner;

        public ViewHolderAds(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

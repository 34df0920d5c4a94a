/*
 * Fills a list of videos, styling each row from the theme in the application's response. Each row
 * shows a 16:9 thumbnail, the time elapsed since the video's update, its title and its view count.
 * Styling is reapplied on every getView, so theme values take effect on rows as they are redrawn.
 * The holder is kept in the row's tag, so recycled views skip inflation and binding.
 */
package com.calmeren.baoviet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.BaseAdapter;
import com.huyanh.base.utils.BaseUtils;
import com.squareup.picasso.Picasso;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.ConfigThemeListPageItem;
import com.calmeren.baoviet.dao.DAOVideo;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;
import java.util.Calendar;

public class FragmentVideo extends BaseAdapter {
    /**
     * A null list from the constructor keeps this empty default, so getCount returns 0.
     */
    private ArrayList<DAOVideo> list = new ArrayList<>();
    private MainApplication application;

    public FragmentVideo(Context context, ArrayList<DAOVideo> list) {
        super(context);
        if (list != null)
            this.list = list;
        this.application = (MainApplication) context.getApplicationContext();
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
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_video_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Colors and sizes arrive as strings. Color.parseColor and Integer.parseInt throw on
        // malformed text and nothing here catches them, so getView needs every theme value to
        // parse.
        ConfigThemeListPageItem item = ((MainApplication) context.getApplicationContext()).getDaoResponse().getTheme().getList_pageItem();
        holder.rl.setBackgroundColor(Color.parseColor(item.getBackground()));
        holder.tvTime.setTypeface(baseApplication.baseTypeface.getRegular());
        holder.tvTitle.setTypeface(baseApplication.baseTypeface.getFont(item.getTitle().getFont_family()));
        holder.tvTitle.setTextColor(Color.parseColor(item.getTitle().getColor()));
        // The one-argument setTextSize reads the number as scaled pixels.
        holder.tvTitle.setTextSize(Integer.parseInt(item.getTitle().getFont_size()));

        holder.tvCount.setTypeface(baseApplication.baseTypeface.getFont(item.getContent().getFont_family()));
        holder.tvCount.setTextColor(Color.parseColor(item.getContent().getColor()));
        holder.tvCount.setTextSize(Integer.parseInt(item.getContent().getFont_size()));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.iv.getLayoutParams();
        params.width = application.widthPixels;
        // Integer math gives a 16:9 box across the full width, e.g. 1080 px wide gives 1080 * 9 /
        // 16 = 607 px high.
        params.height = application.widthPixels * 9 / 16;

        DAOVideo daoVideo = list.get(position);
        // An empty image address cancels any pending load and clears the thumbnail, so a recycled
        // row does not show the previous video's image.
        if (!daoVideo.getVod_image().equals(""))
            Picasso.with(context).load(daoVideo.getVod_image()).into(holder.iv);
        else {
            Picasso.with(context).cancelRequest(holder.iv);
            holder.iv.setImageDrawable(null);
        }

        try {
            // vod_update is taken as epoch milliseconds, e.g. 90000 ms elapsed gives 90 seconds. A
            // missing or non-numeric value empties tvTime.
            long tempSecond = (Calendar.getInstance().getTimeInMillis() - Long.parseLong(daoVideo.getVod_update())) / 1000;
            // The elapsed seconds are narrowed to int before BaseUtils.convertTimeStoString turns
            // them into text.
            holder.tvTime.setText(" " + BaseUtils.convertTimeStoString((int) tempSecond) + " trước ");
        } catch (Exception e) {
            holder.tvTime.setText("");
        }

        holder.tvTitle.setText(daoVideo.getVod_title());
        // Shows the raw view count followed by the localized label from resources.
        holder.tvCount.setText(daoVideo.getVod_view() + " " +
                context.getResources().getString(R.string.fragment_video_view));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.fragment_video_item_tvTime)
        TextView tvTime;
        @BindView(R.id.fragment_video_item_iv)
        ImageView iv;
        @BindView(R.id.fragment_video_item_tvTitle)
        TextView tvTitle;
        @BindView(R.id.fragment_video_item_tvCount)
        TextView tvCount;
        @BindView(R.id.fragment_video_item_rl)
        RelativeLayout rl;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

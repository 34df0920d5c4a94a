/*
 * Lists the videos saved in the local database as rows showing a thumbnail, a title and a delete
 * control, for use as a list adapter. Rows are read through the application's dbHelper when the
 * adapter is built and again each time notifyDataSetChanged runs, so the database, not this list,
 * is the source of what is shown. A row's delete control removes the video file from storage and
 * its database record, then refreshes the rows.
 */
package com.calmeren.baoviet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.BaseAdapter;
import com.squareup.picasso.Picasso;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.ConfigThemeDetailPageItem;
import com.calmeren.baoviet.dao.DAOVideo;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.io.File;
import java.util.ArrayList;

public class ViewPagerSaveVideo extends BaseAdapter {

    private MainApplication application;
    /**
     * Replaced as a whole each time the database is re-read.
     */
    private ArrayList<DAOVideo> list = new ArrayList<>();

    public ViewPagerSaveVideo(Context context) {
        super(context);
        application = (MainApplication) context.getApplicationContext();
        this.list = application.dbHelper.getListSaveVideo();
    }

    /**
     * Re-reads the saved videos before redrawing, so a caller that changed the database only has
     * to call this to show the change.
     */
    @Override
    public void notifyDataSetChanged() {
        list = application.dbHelper.getListSaveVideo();
        super.notifyDataSetChanged();
    }

    public ArrayList<DAOVideo> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns null for every position; row data is reached through getList instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolder {
        @BindView(R.id.fragment_listview_save_row_savetin_tvDelete)
        TextView tvDelete;
        @BindView(R.id.fragment_listview_save_row_savetin_iv)
        ImageView iv;
        @BindView(R.id.fragment_listview_save_row_savetin_tvTitle)
        TextView tvTitle;
        @BindView(R.id.fragment_listview_save_row_savetin_tvDes)
        TextView tvDes;
        @BindView(R.id.bottom_wrapper)
        LinearLayout llBottom;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag; only a new row is inflated and
        // bound.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_listview_save_row_savetin, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The title color comes from the current theme on every bind, so a theme change shows at
        // the next redraw; Color.parseColor throws if that string is not a valid color.
        ConfigThemeDetailPageItem configThemeDetailPageItem = application.getDaoResponse().getTheme()
                .getDetail_pageItem();
        holder.tvTitle.setTextColor(Color.parseColor(configThemeDetailPageItem.getContent().getColor()));

        final DAOVideo daoVideo = list.get(position);
        holder.tvDelete.setTypeface(baseApplication.baseTypeface.getRegular());
        // Set again on every bind, so a recycled row deletes the video it now shows; position and
        // daoVideo are captured for this bind.
        holder.llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(list.get(position).getPath());
                file.delete();
                // Removes the file first, then the database row, then re-reads and redraws; the
                // result of File.delete is not checked, so the record is removed either way.
                application.dbHelper.deleteSaveVideo(daoVideo);
                list = application.dbHelper.getListSaveVideo();
                notifyDataSetChanged();
            }
        });

        holder.tvTitle.setTypeface(baseApplication.baseTypeface.getRegular());
        holder.tvDes.setTypeface(baseApplication.baseTypeface.getItalic());
        holder.tvTitle.setText(daoVideo.getVod_title());
        holder.tvDes.setText("");
        // A thumbnail is loaded only when an image string is present; otherwise the row's image is
        // cleared.
        if (!daoVideo.getVod_image().equals(""))
            Picasso.with(context).load(daoVideo.getVod_image()).into(holder.iv);
        else {
            Picasso.with(context).cancelRequest(holder.iv);
            holder.iv.setImageDrawable(null);
        }
        return convertView;
    }

}

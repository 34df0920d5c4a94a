/*
 * Renders a list of DAOVideo entries as rows showing a thumbnail, how long ago the entry was
 * updated, its title and its view count. The holder is cached in each row's tag, and the row is
 * refilled on every getView call. The context and baseApplication used here come from BaseAdapter.
 */
package com.calmeren.baoviet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.BaseAdapter;
import com.huyanh.base.utils.BaseUtils;
import com.squareup.picasso.Picasso;
import com.calmeren.baoviet.dao.DAOVideo;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;
import java.util.Calendar;

public class Video extends BaseAdapter {

    private ArrayList<DAOVideo> list = new ArrayList<>();

    public Video(Context context, ArrayList<DAOVideo> list) {
        super(context);
        // A null list leaves the empty default in place, so getCount returns 0 instead of failing.
        if (list != null) this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    static class ViewHolder {
        @BindView(R.id.activity_video_screen_item_iv)
        ImageView iv;
        @BindView(R.id.activity_video_screen_item_tvTime)
        TextView tvTime;
        @BindView(R.id.activity_video_screen_item_tvTitle)
        TextView tvTitle;
        @BindView(R.id.activity_video_screen_item_tvCount)
        TextView tvCount;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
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
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_video_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        }
        // The typefaces are set on every render, not only when the row is inflated.
        holder.tvTime.setTypeface(baseApplication.baseTypeface.getRegular());
        holder.tvTitle.setTypeface(baseApplication.baseTypeface.getRegular());
        holder.tvCount.setTypeface(baseApplication.baseTypeface.getRegular());

        DAOVideo daoVideo = list.get(position);


        // An empty image URL skips loading and clears the image.
        if (!daoVideo.getVod_image().equals("")) {
            Picasso.with(context).load(daoVideo.getVod_image()).into(holder.iv);
        } else {
            Picasso.with(context).cancelRequest(holder.iv);
            holder.iv.setImageDrawable(null);
        }

        try {
            // vod_update is parsed as epoch milliseconds. For example, a difference of 90,000 ms
            // becomes 90 seconds before the value is passed to convertTimeStoString.
            long ageSeconds = Calendar.getInstance().getTimeInMillis() - Long.parseLong(daoVideo.getVod_update());
            ageSeconds /= 1000;
            holder.tvTime.setText(" " + BaseUtils.convertTimeStoString((int) ageSeconds) + " trước ");
        } catch (Exception ex) {
            holder.tvTime.setText("");
        }


        holder.tvTitle.setText(daoVideo.getVod_title());
        // The count is followed by a localized label from the string resources.
        holder.tvCount.setText(daoVideo.getVod_view() + " " + context.getResources().getString(R.string.fragment_video_view));
        return convertView;
    }
}

package com.calmeren.baoviet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.huyanh.base.BaseAdapter;
import com.huyanh.base.utils.BaseUtils;
import com.squareup.picasso.Picasso;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.custom.OnTouchLayoutListener1Facebook;
import com.calmeren.baoviet.dao.ConfigThemeListPageItem;
import com.calmeren.baoviet.dao.FacebookPostItem;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;

/**
 * Facebook-post variant of Style1 for ItemStyle1NewFacebook: one page of list style 1, each row a
 * fifth of the page height, in the item_style_1_row layout. The source line is the author and the
 * post's age, in red as on the other Facebook rows.
 */
public class Style1Facebook extends BaseAdapter {
    /**
     * The page's own list, refilled by ItemStyle1NewFacebook.genView before it notifies.
     */
    private ArrayList<FacebookPostItem> list;
    /**
     * Height of one row in pixels: the page height over the page size.
     */
    private int heightRow;
    private MainApplication application;

    public Style1Facebook(Context context, ArrayList<FacebookPostItem> list, int height) {
        super(context);
        this.list = list;
        this.heightRow = height / OnTouchLayoutListener1Facebook.NUMBER_CHILD;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_style_1_row, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, heightRow));
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        FacebookPostItem facebookPostItem = list.get(position);
        ConfigThemeListPageItem config = application.getDaoResponse().getTheme().getList_pageItem();

        // A post without a link name is titled by its message.
        holder.tvTitle.setTypeface(baseApplication.baseTypeface.getRegular());
        holder.tvTitle.setTextColor(Color.parseColor(config.getTitle().getColor()));
        if (facebookPostItem.getName().equals("")) {
            holder.tvTitle.setText(facebookPostItem.getMessage());
        } else {
            holder.tvTitle.setText(facebookPostItem.getName());
        }
        holder.ivLine.setBackgroundColor(Color.parseColor(config.getForeground()));

        // Screens under 1280 px tall get 14sp titles and a 20 by 20 dp author icon.
        if (application.heightPixels < 1280) {
            holder.tvTitle.setTextSize(14f);
            LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) holder.ivTobao.getLayoutParams();
            iconParams.width = BaseUtils.genpx(context, 20);
            iconParams.height = BaseUtils.genpx(context, 20);
        }

        if (!facebookPostItem.getFrom().getUrlIcon().equals("")) {
            Glide.with(context).load(facebookPostItem.getFrom().getUrlIcon()).into(holder.ivTobao);
        }
        holder.tvTobao.setTypeface(baseApplication.baseTypeface.getFont(config.getSource().getFont_family()));
        holder.tvTobao.setTextColor(Color.RED);
        holder.tvTobao.setTextSize(Integer.parseInt(config.getSource().getFont_size()));
        // created_time is in epoch seconds.
        String timeHeader = BaseUtils.convertTimeStoString((int) (System.currentTimeMillis() / 1000 - Long.parseLong(facebookPostItem.getCreated_time()))) + " trước";
        holder.tvTobao.setText(facebookPostItem.getFrom().getName() + " | " + timeHeader);

        // The picture is the row height less 20 dp tall, 13:9 wide.
        RelativeLayout.LayoutParams pictureParams = (RelativeLayout.LayoutParams) holder.iv.getLayoutParams();
        pictureParams.height = heightRow - BaseUtils.genpx(context, 20);
        pictureParams.width = pictureParams.height * 13 / 9;
        if (facebookPostItem.getFull_picture().equals("")) {
            holder.iv.setImageResource(R.drawable.default_bm);
        } else {
            Picasso.with(context)
                    .load(facebookPostItem.getFull_picture())
                    .resize(pictureParams.width, pictureParams.height)
                    .centerCrop()
                    .into(holder.iv);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.rl_row_tv)
        TextView tvTitle;
        @BindView(R.id.ll_tobao_iv)
        ImageView ivTobao;
        @BindView(R.id.ll_tobao_tv)
        TextView tvTobao;
        @BindView(R.id.rl_row_iv)
        ImageView iv;
        @BindView(R.id.line)
        ImageView ivLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

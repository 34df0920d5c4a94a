package com.calmeren.baoviet.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import com.huyanh.base.BaseAdapter;
import com.huyanh.base.utils.BaseUtils;
import com.squareup.picasso.Picasso;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.custom.OnTouchLayoutListener1;
import com.calmeren.baoviet.dao.ConfigThemeListPageItem;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Adapter of one page of list style 1 (ItemStyle1New): its rows, each a fifth of the page height
 * so the page's five items fill it, in the item_style_1_row layout.
 */
public class Style1 extends BaseAdapter {
    /**
     * The page's own list, refilled by ItemStyle1New.genView before it notifies.
     */
    private ArrayList<DAONew> list;
    /**
     * Height of one row in pixels: the page height over the page size.
     */
    private int heightRow;
    private MainApplication application;

    public Style1(Context context, ArrayList<DAONew> list, int height) {
        super(context);
        this.list = list;
        this.heightRow = height / OnTouchLayoutListener1.NUMBER_CHILD;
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
        DAONew daoNew = list.get(position);
        ConfigThemeListPageItem config = application.getDaoResponse().getTheme().getList_pageItem();

        holder.tvTitle.setTypeface(baseApplication.baseTypeface.getRegular());
        holder.tvTitle.setTextColor(Color.parseColor(config.getTitle().getColor()));
        holder.tvTitle.setText(daoNew.getTitle());
        holder.ivLine.setBackgroundColor(Color.parseColor(config.getForeground()));

        // Screens under 1280 px tall get 14sp titles and a 20 by 20 dp publisher icon.
        if (application.heightPixels < 1280) {
            holder.tvTitle.setTextSize(14f);
            LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) holder.ivTobao.getLayoutParams();
            p1.width = BaseUtils.genpx(context, 20);
            p1.height = BaseUtils.genpx(context, 20);
        }

        // An icon without "http" is a file under assets/logo/; a missing one shows the app icon.
        String url_icon = daoNew.getPublisherIcon();
        if (url_icon.contains("http")) {
            Picasso.with(context).load(url_icon).into(holder.ivTobao);
        } else {
            try {
                AssetManager assetManager = context.getAssets();
                holder.ivTobao.setImageDrawable(Drawable.createFromStream(assetManager.open("logo/" + url_icon), null));
            } catch (Exception e) {
                holder.ivTobao.setImageResource(R.drawable.icon_baoviet);
            }
        }

        // The source line takes the category colour of the item.
        holder.tvTobao.setTypeface(baseApplication.baseTypeface.getFont(config.getSource().getFont_family()));
        holder.tvTobao.setTextColor(Color.parseColor(daoNew.getColor()));
        holder.tvTobao.setTextSize(Integer.parseInt(config.getSource().getFont_size()));
        try {
            String textHeader = daoNew.getPublisherName();
            long timeee = Calendar.getInstance().getTimeInMillis()
                    + daoNew.getTimezone() * 60 * 60 * 1000
                    - Long.parseLong(daoNew.getDate()) * 1000;
            String timeHeader = BaseUtils.convertTimeStoString((int) (timeee / 1000)) + " trước";
            if (!daoNew.getParentCategoryName().equals("")) {
                textHeader += " - " + daoNew.getParentCategoryName() + " | " + timeHeader;
            } else if (daoNew.getCategoryName().equals("")) {
                textHeader += " | " + timeHeader;
            } else {
                textHeader += " - " + daoNew.getCategoryName() + " | " + timeHeader;
            }
            holder.tvTobao.setText(textHeader);
        } catch (Exception e) {
            holder.tvTobao.setText(daoNew.getPublisherName());
        }

        // The thumbnail is the row height less 20 dp tall, 13:9 wide.
        RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) holder.iv.getLayoutParams();
        l.height = heightRow - BaseUtils.genpx(context, 20);
        l.width = l.height * 13 / 9;
        if (daoNew.getThumbnail().equals("")) {
            holder.iv.setImageResource(R.drawable.default_bm);
        } else {
            Picasso.with(context)
                    .load(daoNew.getThumbnail())
                    .resize(l.width, l.height)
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

/*
 * Feeds a ListView with rows for Facebook posts, with ad banners mixed in. The thumbnail config in
 * MainApplication sets the total row count, decides which positions are ads, and maps the other
 * positions back to an index in the post list. getView builds a banner row or a post row from that
 * choice. It styles post rows from the theme held in the application's DAO response, fills them
 * from the post, and opens a detail screen when the row is tapped. Rows are recycled through
 * ViewHolder tags.
 */
package com.calmeren.baoviet.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.huyanh.base.BaseAdapter;
import com.huyanh.base.R;
import com.huyanh.base.ads.Banner;
import com.huyanh.base.utils.BaseUtils;
import com.calmeren.baoviet.activity.FacebookPostDetailNew;
import com.calmeren.baoviet.activity.Home;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.ConfigThemeListPageItem;
import com.calmeren.baoviet.dao.FacebookPostItem;
import com.calmeren.baoviet.utils.Constant;

import java.util.ArrayList;

public class FacebookPosts extends BaseAdapter {

    /**
     * Starts empty so getCount and getView still work when the constructor gets a null list.
     */
    private ArrayList<FacebookPostItem> list = new ArrayList<>();
    private Context context;
    private MainApplication application;

    public FacebookPosts(Context context, ArrayList<FacebookPostItem> list) {
        super(context);
        this.context = context;
		/*render data*/
        if (!(list == null)) {
            // The caller's list is kept as is, not copied, so changes made to it later show up on
            // the next refresh.
            this.list = list;
        }

        application = (MainApplication) context.getApplicationContext();
    }

    @Override
    public void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
    }

    @Override
    public int getViewTypeCount() {
        // Two kinds of row: 0 for a post and 1 for an ad. getItemViewType must return only these
        // values.
        return 2;
    }

    @Override
    public int getCount() {
        // The row count is taken from the thumbnail config for the current number of posts. isAds
        // and getRealPosition must treat every position below this count the same way.
        return application.baseConfig.getThumnail_config().getSizeList(list.size());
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
    public int getItemViewType(int position) {
        // The same test picks the branch in getView, so a recycled view always belongs to the
        // matching holder type.
        return application.baseConfig.getThumnail_config().isAds(position) ? 1 : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (getItemViewType(position) == 1) {
            ViewHolderAds holder;
            if (convertView != null) {
                // ListView hands back only a view of the same type, so the tag can be cast to
                // ViewHolderAds.
                holder = (ViewHolderAds) convertView.getTag();
            } else {
                // The ad layout and the banner id come from the base library's imported R, while
                // post rows use the app's own R, written out in full.
                convertView = LayoutInflater.from(context).inflate(R.layout.thumbnail_alone, null);

                holder = new ViewHolderAds(convertView);
                convertView.setTag(holder);
            }
            // The ad is reloaded on every bind, whether the view is new or recycled.
            holder.banner.reloadAds();
        } else {
            ViewHolder holder;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(com.calmeren.docbao.tinnong24h.new2017.R.layout.fragment_facebook_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            // Maps the list position, which includes ad slots, to an index in the post list.
            FacebookPostItem facebookPostItem = list.get(application.baseConfig.getThumnail_config().getRealPosition(position));
            ConfigThemeListPageItem configThemeListPageItem = ((MainApplication) context.getApplicationContext()).getDaoResponse().getTheme().getList_pageItem();
            // Theme colours are strings read through Color.parseColor, so a bad theme value throws
            // here.
            holder.llLine.setBackgroundColor(Color.parseColor(configThemeListPageItem.getForeground()));
            holder.ll.setBackgroundColor(Color.parseColor(configThemeListPageItem.getBackground()));
            // A new listener is set on every bind so that it uses this row's position and not that
            // of the row the view was recycled from.
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(context, FacebookPostDetailNew.class);
                    // The post is looked up again when the row is clicked, not captured at bind
                    // time. The context must be a Home activity, or the cast below fails.
                    it.putExtra("dao", list.get(application.baseConfig.getThumnail_config().getRealPosition(position)));
                    ((Home) context).startActivityForResult(it, Constant.REQUEST_CODE_DETAIL_SCREEN);
                }
            });

            // A post with an empty name gets no title view. Title styling comes from numeric
            // strings in the theme.
            if (facebookPostItem.getName().equals("")) {
                holder.tv.setVisibility(View.GONE);
            } else {
                holder.tv.setVisibility(View.VISIBLE);
                holder.tv.setLineSpacing(Float.parseFloat(configThemeListPageItem.getTitle().getLine_height()), 1);
                holder.tv.setTypeface(baseApplication.baseTypeface.getFont(configThemeListPageItem.getTitle().getFont_family()));
                holder.tv.setTextColor(Color.parseColor(configThemeListPageItem.getTitle().getColor()));
                holder.tv.setTextSize(Integer.parseInt(configThemeListPageItem.getTitle().getFont_size()));
                holder.tv.setText(facebookPostItem.getName());
            }
            // An empty picture URL hides the image, so a recycled row does not keep a stale
            // picture.
            if (!facebookPostItem.getFull_picture().equals("")) {
                holder.iv.setVisibility(View.VISIBLE);
                Glide.with(context).load(facebookPostItem.getFull_picture()).into(holder.iv);
            } else {
                holder.iv.setVisibility(View.GONE);
            }
            // With an empty icon URL a pending load is cancelled and ivHeader is cleared.
            if (!facebookPostItem.getFrom().getUrlIcon().equals("")) {
                Glide.with(context).load(facebookPostItem.getFrom().getUrlIcon()).into(holder.ivHeader);
            } else {
                Glide.clear(holder.ivHeader);
                holder.ivHeader.setImageDrawable(null);
            }
            holder.tvHeader.setTypeface(baseApplication.baseTypeface.getFont(configThemeListPageItem.getSource().getFont_family()));
            // The source line always uses red text; only its font and size come from the theme.
            holder.tvHeader.setTextColor(Color.RED);
            holder.tvHeader.setTextSize(Integer.parseInt(configThemeListPageItem.getSource().getFont_size()));
            // created_time is read as epoch seconds. For example, with the clock at 1000000 and
            // created_time 999880, the value 120 is passed to convertTimeStoString and the suffix
            // is added.
            String timeHeader = BaseUtils.convertTimeStoString((int)(System.currentTimeMillis() / 1000 - Long.parseLong(facebookPostItem.getCreated_time()))) + " trước";
            holder.tvHeader.setText(facebookPostItem.getFrom().getName() + " | " + timeHeader);
            // An empty message hides the description; otherwise it is styled from the theme's
            // content settings.
            if (facebookPostItem.getMessage().equals("")) {
                holder.tvDes.setVisibility(View.GONE);
            } else {
                holder.tvDes.setVisibility(View.VISIBLE);
                holder.tvDes.setLineSpacing(Float.parseFloat(configThemeListPageItem.getContent().getLine_height()), 1);
                holder.tvDes.setTypeface(baseApplication.baseTypeface.getFont(configThemeListPageItem.getContent().getFont_family()));
                holder.tvDes.setTextColor(Color.parseColor(configThemeListPageItem.getContent().getColor()));
                holder.tvDes.setTextSize(Integer.parseInt(configThemeListPageItem.getContent().getFont_size()));
                holder.tvDes.setText(facebookPostItem.getMessage());
            }
        }
        return convertView;
    }

    /**
     * Holds the views of one post row; FacebookPosts$ViewHolder_ViewBinding fills these fields.
     */
    static class ViewHolder {
        @BindView(com.calmeren.docbao.tinnong24h.new2017.R.id.fragment_facebook_item_ll)
        LinearLayout ll;
        @BindView(com.calmeren.docbao.tinnong24h.new2017.R.id.fragment_facebook_item_ll_tv)
        TextView tv;
        @BindView(com.calmeren.docbao.tinnong24h.new2017.R.id.fragment_facebook_item_ll_iv)
        ImageView iv;
        @BindView(com.calmeren.docbao.tinnong24h.new2017.R.id.fragment_facebook_item_ll_tvDes)
        TextView tvDes;
        @BindView(com.calmeren.docbao.tinnong24h.new2017.R.id.fragment_listview_row_ll_header_iv)
        ImageView ivHeader;
        @BindView(com.calmeren.docbao.tinnong24h.new2017.R.id.fragment_listview_row_ll_header_tv)
        TextView tvHeader;
        @BindView(com.calmeren.docbao.tinnong24h.new2017.R.id.fragment_listview_row_ll_line)
        LinearLayout llLine;

        public ViewHolder(View view) {
            // Binds from the row's root view, so every id must exist in fragment_facebook_item.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the banner of an ad row, bound from the base library's banner id.
     */
    static class ViewHolderAds {
        @BindView(R.id.banner)
        Banner banner;

        public ViewHolderAds(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Feeds a RecyclerView with Facebook page search results, each row showing an avatar, name, about
 * text, fan count and an add/remove toggle. onBindViewHolder asks the application's dbHelper
 * whether the page is saved and picks the toggle's icon, text and color from that. A click on a
 * row flips that saved state in dbHelper and repaints the toggle in place. The holder's
 * constructor sets fonts from the application's shared typefaces once, so binding only fills in
 * content.
 */
package com.calmeren.baoviet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.FacebookPageSearch;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.text.NumberFormat;
import java.util.ArrayList;

public class FacebookAddPage extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty default with the caller's list, which every
     * position-based read then uses.
     */
    private ArrayList<FacebookPageSearch> list = new ArrayList<>();
    private Context context;
    private MainApplication application;

    public FacebookAddPage(Context context, ArrayList<FacebookPageSearch> list) {
        this.context = context;
        // The cast requires the application object to be MainApplication, since dbHelper and
        // baseTypeface are reached through it.
        this.application = (MainApplication) context.getApplicationContext();
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView can attach the row itself while the
        // parent's layout params still apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.activity_facebook_add_page_item,
                        parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        try {
            FacebookPageSearch item = list.get(i);
            ViewHolder viewHolder = (ViewHolder) holder;
            // An empty icon URL clears the avatar and cancels any pending Glide load into it, so a
            // recycled row neither keeps nor later receives a previous page's picture.
            if (!item.getUrlIcon().equals("")) {
                Glide.with(context).load(item.getUrlIcon()).into(viewHolder.ivAvatar);
            } else {
                Glide.clear(viewHolder.ivAvatar);
                viewHolder.ivAvatar.setImageDrawable(null);
            }
            viewHolder.tvName.setText(item.getName());
            // fan_count is grouped by the default locale, e.g. "12345" shows as "12,345" in an
            // English locale. A missing or non-numeric count empties tvFan.
            try {
                viewHolder.tvFan.setText(NumberFormat.getInstance().format(Long.parseLong(item.getFan_count())) + " người thích trang này");
            } catch (NumberFormatException e) {
                viewHolder.tvFan.setText("");
            }
            viewHolder.tvAbout.setText(item.getAbout());
            // Saved pages get the red remove label and other pages the blue add label. The click
            // handler sets the same two states, so both places must change together.
            if (application.dbHelper.checkPageInDb(item.getId())) {
                viewHolder.ivAdd.setImageResource(R.drawable.ic_remove_page);
                viewHolder.tvAdd.setText(context.getString(R.string.facebook_page_delete));
                viewHolder.tvAdd.setTextColor(Color.RED);
            } else {
                viewHolder.ivAdd.setImageResource(R.drawable.ic_add_page);
                viewHolder.tvAdd.setText(context.getString(R.string.facebook_page_add));
                viewHolder.tvAdd.setTextColor(Color.parseColor("#355896"));
            }
        } catch (Exception e) {
            Log.e("error onBindViewHolder adapter facebook add page: " + e.getMessage());
        }
    }

    /**
     * Not static, so its click handler can reach the adapter's list, application and context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvAbout)
        TextView tvAbout;
        @BindView(R.id.llAdd)
        LinearLayout llAdd;
        @BindView(R.id.ivAdd)
        ImageView ivAdd;
        @BindView(R.id.tvAdd)
        TextView tvAdd;
        @BindView(R.id.tvFan)
        TextView tvFan;

        public ViewHolder(View v) {
            super(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition maps the clicked holder to its current item. The saved
                    // state is checked again in dbHelper rather than read from the displayed
                    // label.
                    if (application.dbHelper.checkPageInDb(list.get(getAdapterPosition()).getId())) {
                        application.dbHelper.deletePage(list.get(getAdapterPosition()).getId());
                        ivAdd.setImageResource(R.drawable.ic_add_page);
                        tvAdd.setText(context.getString(R.string.facebook_page_add));
                        tvAdd.setTextColor(Color.parseColor("#355896"));
                    } else {
                        application.dbHelper.addPage(list.get(getAdapterPosition()));
                        ivAdd.setImageResource(R.drawable.ic_remove_page);
                        tvAdd.setText(context.getString(R.string.facebook_page_delete));
                        tvAdd.setTextColor(Color.RED);
                    }
                }
            });
            // Runs after the listener is set and before the typeface lines, which need the bound
            // fields to be non-null.
            ButterKnife.bind(this, v);
            tvName.setTypeface(application.baseTypeface.getBold());
            tvAdd.setTypeface(application.baseTypeface.getBold());
            tvAbout.setTypeface(application.baseTypeface.getRegular());
            tvFan.setTypeface(application.baseTypeface.getRegular());
        }
    }
}

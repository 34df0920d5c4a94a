/*
 * Shows the saved Facebook posts from dbHelper.getListSaveFacebook() as swipeable rows. The list
 * is loaded in the constructor and reloaded only by the delete click handler, which removes the
 * post by id, reloads, and then calls notifyDataSetChanged(). changeDelete() only flips isDeleting
 * and redraws the list already held. getView reuses a ViewHolder from the row's tag, applies the
 * theme title color and typefaces, and sets title, a "poster - age" line and the picture. It then
 * opens or closes the row's SwipeLayout to match isDeleting.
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

import com.daimajia.swipe.SwipeLayout;
import com.huyanh.base.BaseAdapter;
import com.huyanh.base.utils.BaseUtils;
import com.squareup.picasso.Picasso;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.ConfigThemeDetailPageItem;
import com.calmeren.baoviet.dao.FacebookPostItem;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;

public class ViewPagerSaveFacebook extends BaseAdapter {
    private ArrayList<FacebookPostItem> list = new ArrayList<>();
    private boolean isDeleting = false;
    /**
     * The initializer runs after super(context) returns, so it reads the context field inherited
     * from BaseAdapter.
     */
    private MainApplication application = (MainApplication) context.getApplicationContext();

    public ViewPagerSaveFacebook(Context context) {
        super(context);
        list = application.dbHelper.getListSaveFacebook();
    }

    public void changeDelete() {
        isDeleting = !isDeleting;
        notifyDataSetChanged();
    }

    public ArrayList<FacebookPostItem> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // getView reads list by position directly and does not use getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int i) {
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

        @BindView(R.id.slItem)
        SwipeLayout swItem;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;

        // A recycled row already carries its ViewHolder in its tag; only a fresh inflate creates
        // and stores one.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.fragment_listview_save_row_savetin, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        ConfigThemeDetailPageItem configThemeDetailPageItem = application.getDaoResponse().getTheme().getDetail_pageItem();
        // Color.parseColor throws IllegalArgumentException if the theme's color string is not in a
        // format it recognizes.
        holder.tvTitle.setTextColor(Color.parseColor(configThemeDetailPageItem.getContent().getColor()));

        final FacebookPostItem facebookPostItem = list.get(i);
        holder.tvDelete.setTypeface(baseApplication.baseTypeface.getRegular());
        // The listener is replaced on every bind, so a recycled row deletes the post it currently
        // shows.
        holder.llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                application.dbHelper.deleteSaveFacebook(facebookPostItem.getId());
                // This adapter does not override notifyDataSetChanged, so the list must be
                // reloaded here before the redraw, or the deleted post would still be shown.
                list = application.dbHelper.getListSaveFacebook();
                notifyDataSetChanged();
            }
        });
        holder.tvTitle.setTypeface(baseApplication.baseTypeface.getRegular());
        holder.tvDes.setTypeface(baseApplication.baseTypeface.getItalic());

        // An empty name falls back to the post's message text.
        holder.tvTitle.setText(facebookPostItem.getName().equals("") ? facebookPostItem.getMessage() : facebookPostItem.getName());
        try {
            // created_time is parsed as epoch seconds, so a post created 5400 seconds ago passes
            // 5400. A non-numeric value is caught, and tvDes is emptied.
            String timeHeader = BaseUtils.convertTimeStoString((int) (System.currentTimeMillis() / 1000 - Long.parseLong(facebookPostItem.getCreated_time()))) + " trước";
            holder.tvDes.setText(facebookPostItem.getFrom().getName() + " - " + timeHeader);
        } catch (Exception ex) {
            holder.tvDes.setText("");
        }

        if (!facebookPostItem.getFull_picture().equals("")) {
            Picasso.with(context).load(facebookPostItem.getFull_picture()).into(holder.iv);
        } else {
            // Cancelling the pending load and clearing the drawable stops a recycled row from
            // keeping, or later receiving, the previous post's picture.
            Picasso.with(context).cancelRequest(holder.iv);
            holder.iv.setImageDrawable(null);
        }

        // This is applied on every bind, so recycled rows follow the current mode rather than
        // their old swipe state.
        if (isDeleting) {
            holder.swItem.open();
        } else {
            holder.swItem.close();
        }

        return view;
    }
}

/*
 * Shows DAONew rows from either the saved list or the history list, chosen by isSave in the
 * constructor. The same flag picks which dbHelper list is loaded, both in the constructor and in
 * notifyDataSetChanged(), and which delete method the click handler calls. As a result, each
 * instance reads from and deletes in one source only. changeDelete() flips isDeleting and redraws.
 * getView reuses a ViewHolder from the row's tag, fills title, a "publisher - age" line and the
 * thumbnail, and opens or closes the row's SwipeLayout to match isDeleting.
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
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;
import java.util.Calendar;

public class ViewPagerSaveTin extends BaseAdapter {
    private ArrayList<DAONew> list = new ArrayList<>();
    /**
     * Only the constructor assigns this, so the source stays fixed for the adapter's life.
     */
    private boolean isSave = true;
    private boolean isDeleting = false;
    /**
     * The initializer runs after super(context) returns, so it reads the context field inherited
     * from BaseAdapter.
     */
    private MainApplication application = (MainApplication) context.getApplicationContext();

    public ViewPagerSaveTin(Context context, boolean isSave) {
        super(context);
        this.isSave = isSave;
        if (isSave) {
            list = application.dbHelper.getListSaveTin();
        } else {
            list = application.dbHelper.getListHistory();
        }
    }

    public void changeDelete() {
        isDeleting = !isDeleting;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // Every redraw reloads from the source chosen by isSave, so changeDelete and the delete
        // click both show current database contents.
        if (isSave) {
            list = application.dbHelper.getListSaveTin();
        } else {
            list = application.dbHelper.getListHistory();
        }
        super.notifyDataSetChanged();
    }

    public ArrayList<DAONew> getList() {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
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

        final DAONew daoNew = list.get(i);
        holder.tvDelete.setTypeface(baseApplication.baseTypeface.getRegular());
        // The listener is replaced on every bind, so a recycled row deletes the item it currently
        // shows, from the source that matches isSave.
        holder.llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSave) {
                    application.dbHelper.deleteSaveTin(daoNew);
                    list = application.dbHelper.getListSaveTin();
                } else {
                    application.dbHelper.deleteHistory(daoNew);
                    list = application.dbHelper.getListHistory();
                }

                // The overridden notifyDataSetChanged repeats the same isSave-based load before
                // redrawing.
                notifyDataSetChanged();
            }
        });
        holder.tvTitle.setTypeface(baseApplication.baseTypeface.getRegular());
        holder.tvDes.setTypeface(baseApplication.baseTypeface.getItalic());

        holder.tvTitle.setText(daoNew.getTitle());


        try {
            // Gives seconds since publication, with the item's timezone in hours added to now. For
            // example, timezone 7 and a date 600 seconds old give 600 + 25200 = 25800. Parse
            // failures are caught, and tvDes is emptied.
            long ageSeconds = (Calendar.getInstance().getTimeInMillis() + daoNew.getTimezone() * 60 * 60 * 1000 - Long.parseLong(daoNew.getDate()) * 1000) / 1000;
            String timeHeader = BaseUtils.convertTimeStoString((int) ageSeconds) + " trước";
            holder.tvDes.setText(daoNew.getPublisherName() + " - " + timeHeader);
        } catch (Exception e) {
            holder.tvDes.setText("");
        }

        if (!daoNew.getThumbnail().equals("")) {
            Picasso.with(context).load(daoNew.getThumbnail()).into(holder.iv);
        } else {
            // Cancelling the pending load and clearing the drawable stops a recycled row from
            // keeping, or later receiving, the previous item's thumbnail.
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

/*
 * Shows the rows from dbHelper.getListHistoryNew(), where each row is either a DAONew or a
 * FacebookPostItem. The list is loaded in the constructor and reloaded on every
 * notifyDataSetChanged(). Because of that, both a delete through a row's bottom view and a
 * delete-mode toggle through changeDelete() redraw from the database. getView reuses a ViewHolder
 * kept in the row's tag, applies the theme title color and base typefaces, and fills title, image
 * and a "publisher - age" line by item type. It then opens or closes the row's SwipeLayout to
 * match isDeleting.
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
import com.calmeren.baoviet.dao.FacebookPostItem;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;
import java.util.Calendar;

public class ViewPagerHistory extends BaseAdapter {
    private ArrayList<Object> list = new ArrayList<>();
    private boolean isDeleting = false;
    /**
     * The initializer runs after super(context) returns, so it reads the context field inherited
     * from BaseAdapter. The cast requires the application object to be a MainApplication.
     */
    private MainApplication application = (MainApplication) context.getApplicationContext();

    public ViewPagerHistory(Context context) {
        super(context);
        list = application.dbHelper.getListHistoryNew();
    }

    public void changeDelete() {
        isDeleting = !isDeleting;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // Reloading here keeps getCount and getView in step with the database after a delete,
        // since the click handler only deletes and then calls this method.
        list = application.dbHelper.getListHistoryNew();
        super.notifyDataSetChanged();
    }

    public ArrayList<Object> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * getView reads list by position directly and does not go through getItem or getItemId.
     */
    @Override
    public Object getItem(int i) {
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

        final Object object = list.get(i);
        holder.tvDelete.setTypeface(baseApplication.baseTypeface.getRegular());
        // The listener is replaced on every bind, so a recycled row deletes the item it currently
        // shows, captured in the final object.
        holder.llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                application.dbHelper.deleteHistory(object);
                notifyDataSetChanged();
            }
        });
        holder.tvTitle.setTypeface(baseApplication.baseTypeface.getRegular());
        holder.tvDes.setTypeface(baseApplication.baseTypeface.getItalic());

        if (object instanceof DAONew) {
            DAONew daoNew = (DAONew) object;
            holder.tvTitle.setText(daoNew.getTitle());
            if (!daoNew.getThumbnail().equals("")) {
                Picasso.with(context).load(daoNew.getThumbnail()).into(holder.iv);
            } else {
                // Cancelling the pending load and clearing the drawable stops a recycled row from
                // keeping, or later receiving, the previous item's picture.
                Picasso.with(context).cancelRequest(holder.iv);
                holder.iv.setImageDrawable(null);
            }

            try {
                // The result is in seconds: now plus the item's timezone in hours, minus the
                // stored date in seconds. With timezone 7 and a date one hour old, this gives 3600
                // + 25200 = 28800. A non-numeric date is caught, and tvDes is emptied.
                long ageSeconds = (Calendar.getInstance().getTimeInMillis() + daoNew.getTimezone() * 60 * 60 * 1000 - Long.parseLong(daoNew.getDate()) * 1000) / 1000;
                String timeHeader = BaseUtils.convertTimeStoString((int) ageSeconds) + " trước";
                holder.tvDes.setText(daoNew.getPublisherName() + " - " + timeHeader);
            } catch (Exception e) {
                holder.tvDes.setText("");
            }

        } else if (object instanceof FacebookPostItem) {
            FacebookPostItem facebookPostItem = (FacebookPostItem) object;
            // An empty name falls back to the post's message text.
            holder.tvTitle.setText(facebookPostItem.getName().equals("") ? facebookPostItem.getMessage() : facebookPostItem.getName());

            if (!facebookPostItem.getFull_picture().equals("")) {
                Picasso.with(context).load(facebookPostItem.getFull_picture()).into(holder.iv);
            } else {
                Picasso.with(context).cancelRequest(holder.iv);
                holder.iv.setImageDrawable(null);
            }
            // created_time is read as epoch seconds. With now at 1000090 seconds and created_time
            // at 1000000, the age passed for formatting is 90.
            String timeHeader = BaseUtils.convertTimeStoString((int) (System.currentTimeMillis() / 1000 - Long.parseLong(facebookPostItem.getCreated_time()))) + " trước";
            holder.tvDes.setText(facebookPostItem.getFrom().getName() + " - " + timeHeader);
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

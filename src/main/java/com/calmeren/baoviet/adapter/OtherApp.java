/*
 * Lists the extra apps from the base config's more_apps, showing each app's icon and title with a
 * button that opens its store address. Counts, rows and URLs are all read from
 * baseApplication.baseConfig at call time, so the list reflects the config as it is when redrawn.
 */
package com.calmeren.baoviet.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.BaseAdapter;
import com.huyanh.base.daos.BaseConfig;
import com.squareup.picasso.Picasso;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class OtherApp extends BaseAdapter {
    public OtherApp(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return baseApplication.baseConfig.getMore_apps().size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_otherapps_row, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        BaseConfig.more_apps moreApps = baseApplication.baseConfig.getMore_apps().get(position);

        holder.tv.setTypeface(baseApplication.baseTypeface.getRegular());
        holder.tvGet.setTypeface(baseApplication.baseTypeface.getRegular());
        // An empty icon cancels any pending Picasso load and clears the image, so a recycled row
        // does not keep another app's icon.
        if (!moreApps.getIcon().equals("")) {
            Picasso.with(context).load(moreApps.getIcon()).into(holder.iv);
        } else {
            Picasso.with(context).cancelRequest(holder.iv);
            holder.iv.setImageDrawable(null);
        }
        holder.tv.setText(moreApps.getTitle());

        // Each bind creates a new listener that captures this row's store URL, replacing the one
        // left from a recycled row's earlier item.
        holder.tvGet.setOnClickListener(new impleOnClick(moreApps.getUrl_store()));

        return convertView;
    }

    /**
     * Returns the same store URL that the row's button opens, looked up by position in more_apps.
     */
    public String getUrl(int positon) {
        return baseApplication.baseConfig.getMore_apps().get(positon).getUrl_store();
    }

    static class ViewHolder {
        @BindView(R.id.activity_otherapp_screen_row_iv)
        ImageView iv;
        @BindView(R.id.activity_otherapp_screen_row_tv)
        TextView tv;
        @BindView(R.id.activity_otherapp_screen_row_tvGet)
        TextView tvGet;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Not static, so onClick can use the adapter's context to start the activity.
     */
    class impleOnClick implements View.OnClickListener {
        String url = "";

        impleOnClick(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            // ACTION_VIEW with the parsed URL lets the system choose which app opens the store
            // address.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);
        }
    }
}

/*
 * Renders ResponseDataVideoChild entries as rows that each show an icon and a tab name. The icon
 * is a bundled asset or a remote image, chosen by whether the icon value contains "http".
 */
package com.calmeren.baoviet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.BaseAdapter;
import com.huyanh.base.utils.Log;
import com.squareup.picasso.Picasso;
import com.calmeren.baoviet.dao.ResponseDataVideoChild;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.io.InputStream;
import java.util.ArrayList;

public class VideoPopup extends BaseAdapter {

	private ArrayList<ResponseDataVideoChild> list = new ArrayList<>();

	public VideoPopup(Context context, ArrayList<ResponseDataVideoChild> list) {
		super(context);
		// A null list leaves the empty default in place, so the adapter shows no rows.
		if (list != null)
			this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	static class ViewHolder {
		@BindView(R.id.fragment_video_popup_item_iv)
		ImageView iv;
		@BindView(R.id.fragment_video_popup_item_tv)
		TextView tv;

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
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_video_popup_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		holder.tv.setTypeface(baseApplication.baseTypeface.getRegular());

		ResponseDataVideoChild responseDataVideoChild = list.get(position);

		// Icons without "http" are treated as file names under the logo/ assets folder. For
		// example, "a.png" opens logo/a.png.
		if (!responseDataVideoChild.getIcon().contains("http")) {
			// try-with-resources closes the asset stream whether decoding succeeds or fails.
			try (InputStream ims = context.getAssets().open("logo/" + responseDataVideoChild.getIcon())) {
				Drawable d = Drawable.createFromStream(ims, null);
				holder.iv.setImageDrawable(d);
			} catch (Exception ex) {
				// A missing or unreadable asset is only logged, and the row is still returned with
				// its label set.
				Log.e("error set logo: " + responseDataVideoChild.getIcon() + " " + ex.getMessage());
			}
		} else {
			if (!responseDataVideoChild.equals(""))
				Picasso.with(context).load(responseDataVideoChild.getIcon()).into(holder.iv);
		}

		// The tab name is padded with a space on each side.
		holder.tv.setText(" " + responseDataVideoChild.getName_tab() + " ");

		return convertView;
	}
}

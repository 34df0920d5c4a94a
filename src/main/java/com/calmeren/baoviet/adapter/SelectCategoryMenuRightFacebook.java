/*
 * Feeds an expandable list of Facebook page groups. Each group comes from the application and its
 * dbHelper, and each child row shows up to three pages side by side. The constructor builds the
 * group list once, either unfiltered or keeping only the pages whose normalized name contains the
 * filter text. getChildrenCount turns a group's page count into rows of three, and getChildView
 * maps a row back to three page indexes. A click on a filled slot passes that page to the listener
 * set through setOnActionFromAdapterSelectCategoryEx.
 */
package com.calmeren.baoviet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.utils.BaseUtils;
import com.huyanh.base.utils.Log;
import com.squareup.picasso.Picasso;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.FacebookPageItem;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;

public class SelectCategoryMenuRightFacebook extends BaseExpandableListAdapter {

	/**
	 * These are the groups in display order. The group and child positions the list passes in are
	 * indexes into this list and into each group's child list.
	 */
	private ArrayList<FacebookPageItem> facebookPageItems = new ArrayList<>();

	/**
	 * Returns the adapter's own list, not a copy, so changes made by the caller show up in what
	 * the adapter renders.
	 */
	public ArrayList<FacebookPageItem> getFacebookPageItems() {
		return facebookPageItems;
	}

	private Context context;
	private MainApplication application;

	public SelectCategoryMenuRightFacebook(Context context, String txtFilter) {
		this.context = context;
		application = (MainApplication) context.getApplicationContext();
		// With an empty filter, every application group is shown unchanged. The page-add group is
		// placed first, but only when it has at least one child.
		if (txtFilter.equals("")) {
			if (application.dbHelper.getPageAdd().getChild().size() > 0)
				facebookPageItems.add(0, application.dbHelper.getPageAdd());
			facebookPageItems.addAll(application.getFacebookPageItems());
		} else {
			// With a filter, every source group is copied through newInstance, and only the
			// matching children are appended to the copy. The source groups are not modified.
			FacebookPageItem facebookPageItem1 = application.dbHelper
					.getPageAdd();
			FacebookPageItem facebookPageItemTemp1 = FacebookPageItem
					.newInstance(facebookPageItem1);
			// Each name has its accents and special characters removed and is lowered before
			// contains is checked. txtFilter itself is used exactly as passed, with no such
			// normalization.
			for (FacebookPageItem.Child child : facebookPageItem1.getChild()) {
				if (BaseUtils.removeSpecial(BaseUtils.removeAccent(child
						.getName())).toLowerCase().contains(txtFilter)) {
					facebookPageItemTemp1.getChild().add(child);
				}
			}

			// A filtered group with no matching pages is dropped, so the list shows no empty
			// headers.
			if (facebookPageItemTemp1.getChild().size() > 0) {
				facebookPageItems.add(facebookPageItemTemp1);
			}
			// Application groups follow the page-add group and keep the application's order.
			for (FacebookPageItem facebookPageItem : application
					.getFacebookPageItems()) {
				FacebookPageItem facebookPageItemTemp = FacebookPageItem
						.newInstance(facebookPageItem);
				for (FacebookPageItem.Child child : facebookPageItem.getChild()) {
					if (BaseUtils.removeSpecial(
							BaseUtils.removeAccent(child.getName()))
							.toLowerCase().contains(txtFilter)) {
						facebookPageItemTemp.getChild().add(child);
					}
				}
				if (facebookPageItemTemp.getChild().size() > 0)
					facebookPageItems.add(facebookPageItemTemp);
			}
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	/**
	 * Caches the twelve views of a three-slot child row. The holder is stored as the row's tag so
	 * that recycled rows skip the view lookups.
	 */
	static class ViewHolderItem {

		public ViewHolderItem(View view) {
			ButterKnife.bind(this, view);
		}

		@BindView(R.id.activity_select_category_screen_row_item_cb1)
		CheckBox cb1;
		@BindView(R.id.activity_select_category_screen_row_item_cb2)
		CheckBox cb2;
		@BindView(R.id.activity_select_category_screen_row_item_cb3)
		CheckBox cb3;
		@BindView(R.id.activity_select_category_screen_row_item_iv1)
		ImageView iv1;
		@BindView(R.id.activity_select_category_screen_row_item_iv2)
		ImageView iv2;
		@BindView(R.id.activity_select_category_screen_row_item_iv3)
		ImageView iv3;
		@BindView(R.id.activity_select_category_screen_row_item_rl1)
		RelativeLayout rl1;
		@BindView(R.id.activity_select_category_screen_row_item_rl2)
		RelativeLayout rl2;
		@BindView(R.id.activity_select_category_screen_row_item_rl3)
		RelativeLayout rl3;
		@BindView(R.id.activity_select_category_screen_row_item_tv1)
		TextView tv1;
		@BindView(R.id.activity_select_category_screen_row_item_tv2)
		TextView tv2;
		@BindView(R.id.activity_select_category_screen_row_item_tv3)
		TextView tv3;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
							 boolean isLastChild, View convertView, final ViewGroup parent) {
		final ViewHolderItem holderItem;

		// A recycled row keeps the listeners, images and visibility of the child it showed before.
		// Because of this, every branch below resets each slot.
		if (convertView != null) {
			holderItem = (ViewHolderItem) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_select_category_row_item_menu_right, null);
			holderItem = new ViewHolderItem(convertView);
			convertView.setTag(holderItem);
		}
		// Row r covers children 3r to 3r+2. With 7 children, row 2 maps to indexes 6, 7 and 8.
		// Only index 6 exists, so slots 2 and 3 take the hidden branches.
		final int position1 = (childPosition * 3);
		final int position2 = position1 + 1;
		final int position3 = position2 + 1;

		final FacebookPageItem.Child child1 = facebookPageItems
				.get(groupPosition).getChild().get(position1);

		holderItem.tv1.setTypeface(application.baseTypeface.getRegular());
		holderItem.tv1.setText(child1.getName());
		holderItem.cb1.setVisibility(View.GONE);

		// cancelRequest stops a Picasso load still pending from a recycled use of this view, so it
		// cannot overwrite the placeholder icon.
		if (child1.getIcon().equals("")) {
			Picasso.with(context).cancelRequest(holderItem.iv1);
			holderItem.iv1.setImageResource(R.drawable.icon);
		} else {
			Picasso.with(context).load(child1.getIcon()).into(holderItem.iv1);
		}

		// The listener reads the group list at click time, using the captured group and slot
		// indexes.
		holderItem.rl1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.d("groupPosition: " + groupPosition + " childPosition: "
						+ position1);
				mOnActionFromAdapterSelectCategoryEx
						.onClickItem(facebookPageItems.get(groupPosition)
								.getChild().get(position1));
			}
		});

		// Slot 1 needs no size check: a row index is always below the row count, so 3r is below
		// the child count.
		if (facebookPageItems.get(groupPosition).getChild().size() > position2) {
			holderItem.iv2.setVisibility(View.VISIBLE);
			holderItem.tv2.setVisibility(View.VISIBLE);

			final FacebookPageItem.Child child2 = facebookPageItems
					.get(groupPosition).getChild().get(position2);
			holderItem.cb2.setVisibility(View.GONE);
			holderItem.tv2.setTypeface(application.baseTypeface.getRegular());
			holderItem.tv2.setText(child2.getName());

			if (child2.getIcon().equals("")) {
				Picasso.with(context).cancelRequest(holderItem.iv2);
				holderItem.iv2.setImageResource(R.drawable.icon);
			} else {
				Picasso.with(context).load(child2.getIcon())
						.into(holderItem.iv2);
			}
			holderItem.rl2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.d("groupPosition: " + groupPosition + " childPosition: "
							+ position2);
					mOnActionFromAdapterSelectCategoryEx
							.onClickItem(facebookPageItems.get(groupPosition)
									.getChild().get(position2));
				}
			});

		} else {
			holderItem.iv2.setVisibility(View.GONE);
			holderItem.tv2.setVisibility(View.GONE);
			holderItem.cb2.setVisibility(View.GONE);
			// An empty listener replaces the listener a recycled row may still hold, so tapping a
			// hidden slot does not report an earlier page.
			holderItem.rl2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		}
		// Slot 3 follows the same rules as slot 2, shifted by one index.
		if (facebookPageItems.get(groupPosition).getChild().size() > position3) {

			holderItem.iv3.setVisibility(View.VISIBLE);
			holderItem.tv3.setVisibility(View.VISIBLE);

			final FacebookPageItem.Child child3 = facebookPageItems
					.get(groupPosition).getChild().get(position3);
			holderItem.cb3.setVisibility(View.GONE);
			if (child3.getIcon().equals("")) {
				Picasso.with(context).cancelRequest(holderItem.iv3);
				holderItem.iv3.setImageResource(R.drawable.icon);
			} else {
				Picasso.with(context).load(child3.getIcon())
						.into(holderItem.iv3);
			}
			holderItem.tv3.setTypeface(application.baseTypeface.getRegular());
			holderItem.tv3.setText(child3.getName());
			holderItem.rl3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.d("groupPosition: " + groupPosition + " childPosition: "
							+ position3);
					// setOnActionFromAdapterSelectCategoryEx has to be called before any row is
					// clicked, because this line calls the listener directly.
					mOnActionFromAdapterSelectCategoryEx
							.onClickItem(facebookPageItems.get(groupPosition)
									.getChild().get(position3));
				}
			});
		} else {
			holderItem.iv3.setVisibility(View.GONE);
			holderItem.tv3.setVisibility(View.GONE);
			holderItem.cb3.setVisibility(View.GONE);
			holderItem.rl3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// This is the number of rows, rounded up. For example, 7 pages give 7/3 = 2, and the
		// remainder 1 adds a third row. 6 pages give exactly 2 rows, and 0 pages give 0.
		int rowCount = (facebookPageItems.get(groupPosition).getChild().size() / 3);
		if (facebookPageItems.get(groupPosition).getChild().size() % 3 != 0) {
			rowCount = rowCount + 1;
		}
		return rowCount;
	}

	/**
	 * getGroup, getChild and their ids return placeholders. The views are built straight from
	 * facebookPageItems instead.
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return facebookPageItems.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	static class ViewHolderGroup {

		@BindView(R.id.activity_select_category_screen_row_group_tvTitle)
		TextView tvTitle;
		@BindView(R.id.activity_select_category_screen_row_group_iv)
		ImageView iv;

		public ViewHolderGroup(View view) {
			ButterKnife.bind(this, view);
		}

	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		ViewHolderGroup holderGroup;
		if (convertView != null) {
			holderGroup = (ViewHolderGroup) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_select_category_row_group_menu_right,
					null);
			holderGroup = new ViewHolderGroup(convertView);
			convertView.setTag(holderGroup);
		}
		holderGroup.tvTitle
				.setTypeface(((MainApplication) context.getApplicationContext()).baseTypeface
						.getBold());
		holderGroup.tvTitle.setText(facebookPageItems.get(groupPosition)
				.getCat_name());
		// The group image is rotated to 270 degrees when the group is expanded and to 90 when it
		// is collapsed.
		if (isExpanded) {
			holderGroup.iv.setRotation(270);
		} else {
			holderGroup.iv.setRotation(90);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Child rows are not selectable by the list. Taps on a page reach the listener only through
	 * the slot listeners.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Callback for a tapped page. It receives the Child object taken from the displayed group
	 * list.
	 */
	public interface onActionFromAdapterSelectCategoryEx {
		void onClickItem(FacebookPageItem.Child child);
	}

	private onActionFromAdapterSelectCategoryEx mOnActionFromAdapterSelectCategoryEx;

	public void setOnActionFromAdapterSelectCategoryEx(
			onActionFromAdapterSelectCategoryEx mOnActionFromAdapterSelectCategoryEx) {
		this.mOnActionFromAdapterSelectCategoryEx = mOnActionFromAdapterSelectCategoryEx;
	}
}

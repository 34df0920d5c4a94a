/*
 * Feeds an expandable list straight from the list the comment screen owns, so each notify shows
 * whatever comments or replies the screen has appended. A comment's child count gains one extra
 * slot while its reply paging has a next link, and getChildType marks that slot as type 1.
 * getChildView then inflates a separate layout for it, and a click there hands the group position
 * back to the screen so it can fetch replies. Comments and replies both go through bindComment,
 * which reads the theme and the font preference on every bind.
 */
package com.calmeren.baoviet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.huyanh.base.utils.BaseUtils;
import com.calmeren.baoviet.activity.FacebookPostDetailNew;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.ConfigThemeDetailPageItem;
import com.calmeren.baoviet.dao.FacebookCommentItem;
import com.calmeren.baoviet.dao.FacebookPostItem;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;

/**
 * Expandable adapter of a post's comments (FacebookPostDetailNew): each group is a comment and
 * its children are the replies loaded so far, then, while Graph names a next page of replies, a
 * row that asks the screen for it. Rows follow the detail theme and the user's font offset.
 */
public class FacebookPostsDetailCommentExlv extends BaseExpandableListAdapter {
    /**
     * The screen's own list: it appends comments, and replies into their comment, then notifies.
     */
    private ArrayList<FacebookCommentItem> list;
    /**
     * Must be the FacebookPostDetailNew showing the list; the more-replies row calls it.
     */
    private Context context;
    /**
     * Taken from the context's application; it provides the theme config, the font preference and
     * the typefaces.
     */
    private MainApplication application;

    public FacebookPostsDetailCommentExlv(Context context, ArrayList<FacebookCommentItem> list) {
        this.context = context;
        this.list = list;
        application = (MainApplication) context.getApplicationContext();
    }

    /**
     * Graph gives paging.next only while more replies remain; the screen empties it after the
     * last page.
     */
    private boolean hasMoreReplies(int groupPosition) {
        // Every comment must have a non-null comments container with a data list, because counting
        // and binding dereference both without checks.
        FacebookCommentItem.Paging paging = list.get(groupPosition).getComments().getPaging();
        // An empty next link counts as no further page, the same as null.
        return paging != null && paging.getNext() != null && !paging.getNext().equals("");
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int size = list.get(groupPosition).getComments().getData().size();
        // Example: 3 replies loaded and a next link present gives 4 children, and position 3 is
        // the more-replies row.
        return hasMoreReplies(groupPosition) ? size + 1 : size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ArrayList<FacebookCommentItem> replies = list.get(groupPosition).getComments().getData();
        // The more-replies slot, where childPosition equals the reply count, returns null instead
        // of going out of bounds.
        return childPosition < replies.size() ? replies.get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they shift whenever the screen inserts items; hasStableIds
        // reports false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getChildTypeCount() {
        // Type 0 is a reply and type 1 the more-replies row, matching getChildType.
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Positions at or past the loaded reply count are type 1; with 3 replies, position 3 maps
        // to 1. Keeping the two layouts apart by type means a recycled view's tag always casts to
        // the holder that getChildView expects.
        return childPosition < list.get(groupPosition).getComments().getData().size() ? 0 : 1;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating against the parent without attaching gives the row the parent's layout
            // params.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_facebook_comment_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Groups are always top-level comments, so they get full padding and the reply count.
        bindComment(holder, list.get(groupPosition), false);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (getChildType(groupPosition, childPosition) == 1) {
            ViewHolderMore holder;
            if (convertView != null) {
                holder = (ViewHolderMore) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_facebook_comment_more, parent, false);
                holder = new ViewHolderMore(convertView);
                convertView.setTag(holder);
            }
            // The bold face is set on every bind, so a theme typeface change shows on recycled
            // rows.
            holder.tvMore.setTypeface(application.baseTypeface.getBold());
            // The listener is replaced on each bind, so a recycled more-replies row asks for its
            // current group. The click casts context to FacebookPostDetailNew, so any other
            // context throws at that point.
            holder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FacebookPostDetailNew) context).loadMoreChildComments(groupPosition);
                }
            });
            return convertView;
        }

        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_facebook_comment_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Type 0 guarantees that childPosition is below the reply count, so this get stays in
        // range.
        bindComment(holder, list.get(groupPosition).getComments().getData().get(childPosition), true);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, which includes the more-replies row.
        return true;
    }

    /**
     * Fills one comment row; a reply is indented under its comment with a smaller picture.
     */
    private void bindComment(ViewHolder holder, FacebookCommentItem comment, boolean isReply) {
        // Read on every bind, so a theme change shows after the next notify.
        ConfigThemeDetailPageItem config = application.getDaoResponse().getTheme().getDetail_pageItem();
        // The offset defaults to 0 when unset and is added to the name and message sizes only.
        int fontOffset = application.pref.getInt(Constant.PREF_FONT_SIZE, 0);

        // Only the left padding changes, to genpx(56) for a reply or genpx(10) for a comment. Both
        // branches set it, so a recycled row never keeps the other indent.
        holder.ll.setPadding(BaseUtils.genpx(context, isReply ? 56 : 10), holder.ll.getPaddingTop(), holder.ll.getPaddingRight(), holder.ll.getPaddingBottom());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ivAvatar.getLayoutParams();
        params.width = BaseUtils.genpx(context, isReply ? 28 : 36);
        // Height copies width, which keeps the avatar square: genpx(28) for a reply, genpx(36) for
        // a comment.
        params.height = params.width;

        Glide.with(context).load(comment.getFrom().getUrlIcon()).into(holder.ivAvatar);

        holder.tvName.setTypeface(application.baseTypeface.getBold());
        holder.tvName.setTextColor(Color.parseColor(config.getTitle().getColor()));
        // The name takes the source font size, not the title size; source "12" with an offset of 2
        // gives 14. A size that is not an integer string makes parseInt throw.
        holder.tvName.setTextSize(Integer.parseInt(config.getSource().getFont_size()) + fontOffset);
        holder.tvName.setText(comment.getFrom().getName());

        // A comment of only a picture has no message.
        if (comment.getMessage() == null || comment.getMessage().equals("")) {
            // Both branches set visibility, so a recycled row never keeps a hidden or shown
            // message from the row it held before.
            holder.tvMessage.setVisibility(View.GONE);
        } else {
            holder.tvMessage.setVisibility(View.VISIBLE);
            holder.tvMessage.setTypeface(application.baseTypeface.getFont(config.getContent().getFont_family()));
            holder.tvMessage.setTextColor(Color.parseColor(config.getContent().getColor()));
            holder.tvMessage.setTextSize(Integer.parseInt(config.getContent().getFont_size()) + fontOffset);
            holder.tvMessage.setText(comment.getMessage());
        }

        FacebookPostItem.Attachments.ChildAttachments attachment = comment.getAttachment();
        // Once media is present, its image is dereferenced without a check; an empty src hides the
        // picture.
        if (attachment != null && attachment.getMedia() != null && !attachment.getMedia().getImage().getSrc().equals("")) {
            holder.ivAttachment.setVisibility(View.VISIBLE);
            Glide.with(context).load(attachment.getMedia().getImage().getSrc()).into(holder.ivAttachment);
        } else {
            holder.ivAttachment.setVisibility(View.GONE);
        }

        // created_time is in epoch seconds (the screen asks Graph for date_format U).
        String info = BaseUtils.convertTimeStoString((int) (System.currentTimeMillis() / 1000 - Long.parseLong(comment.getCreated_time()))) + " trước";
        // Each part is added only when its count is above zero. A comment with 2 likes and 3
        // replies gets age, likes and replies joined by " · ", while a reply never shows a reply
        // count.
        if (comment.getLike_count() > 0)
            info += " · " + context.getString(R.string.adapter_comment_likes, comment.getLike_count());
        if (!isReply && comment.getComment_count() > 0)
            info += " · " + context.getString(R.string.adapter_comment_replies, comment.getComment_count());
        holder.tvInfo.setTypeface(application.baseTypeface.getFont(config.getSource().getFont_family()));
        holder.tvInfo.setTextColor(Color.parseColor(config.getSource().getColor()));
        // Unlike the name and the message, the info line ignores the font offset.
        holder.tvInfo.setTextSize(Integer.parseInt(config.getSource().getFont_size()));
        holder.tvInfo.setText(info);
    }

    /**
     * Group and reply rows share this holder, which is kept as the view's tag so the views are
     * looked up once for each inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.adapter_facebook_comment_item_ll)
        LinearLayout ll;
        @BindView(R.id.adapter_facebook_comment_item_ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.adapter_facebook_comment_item_tvName)
        TextView tvName;
        @BindView(R.id.adapter_facebook_comment_item_tvMessage)
        TextView tvMessage;
        @BindView(R.id.adapter_facebook_comment_item_ivAttachment)
        ImageView ivAttachment;
        @BindView(R.id.adapter_facebook_comment_item_tvInfo)
        TextView tvInfo;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the more-replies layout only; getChildType keeps it out of reply rows.
     */
    static class ViewHolderMore {
        @BindView(R.id.adapter_facebook_comment_more_tv)
        TextView tvMore;

        public ViewHolderMore(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

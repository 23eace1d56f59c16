/*
 * Binds feedback conversation messages to list rows and drives their sending. getView chooses one
 * of two row layouts from the reply's type, builds the content from content_type (image, text,
 * score or score_req) and shows a progress bar or retry button based on status. sendReply posts a
 * message through FeedbackFactory. ReplySendCallback and then ReplyListLoadCallback update that
 * same FeedbackReplyInfo object, save it and refresh the list, and cacheImages downloads images
 * that have no local copy yet. The listener classes keep a reference to this adapter and to the
 * reply or views of the row they were built for. Status 0 means sending, 2 means the send failed,
 * 3 means deleted and 4 means the score was submitted.
 */
package com.cydalin.ui.entrance.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydalin.business.feedback.FeedbackFactory;
import com.cydalin.business.feedback.helper.FeedbackImageManager;
import com.cydalin.business.feedback.helper.FeedbackImageUtils;
import com.cydalin.business.feedback.bean.FeedbackReplyInfo;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.session.AvatarUtils;
import com.cydalin.common.util.ImageUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.db.repository.UserDbManager;
import com.cydalin.ui.entrance.feedback.FeedbackPresenter;

import java.util.List;

public class FeedbackAdapter extends BaseAdapter {

    private List<FeedbackReplyInfo> replies;
    private Context context;
    FeedbackPresenter presenter;

    /**
     * The launcher icon appears while loading, for an empty URI and on failure; images are cached
     * both in memory and on disk.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_launcher)
            .showImageForEmptyUri(R.drawable.ic_launcher)
            .showImageOnFail(R.drawable.ic_launcher)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    private FeedbackImageManager imageManager = FeedbackImageManager.getInstance();

    public FeedbackAdapter(Context context, List<FeedbackReplyInfo> replies, FeedbackPresenter presenter) {
        this.context = context;
        this.replies = replies;
        this.presenter = presenter;

    }

    /**
     * 把一个消息发送到服务端，执行一些后期处理，比如下载图片、同步回复消息等
     *
     * @param info 待发送的消息
     */
    void sendReply(FeedbackReplyInfo info) {
        // When content is exactly "image", it is replaced by the Base64 form of the scaled bitmap
        // at localPath before sending; any other content goes out unchanged. The callback holds
        // this same info object, so server results are written back into it.
        if ("image".equals(info.content)) {
            info.content = FeedbackImageUtils.bitmapToBase64(FeedbackImageUtils.loadScaledBitmap(context, info.localPath));
        }

        FeedbackFactory.getInstance().sendMessage(info.content_type,
                info.content,
                new ReplySendCallback(this, info));
    }

    /**
     * 缓存一系列回复消息中的图片
     *
     * @param value 消息列表
     */
    final void cacheImages(List<FeedbackReplyInfo> value) {
        for (int i = 0; i < value.size(); i++) {
            final FeedbackReplyInfo reply = value.get(i);
            // Skips null replies, replies without content, replies that are not images, and images
            // that imageManager already has a local path for. Every other reply is downloaded, and
            // ImageDownloadCallback then records its path.
            if ((reply == null) || (reply.content == null) || (!reply.content_type.equals("image"))) {
                continue;
            }
            String path = imageManager.getLocalPath(reply.content);
            if (path != null) {
                continue;
            }
            imageManager.downloadImage(reply, new ImageDownloadCallback(this, reply));
        }
    }

    /**
     * 从本地头像文件中加载头像
     *
     * @param avatarImageView 头像显示控件
     */
    public void loadAvatarBackground(ImageView avatarImageView) {
        User user = UserDbManager.getLatestUser();
        // If there is no stored user, or the id is not positive, the current background is left as
        // it is.
        if ((user == null) || (user.user_id <= 0)) {
            return;
        }

        Bitmap bitmap = ImageUtils.decodeFile(context, AvatarUtils.getAvatarPath(user.user_id));
        Bitmap roundBitmap = ImageUtils.toRoundBitmap(bitmap);
        // Falls back to the default avatar drawable when no rounded bitmap comes back.
        if (roundBitmap != null) {
            avatarImageView.setBackgroundDrawable(new BitmapDrawable(roundBitmap));
        } else {
            avatarImageView.setBackgroundResource(R.drawable.wsner_pic);
        }

        // The decoded source bitmap is recycled once the background is set.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }


    public void setReplies(List<FeedbackReplyInfo> replies) {
        this.replies = replies;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem likewise returns null for a null list or for a
        // position past the end.
        return replies != null ? replies.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return replies != null && replies.size() > position ? replies.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of values getItemViewType returns (0 and 1), because the list
        // recycles rows per view type.
        return 2; // 2项不同布局的界面items
    }

    @Override
    public int getItemViewType(int position) {
        FeedbackReplyInfo reply = replies.get(position);
        String type = reply != null ? reply.type : null;
        // Type "feedback" gets layout 0, the one whose avatar is filled in from the current user.
        // Every other type, and a null reply, gets layout 1.
        if ("feedback".equals(type)) {
            return 0;
        }
        return 1;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final FeedbackReplyInfo reply = replies.get(position);
        // Status 3 marks a deleted reply. An empty view is returned and no row is bound
        // for it.
        if (reply == null || (reply != null && reply.status == 3)) { // 反馈删除
            return new View(context);
        } else {
            int type = getItemViewType(position);
            ReplyViewHolder holder;
            // A recycled row that has no holder tag, such as the bare View returned for a deleted
            // reply, is inflated fresh instead of being cast.
            if (convertView == null || convertView.getTag() == null) {   //初始化对应的itemView
                holder = new ReplyViewHolder();

                View contentView;
                if (0 == type) {
                    contentView = LayoutInflater.from(context).inflate(R.layout.feedback_reply_item, null);
                } else {
                    contentView = LayoutInflater.from(context).inflate(R.layout.in_feedback_reply_item, null);
                }
                holder.timeText = (TextView) contentView.findViewById(R.id.textView_reply_time);
                holder.avatarView = (ImageView) contentView.findViewById(R.id.imageView_reply_avatar);
                holder.contentContainer = (LinearLayout) contentView.findViewById(R.id.linearLayout_reply_content);
                holder.retryButton = (ImageView) contentView.findViewById(R.id.imageView_reply_send_retry);
                holder.progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar_reply);


                contentView.setTag(holder);
                convertView = contentView;
            } else {
                holder = (ReplyViewHolder) convertView.getTag();
            }

            // 初始化itemView的各控件
            String contentType = reply.content_type;

            // Each content branch clears contentContainer before adding its view, because a
            // recycled row still holds the previous message's content.
            if ("image".equals(contentType)) { // 图片
                holder.contentContainer.removeAllViews();

                ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.feedback_reply_image_item, null);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.bottomMargin = 10;
                params.topMargin = 10;
                params.leftMargin = 10;
                params.rightMargin = 10;
                imageView.setLayoutParams(params);

                // The server content is the preferred image source. localPath is used only when
                // content is empty, as happens after ReplyListLoadCallback blanks it.
                if (!StringUtils.isEmpty(reply.content)) {
                    ImageLoader.getInstance().displayImage(reply.content, imageView, imageOptions);
                } else if (!StringUtils.isEmpty(reply.localPath)) {
                    ImageLoader.getInstance().displayImage(reply.localPath, imageView, imageOptions);
                }
                holder.contentContainer.addView(imageView);
            } else if ("text".equals(contentType)) { // 文字
                holder.contentContainer.removeAllViews();

                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.feedback_reply_text_item, null);
                textView.setText(reply.content);

                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.leftMargin = 20;
                params.topMargin = 20;
                params.bottomMargin = 20;
                params.rightMargin = 20;
                textView.setLayoutParams(params);
                holder.contentContainer.addView(textView);
            } else if ("score".equals(contentType)) { // 评分结果
                RatingBar ratingBar = (RatingBar) LayoutInflater.from(context).inflate(R.layout.feedback_reply_score_item, null);
                // content must be a decimal integer here; otherwise Integer.parseInt throws
                // NumberFormatException and the row fails to bind.
                ratingBar.setRating(Integer.parseInt(reply.content));

                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.leftMargin = 10;
                params.topMargin = 20;
                params.bottomMargin = 20;
                params.rightMargin = 10;
                ratingBar.setLayoutParams(params);

                holder.contentContainer.removeAllViews();
                holder.contentContainer.addView(ratingBar);
            } else if ("score_req".equals(contentType)) { // 请求评分
                LinearLayout scoreReqLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.feedback_reply_score_req_item, null);

                ImageView cancelScoreButton = (ImageView) scoreReqLayout.findViewById(R.id.imageView_reply_cancel_score);
                final RatingBar ratingBar = (RatingBar) scoreReqLayout.findViewById(R.id.ratingBar_reply_reply_score);
                final TextView ratingText = (TextView) scoreReqLayout.findViewById(R.id.textView_reply_score_text);
                final TextView submitButton = (TextView) scoreReqLayout.findViewById(R.id.button_reply_submit_score);

                // Status 4 makes the bar read-only and disables and greys out the submit button.
                if (reply.status == 4) {
                    ratingBar.setIsIndicator(true);
                    submitButton.setText("已评分");
                    submitButton.setBackgroundResource(R.drawable.bg_deep_gray_rect);
                    submitButton.setEnabled(false);
                } else {
                    ratingBar.setIsIndicator(false);
                    submitButton.setText("提交");
                    submitButton.setBackgroundResource(R.drawable.orange_btn_bg);
                    submitButton.setEnabled(true);
                }

                // These listeners are attached again on every bind and hold this row's reply and
                // bar, so they act on the message currently shown.
                ratingBar.setOnRatingBarChangeListener(new RatingTextUpdater(this, ratingText));

                submitButton.setOnClickListener(new SubmitClickListener(this, reply, ratingBar));

                cancelScoreButton.setOnClickListener(new RatingResetListener(this, ratingBar));


                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.leftMargin = 20;
                params.topMargin = 20;
                params.bottomMargin = 20;
                params.rightMargin = 10;
                scoreReqLayout.setLayoutParams(params);

                holder.contentContainer.removeAllViews();
                holder.contentContainer.addView(scoreReqLayout);
            }

            // 消息状态
            if (reply.status == 0) {  // 处理中
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.retryButton.setVisibility(View.GONE);
            } else if (reply.status != 2) {  // 状态正常
                holder.progressBar.setVisibility(View.GONE);
                holder.retryButton.setVisibility(View.GONE);
            } else if (reply.status == 2) { // 发送异常
                holder.progressBar.setVisibility(View.GONE);
                holder.retryButton.setVisibility(View.VISIBLE);
            }

            // 重试点击事件
            holder.retryButton.setOnClickListener(new RetryClickListener(this, holder.retryButton, holder.progressBar, reply));


            // Only layout 0 shows the avatar, and it is read from file again on each bind.
            if (0 == type) {
                loadAvatarBackground(holder.avatarView);
            }
            // The last three characters of ctime are dropped for display. ctime must be non-null
            // and at least three characters long, or this throws.
            String ctime = reply.ctime;
            ctime = ctime.substring(0, ctime.length() - 3);
            holder.timeText.setText(ctime);
        }


        return convertView;
    }

}

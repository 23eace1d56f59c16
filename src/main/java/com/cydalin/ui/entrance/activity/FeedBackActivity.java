/*
 * Shows the feedback conversation and routes every user action to FeedbackPresenter, which calls
 * back into the public methods at the bottom to change the list. The activity owns the replies
 * list the adapter displays, and each mutator changes it, notifies the adapter and sets the scroll
 * position. initView hands the presenter to the adapter and the click handlers, so the presenter
 * must already exist when initView runs.
 */
package com.cydalin.ui.entrance.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.feedback.bean.FeedbackReplyInfo;
import com.cydalin.common.util.ResUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.entrance.adapter.FeedbackAdapter;
import com.cydalin.ui.entrance.feedback.FeedbackPresenter;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈：反馈与回复的对话列表，发送文字、图片和日志
 */
public class FeedBackActivity extends BaseSpotmauActivity {

    private PullToRefreshListView refreshList;
    private EditText contentEdit;
    private FeedbackAdapter adapter;
    /**
     * Oldest first, as shown; newer replies go to the end.
     */
    private final List<FeedbackReplyInfo> replies = new ArrayList<FeedbackReplyInfo>();

    /**
     * Created in initData; the adapter, the pull callbacks and the buttons all use it.
     */
    FeedbackPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {
        presenter = new FeedbackPresenter(this);
    }

    @Override
    public void initView() {
        CustomTitlebar titleBar = (CustomTitlebar) findViewById(R.id.tb_feedback_titlebar);
        titleBar.showTitleWithBack(ResUtils.getString2(R.string.feedback_title));
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View view) {
                // Only the left (back) button is handled; other title buttons do nothing here.
                if (button == TitleButton.LeftimgBtn) {
                    finish();
                }
            }
        });

        refreshList = (PullToRefreshListView) findViewById(R.id.lv_feedback_list);
        adapter = new FeedbackAdapter(this, replies, presenter);
        refreshList.setAdapter(adapter);
        // BOTH enables pulling at either end, which the two callbacks below need.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        // Pulling down at the top shows older replies from the DB; pulling up at the bottom asks
        // the server for newer ones.
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.refreshFromDb();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.refreshOnline();
            }
        });

        contentEdit = (EditText) findViewById(R.id.et_feedback_sendtext);
        findViewById(R.id.tv_feedback_sendtext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text goes to the presenter even when it is empty; the field is
                // cleared only for non-empty text, so whitespace-only input stays in the box.
                String text = contentEdit.getText().toString().trim();
                presenter.sendText(text);
                if (text.length() > 0) {
                    contentEdit.setText("");
                }
            }
        });
        findViewById(R.id.iv_feedback_sending).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openImagePicker();
            }
        });
        findViewById(R.id.iv_feedback_sendlog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendLog();
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent of a reused activity on to the presenter.
        presenter.onNewIntent(intent);
    }

    /**
     * The image picked by openImagePicker (request 1) is sent as an image message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 must match the one openImagePicker uses; a cancelled pick or a result
        // without a URI sends nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = getImagePath(data.getData());
            if (path != null) {
                presenter.sendImage(path);
            }
        }
    }

    private String getImagePath(Uri uri) {
        // A file URI already carries the path; any other URI is looked up through the MediaStore
        // DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Gives null when the query returns no row; the finally block closes the cursor on
            // every path, including an exception.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** A message just sent, shown at the end with its sending state. */
    public void addReply(FeedbackReplyInfo reply) {
        replies.add(reply);
        adapter.notifyDataSetChanged();
        // Scrolls to the last row so the new message is in view.
        refreshList.getRefreshableView().setSelection(replies.size() - 1);
    }

    /** Newer replies from the server, appended at the end. */
    public void updateReplies(List<FeedbackReplyInfo> newer) {
        // A null or empty page changes nothing and does not scroll.
        if (newer == null || newer.isEmpty()) {
            return;
        }
        replies.addAll(newer);
        adapter.notifyDataSetChanged();
        refreshList.getRefreshableView().setSelection(replies.size() - 1);
    }

    /**
     * An older page, put before the shown replies. descend scrolls to the newest reply (the first
     * page); otherwise the view stays where the older page ends.
     */
    public void addOlderReplies(List<FeedbackReplyInfo> older, boolean descend) {
        // Unlike updateReplies, this does not accept null. Example: with 5 replies shown and 10
        // older ones added, without descend the selection is index 10, the first previously shown
        // reply, so the view keeps its place.
        replies.addAll(0, older);
        adapter.notifyDataSetChanged();
        refreshList.getRefreshableView().setSelection(descend ? replies.size() - 1 : older.size());
    }

    public void setReplies(List<FeedbackReplyInfo> list) {
        // A null list leaves the conversation empty.
        replies.clear();
        if (list != null) {
            replies.addAll(list);
        }
        adapter.notifyDataSetChanged();
        refreshList.getRefreshableView().setSelection(replies.size() - 1);
    }

    /** A send has finished; its message's state has changed. */
    public void notifySendFinished() {
        adapter.notifyDataSetChanged();
    }

    public void onRefreshComplete() {
        // Stops the pull indicator started by either pull direction.
        refreshList.onRefreshComplete();
    }
}

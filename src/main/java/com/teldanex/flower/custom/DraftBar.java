/*
 * Shows the saved publish drafts in a full-width dialog at the bottom of the screen, built around
 * a RecyclerView. The static factory delegation inflates the layout, builds the dialog and
 * attaches the adapter; the caller then calls show. Each row has an edit action that reopens
 * SharePublishActivity with that draft, and a delete action that removes it from the database and
 * the list. The add button opens the same activity with a new draft that copies the first draft's
 * share type. The list is the caller's own object, shared by the dialog and adapter, and deletions
 * shrink it in place.
 */
package com.teldanex.flower.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldanex.flower.R;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.dao.impl.PublishDaoImpl;
import com.teldanex.flower.module.bean.PublishInfo;
import com.teldanex.flower.view.activity.SharePublishActivity;

import java.util.List;

public class DraftBar {

    private View mRootView;
    private Context mContext;
    private AlertDialog mDialog;
    RecyclerView rvDraft;
    /**
     * Held by reference, not copied. It must hold at least one draft when the add button is
     * pressed, because add reads element 0.
     */
    private List<PublishInfo> publishInfos;
    private DraftAdapter adapter;

    Button btnDraftCancel;
    Button btnDraftAdd;

    LinearLayout llDraftRoot;


    /**
     * Private so instances come only from delegation. That method sets up the root view first,
     * then the dialog and buttons, then the adapter.
     */
    private DraftBar(Context context, List<PublishInfo> publishInfos) {
        mContext = context;
        this.publishInfos = publishInfos;
    }

    @SuppressLint("InflateParams")
    public static DraftBar delegation(Context context, List<PublishInfo> publishInfos) {
        DraftBar snakeBar = new DraftBar(context, publishInfos);
        // Inflated without a parent because the dialog becomes its container through setView in
        // initView.
        snakeBar.mRootView = LayoutInflater.from(context)
                .inflate(R.layout.layout_draft_bar, null, false);
        snakeBar.initView();
        snakeBar.initData();
        return snakeBar;
    }

    private void initView() {
        rvDraft = (RecyclerView) mRootView.findViewById(R.id.rv_draft);
        btnDraftCancel = (Button) mRootView.findViewById(R.id.btn_draft_cancel);
        btnDraftAdd = (Button) mRootView.findViewById(R.id.btn_draft_add);
        llDraftRoot = (LinearLayout) mRootView.findViewById(R.id.ll_draft_root);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.draft_dialog);
        builder.setView(mRootView);
        mDialog = builder.create();
        Window window = mDialog.getWindow();
        if (window != null) {
            // Zero decor padding plus a window width equal to the display width lets the content
            // span edge to edge at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            // 设置窗口的对齐方式
            window.setGravity(Gravity.BOTTOM);

            WindowManager m = window.getWindowManager();
            // 获取屏幕宽、高用
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = d.getWidth();
            window.setAttributes(p);
        }

        btnDraftAdd.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                PublishInfo info = new PublishInfo();
                // Only the share type is copied from the first draft; every other field of the new
                // PublishInfo stays at its default.
                info.setShare_type(publishInfos.get(0).getShare_type());
                SharePublishActivity.show(mContext, info, false, null);
                dismiss();

            }
        });
        btnDraftCancel.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                dismiss();

            }
        });

    }

    private void initData() {
        adapter = new DraftAdapter();
        rvDraft.setAdapter(adapter);
        rvDraft.setLayoutManager(new LinearLayoutManager(mContext));



    }




    public void show() {

        mDialog.show();

    }

    public void dismiss() {
        mDialog.dismiss();
    }

    class DraftAdapter extends RecyclerView.Adapter<DraftAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the RecyclerView parent, without attaching, so the row's layout
            // params are resolved correctly.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fraft, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            final PublishInfo info = publishInfos.get(position);
            String title = info.getTitle();
            String content = info.getContent();
            info.getPic_arr();

            // Falls back from title to content to a fixed label. An empty title with content "hi"
            // shows "hi"; if both are empty, "「图片」" is shown.
            holder.mtvDes.setText(TextUtils.isEmpty(title) ? TextUtils.isEmpty(content) ? "「图片」" : content : title);

            holder.mtvEdit.setOnClickListener(new NoDoubleClickListenerView() {
                @Override
                public void onNoDoubleClickView(View v) {
                    // Passes the stored draft itself with true, unlike add, which passes a new
                    // PublishInfo with false.
                    SharePublishActivity.show(mContext, info, true, null);
                    dismiss();
                }
            });

            holder.mtvDel.setOnClickListener(new NoDoubleClickListenerView() {
                @Override
                public void onNoDoubleClickView(View v) {
                    // Deletes the draft's database record by id first, then removes the same index
                    // from the shared list.
                    PublishDaoImpl dao = new PublishDaoImpl(mContext);
                    dao.delete(publishInfos.get(position).getId());
                    publishInfos.remove(position);
                    // A full refresh rebinds every row, so each row's captured position matches
                    // the shorter list. For example, after deleting index 0, the row formerly at
                    // index 1 is rebound as 0.
                    adapter.notifyDataSetChanged();
                    // Closing the dialog once the last draft is gone also means the add button,
                    // which reads element 0, can no longer be pressed.
                    if (publishInfos.isEmpty()) {
                        dismiss();
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            // Reads the shared list directly, so deletions show up in the count at once.
            return publishInfos.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView mtvDes;
            private TextView mtvEdit;
            private TextView mtvDel;

            public ViewHolder(View itemView) {
                super(itemView);
                // The three row views are looked up once here and reused each time
                // onBindViewHolder binds a different draft.
                mtvDes = (TextView) itemView.findViewById(R.id.tv_draft_des);
                mtvEdit = (TextView) itemView.findViewById(R.id.tv_draft_edit);
                mtvDel = (TextView) itemView.findViewById(R.id.tv_draft_del);

            }
        }
    }

}

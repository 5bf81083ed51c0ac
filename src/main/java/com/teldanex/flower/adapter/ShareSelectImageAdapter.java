/*
 * Backs a picker grid of up to nine chosen images followed by an add tile, with delete,
 * tap-to-preview and drag reordering. getItemViewType and getItemCount put the add tile after the
 * last image while fewer than nine are held. Each view type gets its own holder constructor, so
 * only image holders receive a HolderListener. Deletes, drags and previews go from the holder to
 * the adapter through that listener and then out to the Callback, which also supplies the Glide
 * RequestManager and Context. Position 0 carries the cover label, so changes at the front trigger
 * a full refresh.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.teldanex.flower.R;
import com.teldanex.flower.custom.SharePicturesPreviewerItemTouchCallback;
import com.teldanex.flower.media.ImageGalleryActivity;
import com.teldanex.flower.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareSelectImageAdapter extends RecyclerView.Adapter<ShareSelectImageAdapter.ShareSelectImageHolder>
        implements SharePicturesPreviewerItemTouchCallback.ItemTouchHelperAdapter{

    /**
     * Upper limit on held images: add() ignores anything beyond it, and the add tile disappears
     * once it is reached.
     */
    private final int MAX_SIZE = 9;
    private final int TYPE_NONE = 0;
    private final int TYPE_ADD = 1;
    private Callback mCallback;
    private final List<Model> mModels = new ArrayList<>();

    public ShareSelectImageAdapter(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        int size = mModels.size();
        if (size < MAX_SIZE) {
            if (position == size) {
                return TYPE_ADD;
            }
            if (position == 0 && size == 0) {
                return TYPE_ADD;
            }
        }
        return TYPE_NONE;
    }

    @Override
    public ShareSelectImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.
                from(parent.getContext())
                .inflate(R.layout.item_list_tweet_publish_selecter, parent, false);

        // Image cells get a listener wired to the model list and the Callback. Any other type is
        // the add tile, whose only job is to forward taps to onLoadMoreClick.
        if (viewType == TYPE_NONE) {
            return new ShareSelectImageHolder(root,
                    new ShareSelectImageHolder.HolderListener() {
                        @Override
                        public void onDelete(Model model) {
                            Callback callback = mCallback;
                            if (callback == null)
                                return;

                            // Model does not override equals, so indexOf finds the exact instance
                            // tagged on the delete button. A result of -1 means it is no longer in
                            // the list, and the tap is ignored.
                            int index = mModels.indexOf(model);
                            if (index != -1) {
                                mModels.remove(index);

                                // Removing the last image, the first image, or one from a full
                                // grid changes more than one row, so the list is refreshed as a whole.
                                if (mModels.size() > 0 && index != 0 && mModels.size() != MAX_SIZE - 1)
                                    //通知删除了指定位置的图片
                                    notifyItemRemoved(index);
                                else
                                    notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onDrag(ShareSelectImageHolder holder) {
                            if (mCallback != null)
                                mCallback.onStartDrag(holder);
                        }

                        @Override
                        public void onClick(Model model) {
                            ImageGalleryActivity.show(mCallback.getContext(), model.path, false);
                        }
                    });

        } else {
            return new ShareSelectImageHolder(root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onLoadMoreClick();
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(ShareSelectImageHolder holder, int position) {
        int size = mModels.size();

        //添加item
        if (size < MAX_SIZE && size == position) {
            // 不能进行bind的绑定，但是没有绑定，回收操作就不会触发。

        } else {
            // 已经在List中
            Model model = mModels.get(position);
            // Only image positions reach here; the add tile keeps the content set in its
            // constructor and is never rebound.
            holder.bind(position, model, mCallback.getImgLoader());
        }
    }

    @Override
    public void onViewRecycled(ShareSelectImageHolder holder) {
        // 当View被回收时触发的方法
        // 这里把Glide请求图片的任务停止
        Glide.clear(holder.mImage);
        // bind loads into a separate SimpleTarget rather than into mImage, so that target must be
        // cleared too. Otherwise a late bitmap could land on a recycled holder.
        if (holder.mTarget != null)
            Glide.clear(holder.mTarget);
    }

    @Override
    public int getItemCount() {
        // Example: 0 images give 1 (the add tile alone), 4 give 5, and 9 give 9 because a full
        // grid has no add tile.
        int size = mModels.size();
        if (size == MAX_SIZE) {
            return size;
        } else if (size == 0) {
            return size + 1;
        } else {
            return size + 1;
        }
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Only empties the list and makes no notify call, so the grid changes when the caller
        // notifies the adapter.
        mModels.clear();
    }

    /**
     * 添加一个
     *
     * @param model 新的Model
     */
    public void add(Model model) {
        // At MAX_SIZE the model is dropped without any signal; like clear(), this does not notify
        // the adapter.
        if (mModels.size() < MAX_SIZE)
            mModels.add(model);
    }

    /**
     * 添加一个path
     *
     * @param path 路径
     */
    public void add(String path) {
        add(new Model(path));
    }

    /**
     * 得到选中的所有图片的地址
     *
     * @return 返回地址数组
     */
    public String[] getPaths() {
        // An empty selection yields null rather than an empty array. Otherwise the paths follow
        // the current display order, including any drag reordering.
        int size = mModels.size();
        if (size == 0)
            return null;

        String[] paths = new String[size];
        int i = 0;
        for (Model model : mModels)
            paths[i++] = model.path;

        return paths;
    }

    //移动回调
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Returning false for a no-op move leaves the list and the adapter untouched.
        if (fromPosition == toPosition) {
            return false;
        }
        //交换数据位置
        CollectionUtil.move(mModels, fromPosition, toPosition);

        //刷新位置交换
        notifyItemMoved(fromPosition, toPosition);
        // bind shows the cover label only at position 0, so when the first slot changes, every
        // holder is rebound to move the label.
        if (toPosition == 0 || fromPosition == 0)
            //首位变化时全部刷新，更新封面标识
            notifyDataSetChanged();
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        mModels.remove(position);
        notifyItemRemoved(position);
    }

    static class ShareSelectImageHolder extends RecyclerView.ViewHolder implements SharePicturesPreviewerItemTouchCallback.ItemTouchHelperViewHolder{

        private HolderListener mListener;
        private ImageView mImage;
        private ImageView mDelete;
        private TextView mtvCover;
        private CharSequence mCoverText;
        /**
         * Glide target of the current load, kept so that bind and onViewRecycled can cancel it
         * before the holder is reused.
         */
        private SimpleTarget<Bitmap> mTarget;

        private ShareSelectImageHolder(View itemView, HolderListener listener) {
            super(itemView);
            mListener = listener;
            mImage = (ImageView) itemView.findViewById(R.id.iv_content);
            mDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            mtvCover = (TextView) itemView.findViewById(R.id.tv_cover);
            // Keeps the layout's original label text so bind can restore it after a failed load
            // has replaced it with the failure text.
            mCoverText = mtvCover.getText();
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bind stores the Model on the delete button's tag; a missing or non-Model tag
                    // is ignored.
                    Object tag = v.getTag();
                    //实现删除操作
                    if (mListener != null) {
                        if (tag != null && tag instanceof Model) {
                            mListener.onDelete((Model) tag);
                        }
                    }
                }
            });

            mImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //实现拖拽排序
                    if (mListener != null) {
                        mListener.onDrag(ShareSelectImageHolder.this);
                    }
                    // Returning true consumes the long press, so the ordinary click that opens the
                    // preview does not also fire.
                    return true;
                }
            });

            mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the model from the delete button's tag, the single place where bind
                    // stores it for both handlers.
                    Object tag = mDelete.getTag();
                    if (mListener != null) {
                        // 进行图片预览
                        if (tag != null && tag instanceof Model) {
                            mListener.onClick((Model) tag);
                        }
                    }
                }
            });

            mImage.setBackgroundColor(0xffdadada);
        }

        /**
         * No HolderListener and no delete or long-press handlers are set here. The add tile only
         * shows its drawable and forwards taps to clickListener.
         */
        private ShareSelectImageHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.iv_content);
            mDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            mtvCover = (TextView) itemView.findViewById(R.id.tv_cover);
            mtvCover.setVisibility(View.GONE);
            mDelete.setVisibility(View.GONE);
            mImage.setImageResource(R.drawable.tianjiatupian);
            mImage.setOnClickListener(clickListener);
            mImage.setBackgroundDrawable(null);
        }

        /**
         * 绑定的时候进行触发
         *
         * @param position ~
         * @param model    ~
         * @param loader   ~
         */
        public void bind(int position, Model model, RequestManager loader) {
            // The cover label appears only on the first image. Its text is reset on each bind
            // because a failed load for an earlier model may have replaced it.
            mtvCover.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            mtvCover.setText(mCoverText);
            // Drawable alpha runs from 0 to 255, so 70 leaves the label's background about 27%
            // opaque.
            mtvCover.getBackground().setAlpha(70);
            mDelete.setTag(model);
            // 回收原来的图片展示
            Glide.clear(mImage);
            if (mTarget != null)
                Glide.clear(mTarget);
            // Disk and memory caching are both off, so every bind reads the file at path again. A
            // failed read shows the label with the failure text.
            mTarget = loader.load(model.path)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)//不做内存缓存
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            mtvCover.setVisibility(View.VISIBLE);
                            mtvCover.setText("已删除");
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            mImage.setImageBitmap(resource);
                        }
                    });
        }


        @Override
        public void onItemSelected() {
            //拖拽开始后震动提醒
            try {
                // Gives a 20 ms buzz when a drag starts. Any exception from getting or using the
                // vibrator is printed and ignored, so the drag continues.
                Vibrator vibrator = (Vibrator) itemView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(20);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onItemClear() {
        }

        /**
         * Links an image holder to the adapter that created it; only the image-cell constructor
         * receives one.
         */
        interface HolderListener {
            /**
             * 删除回调的触发
             *
             * @param model 对应的Model
             */
            void onDelete(Model model);

            /**
             * 拖动的触发
             *
             * @param holder 拖动当前的holder
             */
            void onDrag(ShareSelectImageHolder holder);

            /**
             * 图片被点击的操作
             * @param model   对应模型
             */
            void onClick(Model model);
        }
    }

    /**
     * One selected image, identified by its path. onDelete compares it by identity because equals
     * is not overridden.
     */
    public static class Model {
        public Model(String path) {
            this.path = path;
        }

        //标识位
        public boolean isUpload;

        public String path;
    }

    /**
     * Supplied by the host: image loading, the context for the preview screen, drag start and
     * add-tile taps all go through it.
     */
    public interface Callback {
        /**
         * 返回一个图片加载器
         *
         * @return 图片加载器
         */
        RequestManager getImgLoader();

        /**
         * 返回一个上下文
         *
         * @return 上下文
         */
        Context getContext();

        /**
         * 启动Item的拖拽
         *
         * @param holder 当前拖拽的Holder
         */
        void onStartDrag(RecyclerView.ViewHolder holder);


        /**
         * 点击添加
         */
        void onLoadMoreClick();
    }
}

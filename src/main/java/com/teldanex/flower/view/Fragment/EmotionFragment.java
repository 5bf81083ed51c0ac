/*
 * Builds an emoji panel: a ViewPager of 5-column GridViews, 20 EmotionParser images per page, with
 * a row of dots marking the current page. onCreate builds every view before onCreateView, which
 * only returns the prebuilt panel. currentIndex is shared by the page listener and onItemClick.
 * onItemClick combines it with the cell position to find the image, turns that into an emoji
 * string and inserts it into the host activity's et_comments field.
 */
package com.teldanex.flower.view.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teldanex.flower.R;
import com.teldanex.flower.utils.EmotionParser;
import com.teldanex.flower.utils.PxdipUtils;

public class EmotionFragment extends Fragment implements AdapterView.OnItemClickListener {

    //表情图片id数组
    private int[] emotionImgs;
    //表情面板视图
    private View emotionMain;
    private ViewPager emotionViewpager;
    //表情下面的小点点
    private LinearLayout dotViewGroup;

    //每个表情页显示的表情
    private int count = 20;
    //GridView对象数组
    private GridView[] emotionGridViews;
    //记录当前页面
    private int currentIndex;
    private int pageCount;
    //页面下标点数组
    private View[] dots;
    private EmotionParser emotionParser;

    private void initViews() {
        emotionParser = new EmotionParser(getActivity());
        // Inflated without a parent because this runs in onCreate, before any container exists.
        emotionMain = getActivity().getLayoutInflater().inflate(R.layout.emotion_main, null);
        emotionViewpager = (ViewPager) emotionMain.findViewById(R.id.emotion_viewPager);
        dotViewGroup = (LinearLayout) emotionMain.findViewById(R.id.emotion_dotViewGroup);
    }

    private void  initViewPager() {
        emotionImgs = emotionParser.getEmotionImgs();
        currentIndex = 0;
        //这里实现的是每页显示20(4 * 5)个表情
        pageCount = (emotionImgs.length + count - 1) / count;
        emotionGridViews = new GridView[pageCount];
        dots = new View[pageCount];
        for (int i = 0; i < pageCount; i++) {
            emotionGridViews[i] = new GridView(getActivity());
            emotionGridViews[i].setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            emotionGridViews[i].setNumColumns(5);
            emotionGridViews[i].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            emotionGridViews[i].setGravity(Gravity.CENTER);
            // Each grid gets its page index so its adapter can offset into emotionImgs.
            emotionGridViews[i].setAdapter(new GridViewAdapter(getActivity(), i));
            emotionGridViews[i].setOnItemClickListener(this);
        }

        // Dots are 10 dp square with 10 px side margins; only the dot at currentIndex, 0 here,
        // starts as focused.
        for (int i = 0; i < pageCount; i++) {
            dots[i] = new View(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(PxdipUtils.dip2px(getContext(), 10), PxdipUtils.dip2px(getContext(), 10));
            lp.setMargins(10, 0, 10, 0);
            dots[i].setLayoutParams(lp);
            if (i != currentIndex) {
                dots[i].setBackgroundResource(R.drawable.dot_normal);//未选中的点
            } else {
                dots[i].setBackgroundResource(R.drawable.dot_focused);//选中的点
            }
            dotViewGroup.addView(dots[i]);
        }
        emotionViewpager.setAdapter(new EmotionPagerAdapter());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initViewPager();
        emotionViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int positionValue, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Storing the page is what lets onItemClick turn a cell position into an image
                // index.
                currentIndex = position;
                for (int i = 0; i < pageCount; i++) {
                    if (i == currentIndex) {
                        dots[i].setBackgroundResource(R.drawable.dot_focused);
                    } else {
                        dots[i].setBackgroundResource(R.drawable.dot_normal);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Returns the panel built in onCreate; inflater and container are not used.
        return emotionMain;
    }

    /**
     * Pages are the prebuilt GridViews. instantiateItem adds a page's grid and returns that grid
     * as its key, so isViewFromObject compares by identity.
     */
    private class EmotionPagerAdapter extends PagerAdapter {
        public int getCount() {
            return pageCount;
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the grid; the array keeps it for when the page is shown again.
            container.removeView(emotionGridViews[position]);
        }

        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(emotionGridViews[position]);
            return emotionGridViews[position];
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击表情时，将表情插入输入框
        EditText et_comments = (EditText) getActivity().findViewById(R.id.et_comments);
        et_comments.requestFocus();
        // The third page (currentIndex 2) and fifth cell (position 4) give emotionImgs[44]. That
        // resource id is parsed into a code and then into an emoji string.
        int index = emotionImgs[currentIndex * count + position];
        int parse = emotionParser.parse(index);
        String emojiStringByUnicode = emotionParser.getEmojiStringByUnicode(parse);
        int psition = et_comments.getSelectionStart();// 获取光标所在的位置
        Editable text = et_comments.getEditableText();
        // A cursor inside the text inserts there. A cursor at the end or a negative value appends,
        // which also places the emoji at the end.
        if (psition >= 0 && psition < text.length()) {
            //在光标所在的位置插入字符串
            text.insert(psition, emojiStringByUnicode);
        } else {
            text.append(emojiStringByUnicode);
        }
    }

    //自定义表情GridView适配器
    private class GridViewAdapter extends BaseAdapter {
        private Context context;
        private int pageIndex;

        public GridViewAdapter(Context context, int pageIndex) {
            this.context = context;
            this.pageIndex = pageIndex;
        }

        public int getCount() {
            // Full pages hold 20 cells and the last page holds the rest, so 45 images give 20, 20
            // and 45 - 40 = 5.
            return (pageIndex < pageCount - 1 ? count : emotionImgs.length
                    - pageIndex * count);
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = null;
            // Recycled cells are reused as ImageViews, and only new ones get size, scale and 8 px
            // padding.
            if (convertView == null) {
                imageView = new ImageView(context);
                imageView.setLayoutParams(new AbsListView.LayoutParams(PxdipUtils.dip2px(context, 35),
                        PxdipUtils.dip2px(context, 35)));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(8, 8, 8, 8);
            } else {
                imageView = (ImageView) convertView;
            }

            // Same offset as onItemClick, but taken from this adapter's own pageIndex.
            imageView.setImageResource(emotionImgs[pageIndex * count + position]);

            return imageView;
        }
    }
}

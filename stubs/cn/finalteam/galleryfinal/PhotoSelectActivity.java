// Part of the GalleryFinal stand-in (cn.finalteam.galleryfinal): the picker screen opened by
// GalleryFinal.openGalleryMuti. It lists the device's images (MediaStore) newest first in a grid; a tap
// picks or unpicks one, up to the opening's cap, and 完成 hands the picked paths to the callback.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class PhotoSelectActivity extends Activity {
    private final List<String> photoPaths = new ArrayList<>();
    // 按选择的先后顺序
    private final List<String> selectedPaths = new ArrayList<>();
    private int maxSize;
    private TextView titleView;
    private PhotoAdapter photoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSize = GalleryFinal.getFunctionConfig().getMutiSelectMaxSize();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.DKGRAY);
        TextView backView = barText("返回");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView = barText("");
        titleView.setGravity(Gravity.CENTER);
        TextView doneView = barText("完成");
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        titleBar.addView(backView);
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(doneView);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        gridView.setHorizontalSpacing(dp(2));
        gridView.setVerticalSpacing(dp(2));
        photoAdapter = new PhotoAdapter();
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(photoPaths.get(position));
            }
        });
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        try {
            loadPhotos();
        } catch (SecurityException e) {
            GalleryFinal.deliverFailure("没有读取图片的权限");
            finish();
            return;
        }
        updateTitle();
        photoAdapter.notifyDataSetChanged();
    }

    private void loadPhotos() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    photoPaths.add(path);
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void toggle(String path) {
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        } else if (selectedPaths.size() >= maxSize) {
            Toast.makeText(this, "最多只能选择" + maxSize + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedPaths.add(path);
        }
        updateTitle();
        photoAdapter.notifyDataSetChanged();
    }

    private void done() {
        if (selectedPaths.isEmpty()) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        List<PhotoInfo> photos = new ArrayList<>();
        for (String path : selectedPaths) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setPhotoPath(path);
            photos.add(photoInfo);
        }
        finish();
        GalleryFinal.deliverSuccess(photos);
    }

    private void updateTitle() {
        titleView.setText("选择图片(" + selectedPaths.size() + "/" + maxSize + ")");
    }

    private TextView barText(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setPadding(dp(14), 0, dp(14), 0);
        return textView;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photoPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return photoPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(PhotoSelectActivity.this);
                int side = getResources().getDisplayMetrics().widthPixels / 3;
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
                ImageView imageView = new ImageView(PhotoSelectActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(imageView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView checkView = new TextView(PhotoSelectActivity.this);
                checkView.setGravity(Gravity.CENTER);
                checkView.setTextColor(Color.WHITE);
                checkView.setBackground(new GradientDrawable());
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.RIGHT);
                lp.setMargins(0, dp(4), dp(4), 0);
                cell.addView(checkView, lp);
            }
            String path = photoPaths.get(position);
            ImageView imageView = (ImageView) cell.getChildAt(0);
            Glide.with(PhotoSelectActivity.this).load(new File(path)).centerCrop().into(imageView);
            // A picked image shows its place in the pick order.
            TextView checkView = (TextView) cell.getChildAt(1);
            GradientDrawable circle = (GradientDrawable) checkView.getBackground();
            circle.setShape(GradientDrawable.OVAL);
            int order = selectedPaths.indexOf(path);
            if (order >= 0) {
                circle.setColor(0xFFFF1493);
                circle.setStroke(0, Color.WHITE);
                checkView.setText(String.valueOf(order + 1));
            } else {
                circle.setColor(0x44000000);
                circle.setStroke(dp(1), Color.WHITE);
                checkView.setText("");
            }
            return cell;
        }
    }
}

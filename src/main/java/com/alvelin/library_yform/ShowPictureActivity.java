/*
 * Full-screen pager that shows a list of pictures, with a page indicator and a text line giving
 * the current picture's local path and URL. Callers fill the static list and start index through
 * setPictures before the activity is created, since onCreate reads only those static fields.
 */
package com.alvelin.library_yform;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.alvelin.library_yform.entity.PictureEntity;
import com.alvelin.library_yform.indicator.BannerIndicator;
import com.alvelin.library_yform.view.ImageViewPager;

import app.player.ui.FinishActivityClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片展示的页面
 */
public class ShowPictureActivity extends AppCompatActivity {
    public static List<PictureEntity> pictures = new ArrayList<>();
    public static int currentIndex = 0;
    /**
     * A null or empty list leaves the previous pictures and index unchanged. Entries flagged isAdd
     * are dropped, while currentPosition is stored as given and later used in onCreate as an index
     * into the filtered list.
     */
    public static void setPictures(List<PictureEntity> pic, int currentPosition) {
        if (pic == null || pic.size() == 0) {
            return;
        }
        pictures.clear();
        for (PictureEntity pe : pic) {
            if (pe.isAdd()) {
                continue;
            }
            pictures.add(pe);
        }
        currentIndex = currentPosition;
    }

    public ImageViewPager viewPager;
    public BannerIndicator indicator;
    public TextView pathText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏，全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_show_picture);
        findViewById(R.id.back_btn).setOnClickListener(new FinishActivityClickListener(this));
        viewPager = (ImageViewPager) findViewById(R.id.view_pager);
        indicator = (BannerIndicator) findViewById(R.id.indicator);
        pathText = (TextView) findViewById(R.id.path_tv);
        //初始化数据
        viewPager.setDatas(pictures);
        indicator.setUpWidthViewPager(viewPager);
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pathText.setText(new StringBuilder().append("localPath：").append(pictures.get(position).getPath())
                        .append("\nurl：").append(pictures.get(position).getUrl()).toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // setCurrentItem ran before the page listener was added, so the text for the starting page
        // is written here by hand.
        pathText.setText(new StringBuilder().append("localPath：").append(pictures.get(currentIndex).getPath())
                .append("\nurl：").append(pictures.get(currentIndex).getUrl()).toString());
    }
}

/*
 * Shows a swipeable pager of the post images cached in ScoreApplication.hsPostImage under a key
 * taken from the "posttype" extra, with post type "3" reading key "1". Entries tagged "new_image"
 * are removed before the pager adapter gets the list.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.os.Bundle;
import android.view.Window;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.model.ImageInfo;
import com.garvavio.mobile.score.widget.touchimage.GalleryViewPager;
import com.garvavio.mobile.score.widget.touchimage.TouchImagePageAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageViewActivity extends BaseActivity {
    GalleryViewPager pager_img;
    TouchImagePageAdapter adapter;
    List<ImageInfo> imageList;
    String posttype;
    String storekey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_image_view);
        posttype = Tools.GetIntentString(getIntent(), "posttype");
        storekey = posttype;
        if(storekey.equals("3")){
            storekey = "1";
        }

        // A missing key gives an empty list, so the adapter never gets null.
        imageList = ScoreApplication.hsPostImage.get(storekey);
        if (imageList == null) {
            imageList = new ArrayList<ImageInfo>();
        }
        // The loop walks backward so that removing an index does not shift entries that are still
        // to be checked.
        for (int i = imageList.size() - 1; i >= 0; i--) {
            if (imageList.get(i).tag.equals("new_image")) {
                imageList.remove(i);
            }
        }
        pager_img = (GalleryViewPager) findViewById(R.id.pager_img);

        adapter = new TouchImagePageAdapter(this, imageList);
        pager_img.setAdapter(adapter);
    }
}

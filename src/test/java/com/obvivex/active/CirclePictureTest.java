package com.obvivex.active;

import android.app.Activity;
import android.content.Intent;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.PictureActivity;
import com.obvivex.active.view.photoview.PhotoView;
import com.obvivex.widget.LoopViewPager;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The circle program's picture viewer. */
public class CirclePictureTest extends AppTest {

    /** Opens on the given picture, pages on (and from the last back to the first), and closes on a tap. */
    @Test
    public void pictureViewerPages() throws Exception {
        ArrayList<String> paths = new ArrayList<String>(Arrays.asList(
                File.createTempFile("pic", ".png").getPath(), File.createTempFile("pic", ".png").getPath()));
        Activity viewer = Screens.launch(PictureActivity.class, new Intent()
                .putStringArrayListExtra("image_paths", paths).putExtra("image_index", 1));
        Screens.settle();
        LoopViewPager pager = (LoopViewPager) viewer.findViewById(R.id.photo_viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(pager.findViewWithTag("tag1"));
        pager.setCurrentItem(0, false);
        Screens.settle();
        assertEquals(0, pager.getCurrentItem());
        PhotoView first = (PhotoView) pager.findViewWithTag("tag0");
        ((PhotoView.OnViewTapListener) viewer).onViewTap(first, 1, 1);
        assertTrue(viewer.isFinishing());
    }
}

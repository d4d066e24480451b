/*
 * Checks the paging of the two picture screens. The viewer receives image paths and a starting
 * index as extras and closes on a photo tap. The picker preview is fed through a PhotoGridAdapter
 * built just before it is launched. It shares the static PhotoExplorerActivity.selectedImages
 * list, which is cleared before and after the test so that no picks leak between tests.
 */
package com.obvivex.active;

import android.app.Activity;
import android.content.Intent;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.PhotoExplorerActivity;
import com.obvivex.active.activity.activity.PhotoExplorerPictureActivity;
import com.obvivex.active.activity.activity.PictureActivity;
import com.obvivex.active.activity.model.ImageInfo;
import com.obvivex.active.activity.widget.adapter.PhotoGridAdapter;
import com.obvivex.active.view.photoview.PhotoView;
import com.obvivex.widget.LoopViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The circle program's picture viewer. */
public class CirclePictureTest extends AppTest {

    /** Opens on the given picture, pages on (and from the last back to the first), and closes on a tap. */
    @Test
    public void pictureViewerPages() throws Exception {
        // Two empty temp files are enough, since only the pages and their tags are checked, not
        // the image content.
        ArrayList<String> paths = new ArrayList<String>(Arrays.asList(
                File.createTempFile("pic", ".png").getPath(), File.createTempFile("pic", ".png").getPath()));
        Activity viewer = Screens.launch(PictureActivity.class, new Intent()
                .putStringArrayListExtra("image_paths", paths).putExtra("image_index", 1));
        Screens.settle();
        LoopViewPager pager = (LoopViewPager) viewer.findViewById(R.id.photo_viewPager);
        // image_index 1 opens on the second picture.
        assertEquals(1, pager.getCurrentItem());
        // Each page carries the tag "tag" plus its position, which is how its view is found here.
        assertNotNull(pager.findViewWithTag("tag1"));
        // false turns off smooth scrolling, so the page changes at once.
        pager.setCurrentItem(0, false);
        Screens.settle();
        assertEquals(0, pager.getCurrentItem());
        PhotoView first = (PhotoView) pager.findViewWithTag("tag0");
        ((PhotoView.OnViewTapListener) viewer).onViewTap(first, 1, 1);
        assertTrue(viewer.isFinishing());
    }

    /** The picker's preview pages through the grid's pictures and checks one, up to the limit. */
    @Test
    public void previewChecksPictures() throws Exception {
        List<ImageInfo> images = new ArrayList<ImageInfo>();
        for (int i = 0; i < 2; i++) {
            ImageInfo info = new ImageInfo();
            info.setPath(File.createTempFile("pic", ".png").getPath());
            images.add(info);
        }
        // Cleared first because the static list can still hold picks from an earlier test.
        PhotoExplorerActivity.selectedImages.clear();
        // Built only for what its constructor does; constructing it is the only link between these
        // two images and the preview launched next.
        new PhotoGridAdapter(RuntimeEnvironment.application, images, null, 1, null);
        Activity preview = Screens.launch(PhotoExplorerPictureActivity.class, new Intent()
                .putExtra("image_index", 1).putExtra("max_count", 1));
        Screens.settle();
        // The counter shows position plus one over the total: index 1 of two pictures reads "2/2".
        assertTrue(Screens.texts(preview).contains("2/2"));
        click(preview, R.id.photo_picture_cbx_select);
        // Checking the box adds the current picture's path to the shared list.
        assertEquals(Arrays.asList(images.get(1).getPath()), PhotoExplorerActivity.selectedImages);
        ((LoopViewPager) preview.findViewById(R.id.photo_explorer_viewPager)).setCurrentItem(0, false);
        Screens.settle();
        assertTrue(Screens.texts(preview).contains("1/2"));
        click(preview, R.id.photo_picture_cbx_select);
        // With max_count 1 already used, checking a second picture is refused with the limit
        // toast.
        assertEquals("已达到可选图片的上限", toast());
        // Cleared again so the static list is empty for the tests that follow.
        PhotoExplorerActivity.selectedImages.clear();
    }
}

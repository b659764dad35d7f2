/*
 * Starts PodcastImageClicked with a name and an image URL as intent extras, then checks that
 * tvName shows the name and that the image view ends up holding a bitmap loaded from the URL
 * rather than the logo.
 */
package com.taldetec.biharkrishiradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PodcastImageClickedTest {
    @BeforeClass
    public static void standIns() throws Exception {
        Host.startStandIns();
    }

    @Test
    public void showsTheNameAndLoadsTheImage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PodcastImageClicked.class)
                .putExtra("name", "Crop care")
                .putExtra("image", "https://content.example/slider/field.png");
        PodcastImageClicked activity = Robolectric.buildActivity(PodcastImageClicked.class, intent).setup().get();
        assertEquals("Crop care", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        ImageView image = activity.findViewById(R.id.imageView);
        // The image loads asynchronously, and a BitmapDrawable alone is not enough because the
        // logo could be one too, so its resource id must also differ from R.drawable.logo.
        assertTrue(Host.waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.logo));
    }
}

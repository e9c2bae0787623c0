/*
 * Checks the fade page transformer through a real pager rather than by calling it directly. Two
 * plain views are served by a minimal adapter, the pager is measured and laid out at 400 by 600,
 * and a fake drag scrolls it so the pager itself hands each page its offset. Layout has to come
 * before the drag, because the offsets depend on the pager's width.
 */
package app.launcher.page;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.lw.maclauncher.utils.CustomViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageTransformerTest {

    /** The launcher's pager hands each page its offset; the fade effect turns it into alpha. */
    @Test
    public void fadeTransformerFadesPagesAsThePagerScrolls() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomViewPager pager = new CustomViewPager(activity, null);
        final View[] pages = {new View(activity), new View(activity)};
        // instantiateItem returns the very view it adds, so the identity check in isViewFromObject
        // matches each page to its view.
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return pages.length; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }
        });
        activity.setContentView(pager);
        // The false argument keeps the normal drawing order of the pages.
        pager.setPageTransformer(false, new FadePageTransformer());
        pager.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        // Without this layout pass the pages have no width, and the drag would produce no offsets.
        pager.layout(0, 0, 400, 600);

        pager.beginFakeDrag();
        // Dragging 100 pixels left on a 400 pixel page moves page 0 to an offset of -0.25 and page
        // 1 to 0.75.
        pager.fakeDragBy(-100f);

        // The expected alphas fit 1 minus the absolute offset, and the translation fits -offset
        // times 400. For page 0 that gives 0.75 and 100.
        assertEquals(0.75f, pages[0].getAlpha(), 0.001f);
        assertEquals(0.25f, pages[1].getAlpha(), 0.001f);
        assertEquals(100f, pages[0].getTranslationX(), 0.001f);
    }
}

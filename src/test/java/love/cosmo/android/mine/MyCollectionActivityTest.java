/*
 * Opens the collection screen from the me tab as a seeded user and checks that its pager holds
 * four pages and that tapping a tab label moves the pager and the selected label together.
 */
package love.cosmo.android.mine;

import android.support.v4.view.ViewPager;

import org.junit.Test;

import love.cosmo.android.R;

/** The four collection tabs (posts, pictures, articles, goods), from the me tab. */
public class MyCollectionActivityTest extends MineCase {

    @Test
    public void collectionOpensWithFourTabsAndSwitchesThem() {
        MeFragment me = meTab(as("13800000003"));
        MyCollectionActivity collection = fromMe(me, R.id.rl_my_collection, MyCollectionActivity.class);
        ViewPager pager = (ViewPager) collection.findViewById(R.id.my_collection_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(collection.findViewById(R.id.my_community).isSelected());
        click(collection, R.id.my_collection_goods_text);
        // Pages count from 0 in the order posts, pictures, articles, goods, so the goods label
        // lands on 3 and the inspirations label on 1.
        assertEquals(3, pager.getCurrentItem());
        assertTrue(collection.findViewById(R.id.my_collection_goods_text).isSelected());
        // Selecting goods must also take the selection off the first label.
        assertTrue(!collection.findViewById(R.id.my_community).isSelected());
        click(collection, R.id.my_collection_inspirations_text);
        assertEquals(1, pager.getCurrentItem());
    }
}

/*
 * Exercises the goods lists: the categories tab of MainActivity, the all-goods screen and search,
 * with paging, refresh, the sort popup and empty states. names renders every adapter row afresh
 * and reads its tv_goods_name, and scrollToEnd selects the last row so load-more fires. sortBy
 * picks a row of the newest popup, and page finds a category page among the child fragments of the
 * categories tab. scrollToEnd and sortBy call Host.settle so server replies are applied before the
 * checks. GoodsDetailTest and HomeTest reuse names and scrollToEnd.
 */
package com.fenvizo.gxtg.goods;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvizo.gxtg.AppTest;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.AllGoodsActivity;
import com.fenvizo.gxtg.activity.MainActivity;
import com.fenvizo.gxtg.activity.SearchGoodsActivity;
import com.fenvizo.gxtg.fragment.GoodsListFragment;
import com.fenvizo.gxtg.fragment.GoodsTypeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Host;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsListTest extends AppTest {

    /** The goods names the list holds, in order. */
    static List<String> names(ListView list) {
        List<String> r = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        // A list with no adapter yet counts as empty instead of failing.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            List<TextView> tv = new ArrayList<>();
            Host.collect(a.getView(i, null, list), TextView.class, tv);
            for (TextView t : tv) if (t.getId() == R.id.tv_goods_name) r.add(t.getText().toString());
        }
        return r;
    }

    /** Scrolls to the list's end, as a finger would, so that load-more runs. */
    static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        Host.settle();
    }

    /** Picks a row of the sort popup that was just opened. */
    static void sortBy(int position) {
        // The popup is found as the application's latest, so this must run right after the click
        // that opened it; the position is passed as the item id too.
        ListView sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_sort);
        sort.performItemClick(null, position, position);
        Host.settle();
    }

    /** The list page i of the categories tab, which that tab's own fragments hold. */
    static Fragment page(MainActivity main, int i) {
        // FragmentPagerAdapter tags its pages "android:switcher:" plus the pager id and the
        // position; the result is null when no GoodsTypeFragment is attached or page i has not
        // been made.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof GoodsTypeFragment) return f.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
        return null;
    }

    @Test
    public void categoriesTabPagesSortsAndSearches() throws Exception {
        // Category 2's goods are moved into category 1, after which the first page reads 10 and
        // then 12 goods and the second page none.
        for (Store.Goods g : server.store().goods) if (g.categoryid == 2) g.categoryid = 1;
        MainActivity main = open(MainActivity.class);
        main.checkedChanged(1);
        Host.settle();
        List<TextView> tabs = new ArrayList<>();
        Host.collect(main.findViewById(R.id.tabs), TextView.class, tabs);
        assertEquals("服装鞋帽", tabs.get(0).getText().toString());
        assertEquals(4, tabs.size());

        Fragment first = page(main, 0);
        ListView list = first.getView().findViewById(R.id.list);
        assertEquals(10, names(list).size());
        scrollToEnd(list);
        assertEquals(12, names(list).size());
        // Load-more keeps the scroll position; the refresh below, run from the top, drops back to
        // the first 10.
        assertTrue(list.getFirstVisiblePosition() > 0);
        list.setSelection(0);
        Host.settle();
        ((GoodsListFragment) first).onRefresh();
        Host.settle();
        assertEquals(10, names(list).size());
        Fragment second = page(main, 1);
        assertEquals(0, names((ListView) second.getView().findViewById(R.id.list)).size());

        click(main, R.id.ly_all_goods_type_sort);
        // Sort row 2 reorders the first page's list in place, with 新疆若羌红枣 first.
        sortBy(2);
        assertEquals("新疆若羌红枣", names(list).get(0));

        click(main, R.id.img_goods_type_search);
        assertEquals(SearchGoodsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sortWithNoCategoriesClosesThePopup() {
        // With no categories the tab shows its error view, and picking a sort must simply close
        // the popup.
        server.store().categories.clear();
        MainActivity main = open(MainActivity.class);
        main.checkedChanged(1);
        Host.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_error_conatiner).getVisibility());
        click(main, R.id.ly_all_goods_type_sort);
        sortBy(2);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void allGoodsPagesToTheEndAndSorts() {
        login("13800000001");
        AllGoodsActivity all = open(AllGoodsActivity.class);
        ListView list = all.findViewById(R.id.list);
        assertEquals(10, names(list).size());
        scrollToEnd(list);
        scrollToEnd(list);
        // Two load-mores give 24, and a third leaves 24, so once the last page is in, no further
        // page or duplicate rows are added.
        assertEquals(24, names(list).size());
        scrollToEnd(list);
        assertEquals(24, names(list).size());

        click(all, R.id.img_all_goods_classify);
        sortBy(3);
        assertEquals(Arrays.asList("全网通智能手机", "家用空气净化器", "纯棉四件套"), names(list).subList(0, 3));
    }

    @Test
    public void searchFindsChineseNamesOrShowsTheEmptyPicture() {
        SearchGoodsActivity search = open(SearchGoodsActivity.class);
        click(search, R.id.img_search_goods);
        assertEquals("请输入商品名称", toast());

        // The trailing space in the query still finds both teas.
        type(search, R.id.et_search_goods, "茶 ");
        click(search, R.id.img_search_goods);
        assertEquals(Arrays.asList("西湖龙井茶", "云南普洱茶饼"), names((ListView) search.findViewById(R.id.list)));
        assertEquals(View.GONE, search.findViewById(R.id.iv_search_no_goods).getVisibility());

        type(search, R.id.et_search_goods, "钢琴");
        click(search, R.id.img_search_goods);
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_search_no_goods).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.swipe_container).getVisibility());
        // The query holding & must also end in the empty picture, not in goods matching only the
        // text before it.
        type(search, R.id.et_search_goods, "普洱&茶砖");
        click(search, R.id.img_search_goods);
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_search_no_goods).getVisibility());
    }
}

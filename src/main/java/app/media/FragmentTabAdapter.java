/*
 * Backs a ViewPager with fragments and their tab titles, kept in two parallel lists. addFragment
 * appends one to each list, so index i in getItem and getPageTitle refer to the same page, and
 * getCount is the number of fragments added.
 */
package app.media;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FragmentTabAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final Fragment getItem(int index) {
        return fragments.get(index);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    /**
     * Adding both in one call keeps the two lists the same length. Pages should be added before
     * the pager reads the adapter, since nothing here notifies it of changes.
     */
    public final void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public final CharSequence getPageTitle(int index) {
        return titles.get(index);
    }

    @Override
    public final int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}

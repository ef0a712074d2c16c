/*
 * Feeds a view pager three glossary tabs: each position builds a new GlossaryPageFragment for
 * category position + 1, and the tab label comes from TITLES, whose length also fixes the page
 * count.
 */
package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garnero.neet_biology_chapterwise_solutions.glossary.GlossaryPageFragment;

/** One glossary page per tab; page i lists the terms of categoryId i + 1. */
public class GlossaryPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"A-H", "I-P", "Q-Z"};

    public GlossaryPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0 gives categoryId 1 (A-H) and position 2 gives categoryId 3 (Q-Z).
        return GlossaryPageFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}

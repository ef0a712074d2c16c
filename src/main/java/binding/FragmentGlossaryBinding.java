/*
 * Holds the inflated fragment_glossary root together with its view pager, tab strip and
 * favourite-words button, each looked up once by id. The private constructor leaves inflate as the
 * only way to build one. The layout's root must be a FrameLayout, or the cast in inflate throws
 * ClassCastException.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.garnero.neet_biology_chapterwise_solutions.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/** View binding of layout fragment_glossary. */
public class FragmentGlossaryBinding {
    public final FrameLayout rootView;
    public final ViewPager viewPager;
    public final TabLayout tabs;
    public final FloatingActionButton fabFavoriteWords;

    private FragmentGlossaryBinding(FrameLayout rootView) {
        this.rootView = rootView;
        viewPager = rootView.findViewById(R.id.viewPager);
        tabs = rootView.findViewById(R.id.tabs);
        fabFavoriteWords = rootView.findViewById(R.id.fabFavoriteWords);
    }

    public static FragmentGlossaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentGlossaryBinding((FrameLayout) inflater.inflate(R.layout.fragment_glossary, parent, attachToParent));
    }

    public View getRoot() {
        return rootView;
    }
}

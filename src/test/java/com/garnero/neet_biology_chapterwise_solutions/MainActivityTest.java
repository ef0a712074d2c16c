package com.garnero.neet_biology_chapterwise_solutions;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import app.quiz.Chapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnTheChapterList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_mcqs_category);
        assertEquals(Chapter.createChapters().size(), list.getAdapter().getItemCount());
        assertEquals(40, list.getAdapter().getItemCount());
        assertEquals("MCQs Chapter-Wise", activity.toolbar.getTitle().toString());
    }
}

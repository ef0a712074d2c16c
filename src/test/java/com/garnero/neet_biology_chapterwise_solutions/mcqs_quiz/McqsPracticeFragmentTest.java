package com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.garnero.neet_biology_chapterwise_solutions.MainActivity;
import com.garnero.neet_biology_chapterwise_solutions.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import text.TextFormatter;
import viewmodel.McqCategoryViewModel;

@RunWith(RobolectricTestRunner.class)
public class McqsPracticeFragmentTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the practice screen with the arguments CategoryAdapter2 (or TopicAdapter2, YearAdapter) passes. */
    private McqsPracticeFragment open(Bundle args) {
        activity.navController.navigate(R.id.mcqsPracticeFragment, args);
        McqsPracticeFragment fragment = (McqsPracticeFragment) current();
        waitUntil(() -> fragment.currentQuestion != null);
        return fragment;
    }

    private Bundle chapter(int id, String fileName, String name) {
        Bundle args = new Bundle();
        args.putInt("category_id", id);
        args.putString("mcq_chapter_file_name", fileName);
        args.putString("category_name", name);
        return args;
    }

    private Fragment current() {
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Room and the year loader work on other threads: idle the main looper until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Taps the option whose text is (or, when right is false, is not) the current question's answer. */
    private RadioButton answer(McqsPracticeFragment fragment, boolean right) {
        String answer = TextFormatter.fromHtml(fragment.currentQuestion.getAnswer(), 63).toString();
        RadioGroup group = fragment.optionsGroup;
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton option = (RadioButton) group.getChildAt(i);
            if (option.isShown() && option.getText().toString().equals(answer) == right) {
                option.performClick();
                return option;
            }
        }
        throw new AssertionError("no such option");
    }

    private void next(McqsPracticeFragment fragment) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fragment.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void practiceRunScoresAnswersAndFinishesWithTheSummary() {
        McqsPracticeFragment fragment = open(chapter(2, "ch2_biological_classification.txt", " Ch: 2 Biological Classification"));
        assertEquals("Question: 1/4", fragment.counterText.getText().toString());
        assertFalse(fragment.nextButton.isEnabled());

        answer(fragment, true);
        assertEquals("Score: 1", fragment.scoreText.getText().toString());
        next(fragment);
        assertEquals("Question: 2/4", fragment.counterText.getText().toString());
        RadioButton wrong = answer(fragment, false);
        assertEquals(shadowOf(wrong.getBackground()).getCreatedFromResId(), R.drawable.radio_flat_wrong);
        assertEquals("Score: 1", fragment.scoreText.getText().toString());
        next(fragment);
        answer(fragment, true);
        next(fragment);
        answer(fragment, false);
        Button finish = fragment.nextButton;
        assertEquals("Finish", finish.getText().toString());
        assertFalse(fragment.quitButton.isEnabled());
        next(fragment);

        Fragment summary = current();
        assertTrue(summary instanceof McqsSummaryFragment);
        Bundle counts = summary.getArguments();
        assertEquals(4, counts.getInt("total_questions"));
        assertEquals(2, counts.getInt("correct_questions"));
        assertEquals(2, counts.getInt("wrong_questions"));
        assertEquals(50.0, counts.getDouble("percentage"), 0.001);
        assertNotNull(summary.getView().findViewById(R.id.mcqs_practice_piechart));
    }
}

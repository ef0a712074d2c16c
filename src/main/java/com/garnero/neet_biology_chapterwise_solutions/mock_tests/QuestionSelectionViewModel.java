package com.garnero.neet_biology_chapterwise_solutions.mock_tests;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.mocktest.ListUpdater;

/**
 * The questions chosen for a mock test or a quick random test, shared by the mock test screens and
 * the quiz settings (activity-scoped). Selections may be added from a worker thread; the live data
 * are updated on the main thread by a posted ListUpdater.
 */
public class QuestionSelectionViewModel extends ViewModel {
    /** The chosen questions, keyed "chapterId_questionId", e.g. chapter 3, question 17 gives "3_17". */
    public final Map<String, Boolean> selections = new ConcurrentHashMap<>();
    /** How many questions are chosen in each chapter, by chapter id. */
    public final Map<Integer, Integer> countsByCategory = new ConcurrentHashMap<>();
    public final MutableLiveData<Map<Integer, Integer>> countsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> selectionCount = new MutableLiveData<>(0);
    /** The visibility of the loading overlay: View.GONE once the questions are chosen or loaded. */
    public final MutableLiveData<Integer> overlayVisibility = new MutableLiveData<>();
    /** True when the chosen questions are for a quick random test rather than a mock test to save. */
    public boolean quickRandomTest;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Chooses the question; choosing it again changes nothing. */
    public void addSelection(int chapterId, int questionId) {
        if (selections.put(chapterId + "_" + questionId, true) == null) {
            countsByCategory.merge(chapterId, 1, Integer::sum);
        }
        handler.post(new ListUpdater(this));
    }

    public void removeSelection(int chapterId, int questionId) {
        if (selections.remove(chapterId + "_" + questionId) != null) {
            countsByCategory.merge(chapterId, -1, Integer::sum);
        }
        handler.post(new ListUpdater(this));
    }

    public boolean hasSelectionsFor(int chapterId) {
        Integer count = countsByCategory.get(chapterId);
        return count != null && count > 0;
    }

    /** Drops every selection before a new test is chosen. */
    public void clearSelections() {
        selections.clear();
        countsByCategory.clear();
        handler.post(new ListUpdater(this));
    }
}

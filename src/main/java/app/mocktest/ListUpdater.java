/*
 * When run, copies the owner's countsByCategory into countsLiveData and the size of its selections
 * into selectionCount, both through setValue.
 */
package app.mocktest;

import com.garnero.neet_biology_chapterwise_solutions.mock_tests.QuestionSelectionViewModel;

public
class ListUpdater implements Runnable {
    public final QuestionSelectionViewModel owner;

    public
    ListUpdater(QuestionSelectionViewModel owner) {
        this.owner = owner;
    }

    @Override
    public
    void run() {
        owner.countsLiveData.setValue(owner.countsByCategory);
        owner.selectionCount.setValue(owner.selections.size());
    }
}

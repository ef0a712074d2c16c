/*
 * Builds the fragment's list of favorite questions from a list of CategoryItems. It turns the
 * items into favoriteKeys and picks the chapters, keeping only class-wise chapters when that mode
 * is on. For each chapter with at least one matching item, it decrypts that chapter's question
 * file from assets, keeps the questions whose key is a favorite, marks them and appends them to
 * favoriteMcqs. It then resets quizViewModel's questions and answers to fit the favorites count,
 * hides progress, sets up the question range and stops observing.
 */
package app.quiz2;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;
import com.garnero.neet_biology_chapterwise_solutions.quiz.QuizSettingsFragment;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

import app.quiz.ChapterGradeOrItemPredicate;
import app.quiz.Chapter;
import app.quiz.ChapterClassPredicate;
import app.quiz.ItemKeyFunction;
import security.CipherKeys;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

public class QuizLoadObserver implements Observer {

    public final QuizSettingsFragment fragment;

    @Override
    public void onChanged(Object result) {

        List<CategoryItem> categoryItems = (List<CategoryItem>) result;

        // Null or empty input changes nothing and leaves the observer attached, so a later
        // non-empty list is still handled.
        if (categoryItems != null && categoryItems.size() > 0) {

            fragment.mcqQuestions = new ArrayList<>();
            fragment.favoriteMcqs= new ArrayList<>();
            fragment.favoriteKeys= new HashMap<>();

            // Keys come from ItemKeyFunction.QUESTION_CATEGORY_KEY and values are categoryIds.
            // toMap without a merge function throws IllegalStateException if two items share a
            // key.
            fragment.favoriteKeys = (Map<String, Integer>) categoryItems.stream()
                    .collect(Collectors.toMap(ItemKeyFunction.QUESTION_CATEGORY_KEY, ValueExtractor.INSTANCE));

            // In class-wise mode only chapters passing ChapterClassPredicate are read; otherwise
            // every chapter is.
            List<Chapter> chaptersList = (fragment.settingsViewModel.isClassWise)
                    ? (List<Chapter>) (Chapter.createChapters().stream()
                    .filter(new ChapterClassPredicate(this,1))
                    .collect(Collectors.toList())) : Chapter.createChapters();

            for (Chapter chapter : chaptersList) {

                // limit(1) stops at the first matching item, since all that matters is whether the
                // chapter has one.
                List<CategoryItem> items = (List<CategoryItem>) categoryItems.stream()
                        .filter(new ChapterGradeOrItemPredicate(chapter,1))
                        .limit(1L)
                        .collect(Collectors.toList());

                if (items.size() > 0) {
                    String fileName = chapter.fileName;
                    // Questions are stored as DES-sealed objects in the assets
                    try {
                        // The chapter file holds a serialized list of SealedObjects, and each is
                        // opened with the one cipher set up here.
                        InputStream stream = fragment.getContext().getAssets().open("mcqs_2/" + fileName);
                        ObjectInputStream objectStream = new ObjectInputStream(stream);
                        List sealedObjects = (List) objectStream.readObject();
                        Cipher cipher = Cipher.getInstance("DES");
                        cipher.init(Cipher.DECRYPT_MODE, CipherKeys.getKey());
                        ArrayList<McqQuestion> loadedQuestions = new ArrayList<>();
                        for (SealedObject object : (List<SealedObject>) sealedObjects) {
                            loadedQuestions.add((McqQuestion) object.getObject(cipher));
                        }
                        // The whole list is replaced for each chapter, so the filter below sees
                        // only this chapter's questions. If reading fails, the stack trace is
                        // printed and the filter runs on whatever mcqQuestions held before.
                        fragment.mcqQuestions = loadedQuestions;
                        objectStream.close();
                        stream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Keeps the questions whose "id:chapterId" key is in favoriteKeys, sets
                    // favorite to 1 on each, then appends them.
                    List<McqQuestion> filteredList = (List<McqQuestion>) fragment.mcqQuestions.stream()
                            .filter(new QuestionKeyFilter(this, chapter))
                            .collect(Collectors.toList());
                    filteredList.stream().forEach(McqQuestionConsumer.INSTANCE);

                    fragment.favoriteMcqs.addAll(filteredList);
                }
            }

            QuizViewModel quizViewModel = fragment.quizViewModel;
            List<McqQuestion> favoriteMcqs = fragment.favoriteMcqs;
            if (quizViewModel.questions != null) {
                quizViewModel.questions = null;
            }
            // The questions LiveData is replaced by a new, empty one on every load.
            quizViewModel.questions = new MutableLiveData<>();
            // The assignment inside the brackets also sets questionCount, so 7 favorites give
            // questionCount 7 and an answers array of 7 nulls.
            quizViewModel.answers = new Integer[quizViewModel.questionCount = favoriteMcqs.size()];
            fragment.quizViewModel.progress.setValue(View.GONE);

            QuizSettingsFragment.setupQuestionRange(fragment);

            // Removes itself last, so later emissions of getAllQuestions() do not rebuild the
            // lists.
            fragment.favoritesViewModel.getAllQuestions().removeObserver(this);
        }
    }

    public QuizLoadObserver(QuizSettingsFragment fragment) {
        this.fragment = fragment;
    }
}

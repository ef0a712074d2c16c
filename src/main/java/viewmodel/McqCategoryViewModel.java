package viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqTopic;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

import app.quiz2.QuizAttempt;
import security.CipherKeys;

/**
 * The activity-scoped state that the screens share: the main listing mode chosen in the drawer
 * (chapter-, topic-, year- or class-wise), the chosen class, the toolbar title, the progress
 * visibility and the topic and year data that the category lists show.
 */
public class McqCategoryViewModel extends AndroidViewModel {
    public static final String TOPICS_ASSET = "mcq_topics_2/mcq_topics.txt";

    public boolean isChapterWise = true;
    public boolean isTopicWise;
    public boolean isYearWise;
    public boolean isClassWise;
    /** The class (grade 11 or 12) that class-wise lists keep. */
    public int selectedClass = 11;
    public boolean showClassLabels = true;
    public boolean showCombinedClasses;
    public int selectedTopicId;
    public int categoryId;
    public boolean includeSubchapters;
    public boolean isSummary;
    public boolean isPractice;
    /** The exam years that the question data covers, newest first. */
    public final List<Integer> years = new ArrayList<>(Arrays.asList(2021, 2020, 2019, 2018, 2017, 2016));
    public final MutableLiveData<Integer> progressVisibility = new MutableLiveData<>(View.GONE);
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public Map<Integer, McqTopic> topics;
    /** Copies of the quiz state that the quiz summary keeps across a rotation. */
    public boolean savedIsResultSaved;
    public int savedCurrentIndex;
    public long savedElapsedTime;
    public QuizAttempt savedQuizAttempt;

    public McqCategoryViewModel(@NonNull Application application) {
        super(application);
    }

    public void setTitle(String text) {
        title.setValue(text);
    }

    /** Selects one of the four main modes by the drawer entry's name. */
    public void setMainMode(boolean chapterWise, boolean topicWise, boolean yearWise, boolean classWise) {
        isChapterWise = chapterWise;
        isTopicWise = topicWise;
        isYearWise = yearWise;
        isClassWise = classWise;
    }

    public boolean isChapterModeMain() {
        return isChapterWise;
    }

    public boolean isTopicModeMain() {
        return isTopicWise;
    }

    public boolean isYearModeMain() {
        return isYearWise;
    }

    public boolean isClassModeMain() {
        return isClassWise;
    }

    public int getClassSortModeMain() {
        return selectedClass;
    }

    /** The topics of every chapter by topic id, read once from the sealed topic asset. */
    public Map<Integer, McqTopic> getMcqTopics() {
        if (topics == null) {
            topics = new LinkedHashMap<>();
            try (InputStream in = getApplication().getAssets().open(TOPICS_ASSET);
                 ObjectInputStream objects = new ObjectInputStream(in)) {
                Cipher cipher = Cipher.getInstance("DES");
                cipher.init(Cipher.DECRYPT_MODE, CipherKeys.getKey());
                for (Object sealed : (List<?>) objects.readObject()) {
                    McqTopic topic = (McqTopic) ((SealedObject) sealed).getObject(cipher);
                    topics.put(topic.getTopicId(), topic);
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read " + TOPICS_ASSET, e);
            }
        }
        return topics;
    }
}

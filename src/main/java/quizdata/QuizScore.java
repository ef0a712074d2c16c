package quizdata;

/**
 * One quiz's line in the score lists: the quiz (categoryId and topicId, as QuizDetailsFragment
 * takes them), its title, how often it was taken, and its best attempt's score, percentage and
 * grade.
 */
public class QuizScore {
    public int categoryId;
    public int topicId;
    public String title;
    public int attempts;
    public double score;
    public double percentage;
    public String grade;
}

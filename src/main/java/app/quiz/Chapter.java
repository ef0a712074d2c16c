/*
 * Holds the fixed catalogue of NEET Biology chapters as plain records with public, mutable fields.
 * createChapters builds a new list of 40 entries: 38 textbook chapters and then two exam-question
 * entries, each naming the text file that holds its content. getSortOrder exposes grade so that
 * class-wise lists can split the chapters into class 11 and class 12. SolvedPredicate matches
 * chapters by id against map keys, so two chapters with the same id would be treated alike.
 */
package app.quiz;

import java.util.ArrayList;
import java.util.List;

public class Chapter {
    /**
     * 1 to 38 for textbook chapters and 1001 or 1002 for the exam-question entries, so ids are not
     * contiguous.
     */
    public int id;
    /**
     * "NEET Biology" for every built-in chapter.
     */
    public String course;
    /**
     * Name of the text file with this chapter's questions, and each built-in entry has a different
     * name.
     */
    public String fileName;
    /**
     * Always 11 or 12 in the built-in list.
     */
    public int grade;
    /**
     * A running position from 1 to 40 across both classes, so it equals id for chapters 1 to 38,
     * and the two exam entries get 39 and 40.
     */
    public int order;
    public String title;
    /**
     * Always 1 in the built-in list.
     */
    public int unit;
    public String subject;

    /**
     * Stores each argument as given, with no checks. In the parameter list grade comes before
     * order and title before unit, so check the argument order when adding entries.
     */
    public Chapter(int id, String course, String fileName, int grade, int order, String title, int unit, String subject) {
        this.id = id;
        this.course = course;
        this.fileName = fileName;
        this.grade = grade;
        this.order = order;
        this.title = title;
        this.unit = unit;
        this.subject = subject;
    }

    /** The class (grade) that class-wise lists sort and filter chapters by. */
    public int getSortOrder() {
        return grade;
    }

    /**
     * Builds a new ArrayList on every call, so a caller can sort or filter its list without
     * changing anyone else's. Entries are added in ascending order value, class 11 first.
     */
    public static List<Chapter> createChapters() {
        ArrayList<Chapter> chapters = new ArrayList<>();
        // Class XI chapters: id and order both run from 1 to 22, all with grade 11.
        chapters.add(new Chapter(1, "NEET Biology", "ch1_the_living_world.txt", 11, 1,
                "The Living World", 1, "Biology"));
        chapters.add(new Chapter(2, "NEET Biology", "ch2_biological_classification.txt", 11, 2,
                "Biological Classification", 1, "Biology"));
        chapters.add(new Chapter(3, "NEET Biology", "ch3_plant_kingdom.txt", 11, 3,
                "Plant Kingdom", 1, "Biology"));
        chapters.add(new Chapter(4, "NEET Biology", "ch4_animal_kingdom.txt", 11, 4,
                "Animal Kingdom", 1, "Biology"));
        chapters.add(new Chapter(5, "NEET Biology", "ch5_morphology_of_flowering_plants.txt", 11, 5,
                "Morphology of Flowering Plants", 1, "Biology"));
        chapters.add(new Chapter(6, "NEET Biology", "ch6_anatomy_of_flowering_plants.txt", 11, 6,
                "Anatomy of Flowering Plants", 1, "Biology"));
        chapters.add(new Chapter(7, "NEET Biology", "ch7_structural_organisation_in_animals.txt", 11, 7,
                "Structural Organisation in Animals", 1, "Biology"));
        chapters.add(new Chapter(8, "NEET Biology", "ch8_cell_the_unit_of_life.txt", 11, 8,
                "Cell - The Unit of Life", 1, "Biology"));
        chapters.add(new Chapter(9, "NEET Biology", "ch9_biomolecules.txt", 11, 9,
                "Biomolecules", 1, "Biology"));
        chapters.add(new Chapter(10, "NEET Biology", "ch10_cell_cycle_and_cell_division.txt", 11, 10,
                "Cell Cycle & Cell Division", 1, "Biology"));
        chapters.add(new Chapter(11, "NEET Biology", "ch11_transport_in_plants.txt", 11, 11,
                "Transport in Plants", 1, "Biology"));
        chapters.add(new Chapter(12, "NEET Biology", "ch12_mineral_nutrition.txt", 11, 12,
                "Mineral Nutrition", 1, "Biology"));
        chapters.add(new Chapter(13, "NEET Biology", "ch13_photosynthesis_in_higher_plants.txt", 11, 13,
                "Photosynthesis in Higher Plants", 1, "Biology"));
        chapters.add(new Chapter(14, "NEET Biology", "ch14_respiration_in_plants.txt", 11, 14,
                "Respiration in Plants", 1, "Biology"));
        chapters.add(new Chapter(15, "NEET Biology", "ch15_plant_growth_and_development.txt", 11, 15,
                "Plant Growth & Development", 1, "Biology"));
        chapters.add(new Chapter(16, "NEET Biology", "ch16_digestion_and_absorption.txt", 11, 16,
                "Digestion & Absorption", 1, "Biology"));
        chapters.add(new Chapter(17, "NEET Biology", "ch17_breathing_and_exchange_of_gases.txt", 11, 17,
                "Breathing & Exchange of Gases", 1, "Biology"));
        chapters.add(new Chapter(18, "NEET Biology", "ch18_body_fluids_and_circulation.txt", 11, 18,
                "Body Fluids & Circulation", 1, "Biology"));
        chapters.add(new Chapter(19, "NEET Biology", "ch19_excretory_products_and_their_elimination.txt", 11, 19,
                "Excretory Products & their Elimination", 1, "Biology"));
        chapters.add(new Chapter(20, "NEET Biology", "ch20_locomotion_and_movement.txt", 11, 20,
                "Locomotion & Movement", 1, "Biology"));
        chapters.add(new Chapter(21, "NEET Biology", "ch21_neural_control_and_coordination.txt", 11, 21,
                "Neural Control & Coordination", 1, "Biology"));
        // Last entry with grade 11. From the next entry on, grade is 12, while id and order keep
        // counting up from 23 instead of restarting at 1.
        chapters.add(new Chapter(22, "NEET Biology", "ch22_chemical_coordination_and_integration.txt", 11, 22,
                "Chemical Coordination & Integration", 1, "Biology"));

        // For Class XII
        chapters.add(new Chapter(23, "NEET Biology", "ch23_reproduction_in_organisms.txt", 12, 23,
                "Reproduction in Organisms", 1, "Biology"));
        chapters.add(new Chapter(24, "NEET Biology", "ch24_sexual_reproduction_in_flowering_plants.txt", 12, 24,
                "Sexual Reproduction in Flowering Plants", 1, "Biology"));
        chapters.add(new Chapter(25, "NEET Biology", "ch25_human_reproduction.txt", 12, 25,
                "Human Reproduction", 1, "Biology"));
        chapters.add(new Chapter(26, "NEET Biology", "ch26_reproductive_health.txt", 12, 26,
                "Reproductive Health", 1, "Biology"));
        chapters.add(new Chapter(27, "NEET Biology", "ch27_principles_of_inheritance_and_variation.txt", 12, 27,
                "Principles of Inheritance & Variation", 1, "Biology"));
        chapters.add(new Chapter(28, "NEET Biology", "ch28_molecular_basis_of_inheritance.txt", 12, 28,
                "Molecular Basis of Inheritance", 1, "Biology"));
        chapters.add(new Chapter(29, "NEET Biology", "ch29_evolution.txt", 12, 29,
                "Evolution", 1, "Biology"));
        chapters.add(new Chapter(30, "NEET Biology", "ch30_human_health_and_diseases.txt", 12, 30,
                "Human Health & Diseases", 1, "Biology"));
        chapters.add(new Chapter(31, "NEET Biology", "ch31_strategies_for_food_production.txt", 12, 31,
                "Strategies for Enhancement in Food Production", 1, "Biology"));
        chapters.add(new Chapter(32, "NEET Biology", "ch32_microbes_in_human_welfare.txt", 12, 32,
                "Microbes in Human Welfare", 1, "Biology"));
        chapters.add(new Chapter(33, "NEET Biology", "ch33_biotechnology_principles_and_processes.txt", 12, 33,
                "Biotechnology Principles & Processes", 1, "Biology"));
        chapters.add(new Chapter(34, "NEET Biology", "ch34_biotechnology_and_its_applications.txt", 12, 34,
                "Biotechnology & its Applications", 1, "Biology"));
        chapters.add(new Chapter(35, "NEET Biology", "ch35_organisms_and_populations.txt", 12, 35,
                "Organisms & Populations", 1, "Biology"));
        chapters.add(new Chapter(36, "NEET Biology", "ch36_ecosystem.txt", 12, 36,
                "Ecosystem", 1, "Biology"));
        chapters.add(new Chapter(37, "NEET Biology", "ch37_biodiversity_and_conservation.txt", 12, 37,
                "Biodiversity & Conservation", 1, "Biology"));
        // Last textbook chapter. The exam-question entries after it use ids 1001 and 1002, outside
        // the textbook range, but take order 39 and 40, so they sort after every chapter.
        chapters.add(new Chapter(38, "NEET Biology", "ch38_environmental_issues.txt", 12, 38,
                "Environmental Issues", 1, "Biology"));

        // NEET 2021 exam questions
        // Class XI
        chapters.add(new Chapter(1001, "NEET Biology", "neet_questions_2021_11.txt", 11, 39,
                "NEET 2021 Questions For XI", 1, "Biology"));
        // Class XII
        chapters.add(new Chapter(1002, "NEET Biology", "neet_questions_2021_12.txt", 12, 40,
                "NEET 2021 Questions For XII", 1, "Biology"));

        return chapters;
    }
}

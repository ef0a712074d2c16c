/*
 * Generates the sample asset files on the JVM. main walks Chapter.createChapters() in step with
 * MCQS, builds two McqTopic objects per chapter and one McqQuestion per entry through make, and
 * writes each list with write. write seals every item with the shared cipher and serializes the
 * whole ArrayList, the layout McqCategoryViewModel.getMcqTopics reads back. The same path writes
 * the important, interview and per-chapter short answer lists through qa and the glossary with its
 * tab category. Last, one flat-colour JPEG is drawn for each picture name in IMAGES.
 */
package assetgen;

import app.quiz.Chapter;
import com.garnero.neet_biology_chapterwise_solutions.glossary.Glossary;
import com.garnero.neet_biology_chapterwise_solutions.interview_questions.InterviewQuestion;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqTopic;
import security.CipherKeys;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Writes the project's own sample assets (invented biology MCQs etc.), each file a serialized
 * ArrayList of SealedObject (DES, security.CipherKeys). Deterministic: same output on every run.
 * Conventions: yearText "(NEET yyyy)"; chapter with order o has topics o*10+1 and o*10+2 (first
 * half of its questions in the first); topic sortOrder = chapter grade (11/12); "no image" and
 * "no solution" are null; glossary categoryId 1 = A-H, 2 = I-P, 3 = Q-Z (tabs).
 * Usage: SampleAssetsWriter [assetsDir, default src/main/assets]
 */
public class SampleAssetsWriter {

    // Per chapter in Chapter.createChapters() order: "topic1;topic2", then "question|answer|wrong|wrong|wrong[|note]".
    static final String[][] MCQS = {
    {"Diversity and nomenclature;Taxonomic categories and aids",
      "Which of the following is a defining property of living organisms?|Metabolism|Growth|Movement|Reproduction|Growth and reproduction are not defining properties; metabolism is.",
      "The scientific name of mango is correctly written as|Mangifera indica|Mangifera Indica|mangifera indica|MANGIFERA INDICA|Genus begins with a capital letter, the specific epithet with a small letter.",
      "Binomial nomenclature was given by|Carolus Linnaeus|Charles Darwin|Ernst Mayr|Aristotle",
      "In a binomial name, the first word denotes the|genus|species|family|order",
      "Rules for naming plants are laid down by|ICBN|ICZN|IUCN|WWF",
      "Which of the following organisms does not reproduce?|Mule|Frog|Moss|Yeast|Mules are sterile.",
      "Yeast commonly reproduces asexually by|budding|fragmentation|conjugation|seed formation|A small bud grows out of the parent cell.",
      "The sum total of all chemical reactions occurring in the body is|metabolism|respiration|excretion|digestion",
      "The number of species known and described is about|1.7 to 1.8 million|17 to 18 thousand|170 to 180 million|1.7 to 1.8 billion",
      "Biological names are generally taken from|Latin|English|Sanskrit|French",
      "Scientific names are written in italics when|printed|spoken|abbreviated|translated",
      "In <i>Mangifera indica</i> Linn., 'Linn.' refers to the|scientist who first described it|family|place of discovery|common name",
      "The basic unit of classification is|species|genus|family|order",
      "Which sequence of taxonomic categories is in ascending order?|Species, genus, family, order|Genus, species, order, family|Species, family, genus, order|Order, family, genus, species",
      "Study the table and pick the family of wheat.<table><tr><th>Category</th><th>Wheat</th></tr><tr><td>Genus</td><td>Triticum</td></tr><tr><td>Family</td><td>?</td></tr><tr><td>Order</td><td>Poales</td></tr></table>|Poaceae|Anacardiaceae|Solanaceae|Hominidae",
      "Human beings belong to the order|Primata|Carnivora|Diptera|Poales",
      "The housefly belongs to the order|Diptera|Primata|Lepidoptera|Coleoptera",
      "Potato belongs to the family|Solanaceae|Poaceae|Anacardiaceae|Felidae|<table><tr><th>Plant</th><th>Family</th></tr><tr><td>Potato</td><td>Solanaceae</td></tr><tr><td>Brinjal</td><td>Solanaceae</td></tr><tr><td>Mango</td><td>Anacardiaceae</td></tr></table>Potato and brinjal share one family.",
      "A herbarium is a store house of|dried and pressed plant specimens|living plants|preserved animals|microbial cultures|Specimens are mounted on sheets with labels.",
      "Which taxonomic aid keeps living plants for reference?|Botanical garden|Herbarium|Museum|Key",
      "The Royal Botanical Gardens, Kew, are in|England|India|USA|Australia",
      "A taxonomic key is based on|pairs of contrasting characters|similarities only|common names|habitats",
      "Each statement in a taxonomic key is called a|lead|couplet|taxon|monograph",
      "A group of related families forms a|order|genus|species|phylum",
      "Cat and dog are placed in the same|order|family|genus|species|Both are in order Carnivora; cat is in Felidae and dog in Canidae."},
    {"Kingdoms and Monera;Protists, fungi and viruses",
      "The five kingdom classification was proposed by|R.H. Whittaker|Carolus Linnaeus|Ernst Haeckel|Aristotle",
      "Archaebacteria living in very salty areas are|halophiles|thermoacidophiles|methanogens|cyanobacteria",
      "The cell walls of diatoms contain|silica|calcium carbonate|chitin|peptidoglycan",
      "Viruses are made of a protein coat and|DNA or RNA|ribosomes|a cell wall|mitochondria|Viruses are non-cellular nucleoproteins."},
    {"Algae and bryophytes;Pteridophytes and gymnosperms",
      "The stored food of red algae is|floridean starch|mannitol|laminarin|glycogen",
      "The main plant body of a moss is the|gametophyte|sporophyte|embryo|seedling",
      "The first land plants with vascular tissues are|pteridophytes|bryophytes|algae|fungi",
      "In gymnosperms the ovules are|not enclosed in an ovary|enclosed in an ovary|absent|inside fruits"},
    {"Non-chordates;Chordates",
      "Comb plates used for swimming are found in|Ctenophora|Cnidaria|Porifera|Annelida",
      "The largest phylum of kingdom Animalia is|Arthropoda|Mollusca|Chordata|Annelida",
      "Which is a jawless vertebrate (cyclostome)?|Petromyzon|Scoliodon|Exocoetus|Rana",
      "Which reptile has a four-chambered heart?|Crocodile|Lizard|Snake|Turtle"},
    {"Root, stem and leaf;Flower, fruit and seed",
      "The tap root develops from the|radicle|plumule|nodes|leaf base",
      "Pneumatophores that help in respiration occur in|Rhizophora|banyan|maize|carrot",
      "A flower having both androecium and gynoecium is|bisexual|unisexual|neuter|sterile",
      "The edible part of mango is the|mesocarp|endocarp|epicarp|seed coat"},
    {"Tissues;Tissue systems and secondary growth",
      "The meristem at root and shoot tips is|apical meristem|intercalary meristem|lateral meristem|cork cambium",
      "Which tissue is dead at maturity and gives mechanical support?|Sclerenchyma|Collenchyma|Parenchyma|Companion cells",
      "Vascular bundles in a monocot stem are|scattered|in a ring|radial|absent",
      "Annual rings are formed by the activity of|vascular cambium|cork cambium|apical meristem|intercalary meristem"},
    {"Animal tissues;Frog",
      "Blood is a type of|connective tissue|epithelial tissue|muscular tissue|neural tissue",
      "Cardiac muscle fibres are|striated and involuntary|smooth and involuntary|striated and voluntary|smooth and voluntary",
      "Frogs are|cold-blooded|warm-blooded|homeothermic|endothermic",
      "In frog, faeces, urine and gametes pass into the|cloaca|urinary bladder|stomach|vasa efferentia"},
    {"Cell theory and prokaryotes;Cell organelles",
      "Cell theory was proposed by|Schleiden and Schwann|Watson and Crick|Robert Hooke|Darwin and Wallace",
      "Prokaryotic ribosomes are of the type|70S|80S|60S|90S",
      "The organelle identified as the powerhouse of the cell is the|mitochondrion|Golgi body|lysosome|ribosome|ATP is made by aerobic respiration in mitochondria.",
      "The site of protein synthesis is the|ribosome|lysosome|centriole|vacuole"},
    {"Biomolecules;Enzymes",
      "The most abundant protein in the animal world is|collagen|RuBisCO|insulin|keratin",
      "Cellulose is a polymer of|glucose|fructose|galactose|amino acids",
      "Most enzymes are|proteins|lipids|carbohydrates|vitamins",
      "Succinic dehydrogenase is competitively inhibited by|malonate|oxaloacetate|citrate|pyruvate"},
    {"Cell cycle and mitosis;Meiosis",
      "DNA replication occurs in the|S phase|G1 phase|G2 phase|M phase",
      "Chromosomes line up at the equator during|metaphase|prophase|anaphase|telophase",
      "Crossing over takes place during|pachytene|leptotene|zygotene|diakinesis",
      "The synaptonemal complex forms during|zygotene|leptotene|diplotene|diakinesis"},
    {"Water movement;Transpiration and phloem transport",
      "The water potential of pure water at standard conditions is|zero|+1 MPa|-1 MPa|infinite",
      "Water movement through cell walls and intercellular spaces is the|apoplast pathway|symplast pathway|active transport|phloem transport",
      "Stomata open mainly due to|influx of K+ into guard cells|loss of water from guard cells|rise in abscisic acid|darkness",
      "Food moves in the phloem mainly as|sucrose|glucose|starch|fructose"},
    {"Essential elements;Nitrogen metabolism",
      "Which is a micronutrient?|Manganese|Nitrogen|Potassium|Magnesium",
      "Deficiency symptoms appear first in older leaves for elements that are|mobile in the plant|immobile in the plant|not essential|toxic",
      "Biological nitrogen fixation is catalysed by|nitrogenase|nitrate reductase|RuBisCO|amylase",
      "The pink colour of legume root nodules is due to|leghaemoglobin|haemoglobin|chlorophyll|anthocyanin"},
    {"Light reactions;Calvin and C4 cycles",
      "The oxygen released in photosynthesis comes from|water|carbon dioxide|glucose|chlorophyll",
      "The reaction centre of photosystem I is|P700|P680|P600|P800",
      "The first stable product of the Calvin cycle is|3-phosphoglyceric acid|oxaloacetic acid|RuBP|glucose",
      "Kranz anatomy is seen in|C4 plants|C3 plants|algae|mosses"},
    {"Glycolysis and fermentation;Aerobic respiration",
      "Glycolysis takes place in the|cytoplasm|mitochondrial matrix|inner mitochondrial membrane|chloroplast",
      "Alcoholic fermentation by yeast produces|ethanol and CO2|lactic acid|acetyl CoA|citric acid",
      "The Krebs cycle occurs in the|mitochondrial matrix|cytoplasm|outer membrane|nucleus",
      "The respiratory quotient of carbohydrates is|1|0.7|0.9|4"},
    {"Growth and flowering;Plant growth regulators",
      "The response of plants to the relative lengths of day and night is|photoperiodism|vernalisation|phototropism|dormancy",
      "Promotion of flowering by a period of low temperature is|vernalisation|photoperiodism|senescence|abscission",
      "Bolting in rosette plants is caused by|gibberellins|cytokinins|abscisic acid|ethylene",
      "The gaseous hormone that promotes fruit ripening is|ethylene|auxin|cytokinin|gibberellin"},
    {"Digestive system;Digestion and absorption",
      "The hardest substance in the human body is|enamel|dentine|bone|cartilage",
      "The dental formula of an adult human is|2123/2123|2023/2023|2133/2133|3123/3123",
      "Pepsin is secreted in the inactive form|pepsinogen|trypsinogen|chymotrypsinogen|procarboxypeptidase",
      "Fats, after digestion, are absorbed into the|lacteals|hepatic portal vein|stomach wall|colon"},
    {"Respiratory organs and breathing;Exchange and transport of gases",
      "The air inspired or expired in a normal breath is the|tidal volume|vital capacity|residual volume|total lung capacity",
      "During inspiration the diaphragm|contracts|relaxes|does not move|moves upward",
      "About 97 per cent of oxygen is carried|by RBCs|dissolved in plasma|by platelets|by WBCs",
      "Most carbon dioxide is carried in blood as|bicarbonate|carbaminohaemoglobin|dissolved CO2|carbon monoxide"},
    {"Blood;Heart and circulation",
      "The blood group with no A or B antigen on RBCs is|O|A|B|AB",
      "Blood clotting is helped by|platelets|erythrocytes|neutrophils|lymphocytes",
      "The pacemaker of the heart is the|SA node|AV node|bundle of His|Purkinje fibres",
      "At 72 beats per minute one cardiac cycle lasts|0.8 s|0.3 s|1.2 s|0.1 s"},
    {"Excretion and nephron;Urine formation and regulation",
      "Bony fishes are mainly|ammonotelic|ureotelic|uricotelic|aminotelic",
      "The functional unit of the kidney is the|nephron|neuron|alveolus|sarcomere",
      "Water reabsorption in the distal tubule is increased by|ADH|ANF|glucagon|insulin",
      "The normal GFR of a healthy person is about|125 mL/min|1.25 mL/min|1250 mL/min|12.5 L/min"},
    {"Muscle contraction;Skeleton and disorders",
      "The functional unit of muscle contraction is the|sarcomere|myofibril|fascicle|sarcolemma",
      "During contraction, calcium ions bind to|troponin|actin|myosin|tropomyosin",
      "An adult human has|206 bones|208 bones|212 bones|306 bones",
      "Joint inflammation due to uric acid crystals is|gout|osteoporosis|myasthenia gravis|tetany"},
    {"Neuron and nerve impulse;Brain and sense organs",
      "At rest, the axonal membrane is more permeable to|K+ ions|Na+ ions|Ca2+ ions|Mg2+ ions",
      "Chemicals released at chemical synapses are|neurotransmitters|antibodies|enzymes|vitamins",
      "Body temperature and thirst are controlled by the|hypothalamus|cerebellum|medulla|pons",
      "Colour vision depends on the|cones|rods|bipolar cells|ganglion cells"},
    {"Endocrine glands;Hormone action",
      "The hormone that lowers blood glucose is|insulin|glucagon|cortisol|adrenaline",
      "Iodine deficiency in diet causes|simple goitre|diabetes insipidus|Addison's disease|acromegaly",
      "Steroid hormones mostly act through|intracellular receptors|membrane-bound receptors only|ion channels only|extracellular enzymes",
      "Adrenaline is secreted by the|adrenal medulla|adrenal cortex|thyroid|pineal gland"},
    {"Asexual reproduction;Sexual reproduction",
      "Zoospores are|motile asexual spores|non-motile gametes|zygotes|seeds",
      "Water hyacinth propagates vegetatively by|offsets|rhizomes|bulbils|tubers",
      "Plants bearing male and female flowers on the same plant are|monoecious|dioecious|sterile|parthenocarpic",
      "Fusion of male and female gametes is called|syngamy|meiosis|budding|parthenogenesis"},
    {"Pre-fertilisation structures;Fertilisation and after",
      "One microspore mother cell forms|four microspores|two microspores|one microspore|eight microspores",
      "A typical angiosperm embryo sac is|7-celled and 8-nucleate|8-celled and 8-nucleate|7-celled and 7-nucleate|4-celled and 8-nucleate",
      "Double fertilisation involves|syngamy and triple fusion|two syngamies|two triple fusions|self and cross pollination",
      "The primary endosperm nucleus is|triploid|haploid|diploid|tetraploid"},
    {"Reproductive systems and gametogenesis;Fertilisation and development",
      "Sperms are produced in the|seminiferous tubules|vas deferens|epididymis|prostate",
      "Ovulation is induced by a surge of|LH|FSH|progesterone|oxytocin",
      "Human fertilisation usually occurs in the|ampullary region of the fallopian tube|uterus|cervix|ovary",
      "hCG during pregnancy is produced by the|placenta|ovary|pituitary|hypothalamus|The placenta also makes hPL, estrogens and progestogens."},
    {"Contraception;STIs and infertility",
      "A copper-releasing IUD is|CuT|Lippes loop|LNG-20|Progestasert",
      "The surgical method of contraception in males is|vasectomy|tubectomy|lactational amenorrhoea|coitus interruptus",
      "Which STI is not completely curable?|Genital herpes|Gonorrhoea|Syphilis|Chlamydiasis",
      "In ZIFT, the zygote is transferred into the|fallopian tube|uterus|cervix|ovary"},
    {"Mendelian inheritance;Chromosomes and disorders",
      "The F2 phenotypic ratio of a monohybrid cross is|3:1|1:2:1|9:3:3:1|1:1",
      "The F2 phenotypic ratio of a dihybrid cross is|9:3:3:1|3:1|1:2:1|1:1:1:1",
      "In birds the female is|heterogametic (ZW)|homogametic (ZZ)|XO|XX",
      "Down's syndrome is caused by trisomy of|chromosome 21|chromosome 18|chromosome 13|the X chromosome"},
    {"DNA and replication;Gene expression and regulation",
      "Semi-conservative DNA replication was proved by|Meselson and Stahl|Hershey and Chase|Watson and Crick|Griffith",
      "In DNA, adenine pairs with|thymine|cytosine|guanine|uracil",
      "The number of codons that code for amino acids is|61|64|20|3",
      "The inducer of the lac operon is|lactose|glucose|the repressor|RNA polymerase"},
    {"Origin of life and evidences;Mechanism and human evolution",
      "Miller's experiment used|CH4, H2, NH3 and water vapour|O2 and N2|CO2 only|amino acids",
      "Wings of a butterfly and a bird are|analogous organs|homologous organs|vestigial organs|atavistic organs",
      "Industrial melanism in the peppered moth shows|natural selection|genetic drift|founder effect|use and disuse",
      "The brain capacity of <i>Homo erectus</i> was about|900 cc|650 cc|1400 cc|300 cc"},
    {"Common diseases;Immunity and AIDS",
      "Malaria is caused by|Plasmodium|Entamoeba|Wuchereria|Salmonella",
      "Typhoid fever is confirmed by the|Widal test|ELISA|Pap smear|biopsy",
      "Antibodies are produced by|B-lymphocytes|T-lymphocytes|RBCs|platelets",
      "HIV mainly attacks|helper T-lymphocytes|B-lymphocytes|RBCs|platelets"},
    {"Animal husbandry;Plant breeding and SCP",
      "Hisardale is a breed of|sheep|cattle|goat|poultry",
      "The Blue Revolution relates to|fish production|milk production|egg production|honey production",
      "A semi-dwarf wheat variety bred in India is|Sonalika|Jaya|Ratna|Pusa Komal",
      "Spirulina is a source of|single cell protein|biofertiliser only|antibiotic|biogas"},
    {"Microbes in products;Sewage, biogas and biocontrol",
      "Milk is turned into curd by|Lactobacillus|Saccharomyces|Aspergillus|Trichoderma",
      "Large holes in Swiss cheese are made by|Propionibacterium sharmanii|Lactobacillus|Penicillium|Rhizobium",
      "Biogas consists mainly of|methane|ethane|hydrogen|oxygen",
      "Bt toxin comes from|Bacillus thuringiensis|Bacillus subtilis|Escherichia coli|Agrobacterium"},
    {"Tools of recombinant DNA;Processes",
      "The 'molecular scissors' are|restriction endonucleases|DNA ligases|DNA polymerases|helicases",
      "In a vector, ori is the sequence where|replication starts|selection occurs|cloning occurs|transcription ends",
      "DNA fragments are separated by|gel electrophoresis|PCR|centrifugation only|ELISA",
      "The thermostable DNA polymerase used in PCR comes from|Thermus aquaticus|Escherichia coli|Bacillus thuringiensis|yeast"},
    {"Agriculture;Medicine and ethics",
      "Bt cotton resists|bollworms|aphids|fungi|viruses",
      "RNA interference protects tobacco roots from|Meloidogyne incognita|Bacillus|Agrobacterium|aphids",
      "The transgenic cow Rosie gave milk rich in|human alpha-lactalbumin|insulin|vitamin A|casein only",
      "The first clinical gene therapy (1990) treated|ADA deficiency|diabetes|haemophilia|AIDS"},
    {"Organism and environment;Populations",
      "Organisms tolerating a wide temperature range are|eurythermal|stenothermal|euryhaline|stenohaline",
      "The kangaroo rat meets its water needs by|internal fat oxidation|drinking water|eating succulents|absorbing dew",
      "Logistic population growth gives a|sigmoid curve|J-shaped curve|straight line|bell curve",
      "One species benefits and the other is unaffected in|commensalism|mutualism|amensalism|parasitism"},
    {"Productivity and energy flow;Pyramids and succession",
      "The rate of biomass production is called|productivity|decomposition|standing crop|respiration",
      "Energy passed to the next trophic level is about|10%|1%|50%|90%",
      "The pyramid of energy is always|upright|inverted|spindle-shaped|irregular",
      "Pioneer species on bare rock are usually|lichens|mosses|grasses|shrubs"},
    {"Patterns of biodiversity;Loss and conservation",
      "The term biodiversity was popularised by|Edward Wilson|Paul Ehrlich|Alexander von Humboldt|David Tilman",
      "Species diversity generally|decreases from equator to poles|increases towards the poles|is the same everywhere|is highest in deserts",
      "An example of ex situ conservation is a|seed bank|national park|sacred grove|biosphere reserve",
      "One of the 'Evil Quartet' causes of biodiversity loss is|habitat loss|afforestation|seed banking|protected areas"},
    {"Air and water pollution;Global environmental issues",
      "An electrostatic precipitator removes|particulate matter|carbon dioxide|ozone|noise",
      "BOD is a measure of|organic matter in water|dissolved salts|water hardness|water temperature",
      "The ozone hole is mainly caused by|CFCs|carbon dioxide|water vapour|nitrogen",
      "Which is a greenhouse gas?|Methane|Nitrogen|Oxygen|Argon"},
    {"XI Botany;XI Zoology",
      "The enzyme that fixes CO2 in C3 plants is|RuBisCO|PEP carboxylase|carbonic anhydrase|nitrogenase",
      "Guard cells of grasses are|dumb-bell shaped|bean shaped|star shaped|absent",
      "Which is not a function of the liver?|Secretion of insulin|Bile production|Glycogen storage|Detoxification",
      "Deoxygenated blood from the body enters the|right atrium|left atrium|left ventricle|aorta"},
    {"XII Botany;XII Zoology",
      "Pollen grains are well preserved as fossils because of|sporopollenin|pectin|cellulose|lignin",
      "The genetic code is|degenerate|overlapping|ambiguous|non-universal",
      "Colostrum is rich in|IgA antibodies|IgE antibodies|glucose|iron",
      "Hepatitis B vaccine is produced using|recombinant yeast|heat-killed virus|snake venom|plant latex"}};

    // {chapter order, question id, question image or null, solution image or null}
    static final String[][] IMAGES = {{"1", "7", "c1_q7", "c1_s7"}, {"1", "19", null, "c1_s19"},
            {"1", "20", "c1_q20", null}, {"8", "3", "c8_q3", null}, {"25", "4", null, "c25_s4"}};

    /**
     * Each entry is "question|answer". qa takes the two fields on each side of the first '|', so
     * an entry without a '|' fails with an index error.
     */
    static final String[] IMP = {
        "Name the three domains of life.|Archaea, Bacteria and Eukarya.",
        "Why is DNA called the genetic material of most organisms?|It stores and replicates hereditary information and expresses it through RNA and proteins.",
        "What is the role of the Na+/K+ pump?|It moves 3 Na+ out and 2 K+ in, keeping the resting potential.",
        "State Mendel's law of segregation.|The two alleles of a gene separate during gamete formation, so each gamete gets one.",
        "What is a food chain?|A sequence of organisms through which energy passes by eating and being eaten.",
        "What are restriction enzymes?|Enzymes that cut DNA at specific recognition sequences."};
    /**
     * Same layout as IMP. qa numbers the entries from 1 in array order, so reordering them changes
     * their ids.
     */
    static final String[] INTERVIEW = {
        "What is homeostasis?|Keeping the internal environment of the body constant.",
        "Why are mitochondria called semi-autonomous?|They have their own DNA and 70S ribosomes.",
        "What is the function of haemoglobin?|It carries oxygen from lungs to tissues.",
        "Define osmosis.|Diffusion of water across a semipermeable membrane.",
        "What is a vaccine?|A preparation of weakened or killed pathogens or their proteins that induces immunity.",
        "What does PCR stand for?|Polymerase chain reaction."};
    /**
     * Row c holds chapter c's short questions and is written under chapters.get(c).fileName. The
     * loop runs over SHORT.length, so the chapter list needs at least that many chapters, and any
     * extra chapters get no short question file.
     */
    static final String[][] SHORT = {
    {"Why are living organisms classified?|To study their great diversity in an organised way and to show their relationships.",
      "Write two features of binomial nomenclature.|Each name has a generic name and a specific epithet; names are in Latin and italicised.",
      "What is a taxon?|A taxonomic group of any rank, such as a species, genus or family."},
    {"Name the five kingdoms of Whittaker.|Monera, Protista, Fungi, Plantae and Animalia.",
      "What are lichens?|Symbiotic associations of algae and fungi.",
      "How do viroids differ from viruses?|Viroids are free RNA without a protein coat."},
    {"Why are bryophytes called amphibians of the plant kingdom?|They live in soil but need water for sexual reproduction.",
      "What is heterospory?|Production of two kinds of spores, microspores and megaspores.",
      "Name the three main groups of algae.|Chlorophyceae, Phaeophyceae and Rhodophyceae."},
    {"What is metagenesis?|Alternation of the polyp and medusa forms in some cnidarians.",
      "Name the excretory cells of flatworms.|Flame cells."},
    {"What is a phyllode?|A flattened, leaf-like petiole, as in Australian acacia.",
      "What is placentation?|The arrangement of ovules within the ovary."},
    {"What does the Casparian strip do?|It blocks the flow of water through the cell walls of the endodermis.",
      "What are bulliform cells?|Large, empty epidermal cells that let grass leaves roll up in water stress."},
    {"Name the four basic types of animal tissue.|Epithelial, connective, muscular and neural tissue.",
      "What do tight junctions do?|They stop substances from leaking across a tissue."},
    {"Why is the plasma membrane called a fluid mosaic?|Its proteins move sideways within a quasi-fluid lipid bilayer.",
      "What are polysomes?|Several ribosomes attached to one mRNA strand."},
    {"What is a zwitterion?|An amino acid that carries both a positive and a negative charge.",
      "What is a cofactor?|A non-protein part that an enzyme needs for its activity."},
    {"Why is meiosis significant?|It keeps the chromosome number constant across generations and adds variation.",
      "What is cytokinesis?|Division of the cytoplasm after the nucleus has divided."},
    {"What is guttation?|Loss of water as droplets through hydathodes at leaf tips.",
      "State the pressure flow hypothesis.|Sugars move in the phloem from source to sink along a pressure gradient."},
    {"What is hydroponics?|Growing plants in a nutrient solution without soil.",
      "Why do root nodules need leghaemoglobin?|It binds oxygen, which would inactivate nitrogenase."},
    {"What is photorespiration?|The oxygenation of RuBP by RuBisCO, which releases CO2 and makes no sugar.",
      "Where do the light reactions take place?|In the thylakoid membranes of the chloroplast."},
    {"What is the net gain of ATP in glycolysis?|Two ATP per glucose molecule.",
      "Why is the Krebs cycle also called the TCA cycle?|Its first product, citric acid, is a tricarboxylic acid."},
    {"Name a hormone that delays senescence.|Cytokinin.",
      "What is apical dominance?|The suppression of lateral buds by the growing apical bud."},
    {"What is the role of bile?|It emulsifies fats and activates lipases.",
      "What is chyme?|The acidic food mixture that leaves the stomach."},
    {"What is vital capacity?|The most air a person can breathe out after a forced inspiration.",
      "Why does oxygen move from the alveoli into blood?|Its partial pressure is higher in the alveoli."},
    {"Why is the SA node called the pacemaker?|It starts and sets the rhythm of the heartbeat.",
      "What do platelets do?|They release factors for blood clotting."},
    {"What is ultrafiltration?|Filtration of blood under pressure in the glomerulus.",
      "Which hormone increases water reabsorption in the kidney?|ADH (vasopressin)."},
    {"What is a sarcomere?|The functional unit of a myofibril, between two Z lines.",
      "What is gout?|Inflammation of joints caused by uric acid crystals."},
    {"What is a synapse?|The junction through which an impulse passes from one neuron to the next.",
      "Which part of the brain controls body temperature?|The hypothalamus."},
    {"Why is the pituitary called the master gland?|It controls several other endocrine glands.",
      "What does insulin do?|It lowers blood glucose by helping cells take it up."},
    {"What is a clone?|Genetically alike individuals from one parent.",
      "What is the juvenile phase?|The period of growth before an organism can reproduce sexually."},
    {"What is double fertilisation?|One male gamete fuses with the egg and the other with the polar nuclei.",
      "What is apomixis?|Formation of seeds without fertilisation."},
    {"What is spermiogenesis?|The change of spermatids into sperms.",
      "Where does fertilisation occur in humans?|In the ampullary region of the fallopian tube."},
    {"What is amniocentesis?|A test of the amniotic fluid for genetic disorders of the foetus.",
      "Name one intrauterine device.|Copper T."},
    {"What is a test cross?|A cross with the recessive parent that shows an organism's genotype.",
      "What is incomplete dominance?|Neither allele fully dominates, so the F1 is intermediate."},
    {"What is a codon?|A triplet of mRNA bases that codes for one amino acid.",
      "Why is DNA replication semiconservative?|Each new molecule keeps one old strand and one new strand."},
    {"What are homologous organs?|Organs of the same origin that may do different work.",
      "What is adaptive radiation?|Evolution of several species from one ancestor into new habitats."},
    {"What causes malaria?|Plasmodium, passed on by female Anopheles mosquitoes.",
      "What is active immunity?|Immunity from antibodies that the body makes itself."},
    {"What is inbreeding depression?|Loss of fertility and productivity after continued inbreeding.",
      "What is biofortification?|Breeding crops richer in vitamins, minerals or proteins."},
    {"Which microbe turns milk into curd?|Lactobacillus.",
      "What is BOD?|The oxygen that microbes need to oxidise the organic matter in a litre of water."},
    {"What is a plasmid?|A small circular extrachromosomal DNA of bacteria, used as a vector.",
      "What does gel electrophoresis do?|It separates DNA fragments by size."},
    {"What are Bt crops?|Crops carrying a Bacillus thuringiensis gene for an insecticidal protein.",
      "What is gene therapy?|Correcting a gene defect by putting a normal gene into a person's cells."},
    {"What is mutualism?|An interaction in which both species benefit.",
      "What is carrying capacity?|The largest population that a habitat can support."},
    {"What is the ten per cent law?|About ten per cent of the energy passes from one trophic level to the next.",
      "What is primary productivity?|The rate at which plants make biomass by photosynthesis."},
    {"What are biodiversity hotspots?|Threatened regions very rich in species and endemics.",
      "What is ex situ conservation?|Protecting species outside their habitats, as in zoos and seed banks."},
    {"What is eutrophication?|Nutrient enrichment of a water body that leads to algal blooms.",
      "What harms the ozone layer?|Chlorofluorocarbons (CFCs)."},
    {"What are stomata for?|Exchange of gases and transpiration.",
      "Which organelle makes most ATP in aerobic respiration?|The mitochondrion."},
    {"What does PCR make?|Many copies of a chosen DNA segment.",
      "Which placental hormone keeps up pregnancy?|hCG (human chorionic gonadotropin)."}};
    // Glossary tabs by initial letter: categoryId 1 = A-H, 2 = I-P, 3 = Q-Z.
    static final String[] GLOSSARY = {
        "Allele|An alternative form of a gene.", "Biome|A large region with a distinct climate and community.",
        "Chlorophyll|The green pigment that absorbs light for photosynthesis.", "Diploid|Having two sets of chromosomes.",
        "Enzyme|A biological catalyst, usually a protein.", "Haploid|Having one set of chromosomes.",
        "Intron|A non-coding sequence removed during RNA splicing.", "Meiosis|Cell division that halves the chromosome number.",
        "Nephron|The functional unit of the kidney.", "Osmosis|Movement of water across a semipermeable membrane.",
        "Phloem|The tissue that carries food in plants.", "Ribosome|The organelle where proteins are made.",
        "Stomata|Pores in the epidermis for gas exchange.", "Xylem|The tissue that carries water and minerals in plants.",
        "Zygote|The diploid cell formed by fusion of gametes."};

    /**
     * main puts this cipher in encrypt mode with the CipherKeys key before the first write, and
     * write uses it for every item, so write only works after that setup.
     */
    static Cipher cipher;

    /**
     * Exceptions are not caught, so any failure ends the run and leaves the files written up to
     * that point.
     */
    public static void main(String[] args) throws Exception {
        // The optional first argument is the assets root, and every output path below, such as
        // mcqs_2/<fileName>, is relative to it.
        File dir = new File(args.length > 0 ? args[0] : "src/main/assets");
        cipher = Cipher.getInstance("DES");
        // Uses the same "DES" transformation and key that McqCategoryViewModel decrypts with, so
        // the app can open the SealedObjects written here.
        cipher.init(Cipher.ENCRYPT_MODE, CipherKeys.getKey());
        // The chapters supply the order, id, grade, title and file name used by every topic,
        // question and per-chapter file.
        List<Chapter> chapters = Chapter.createChapters();
        // Topics from all chapters are gathered here and written to one file after the loop.
        List<Object> topics = new ArrayList<>();
        // MCQS[c] must describe the chapter at index c of createChapters(), so both lists must
        // follow the same chapter order. MCQS needs at least one row per chapter, or MCQS[c]
        // throws.
        for (int c = 0; c < chapters.size(); c++) {
            Chapter ch = chapters.get(c);
            String[] data = MCQS[c];
            // The row's first string holds the two topic names separated by ';', and the loop
            // below reads names[0] and names[1], so both must be present.
            String[] names = data[0].split(";");
            for (int k = 0; k < 2; k++) {
                // Topic ids follow the chapter order: order 1 gets 11 and 12, and order 25 gets
                // 251 and 252. sortOrder carries the chapter's grade, and topicTextFull puts the
                // chapter title in front of the topic name.
                McqTopic t = make(McqTopic.class, "topicId", ch.order * 10 + k + 1, "mcqCategoryId", ch.id,
                        "topicText", names[k], "topicTextFull", ch.title + ": " + names[k],
                        "mcqTopicFileName", ch.fileName, "sortOrder", ch.grade);
                topics.add(t);
            }
            // Every string after the topic names is one question, so n counts the questions and
            // ids run from 1 to n in array order. Chapter 1's row gives n = 25.
            int n = data.length - 1;
            // This chapter's questions, written to its own file before the next chapter starts.
            List<Object> qs = new ArrayList<>();
            for (int id = 1; id <= n; id++) {
                // The fields are p[0] the question, p[1] the correct answer, p[2] to p[4] the
                // wrong answers and an optional p[5] note. Because split drops trailing empty
                // strings, an empty last field also means no note.
                String[] p = data[id].split("\\|");
                ArrayList<String> choices = new ArrayList<>(Arrays.asList(p[2], p[3], p[4]));
                // The correct answer goes among the three wrong ones at index (order + id) % 4,
                // which is 0 to 3; a list of three accepts 3 and appends. For chapter order 1, id
                // 7 gives 8 % 4 = 0 (answer first) and id 2 gives 3 (answer last). The position
                // varies without randomness, so each run writes the same files.
                choices.add((ch.order + id) % 4, p[1]);
                // Chapters with an id above 1000 get the newest year. The others cycle through six
                // consecutive years by (order + id) % 6, which together match the six years in
                // McqCategoryViewModel.years. Order 1, id 7 gives 8 % 6 = 2, two years after the
                // base.
                int year = ch.id > 1000 ? 2021 : 2016 + (ch.order + id) % 6;
                String qImg = null, sImg = null;
                // Scans every IMAGES row for this chapter order and question id. The rows name
                // distinct pairs, so at most one matches, and a question with no row keeps both
                // picture names null.
                for (String[] im : IMAGES) {
                    if (Integer.parseInt(im[0]) == ch.order && Integer.parseInt(im[1]) == id) {
                        qImg = im[2];
                        sImg = im[3];
                    }
                }
                // A sixth field is the solution note; without one the note stays null, which the
                // header conventions define as "no solution".
                String note = p.length > 5 ? p[5] : null;
                // A solution picture without a note stops the whole run, so every question with a
                // solution image also carries a note. Files already written for earlier chapters
                // stay on disk.
                if (sImg != null && note == null) throw new IllegalStateException("solution image needs a note");
                // The first half of the questions by id go to the chapter's first topic and the
                // rest to the second. With n = 25, n / 2 = 12, so ids 1-12 get order*10+1 and ids
                // 13-25 get order*10+2. With n = 4, ids 1-2 and 3-4 split the same way. Each name
                // must match a field declared on McqQuestion itself.
                qs.add(make(McqQuestion.class, "categoryId", ch.id, "topicId", ch.order * 10 + (id <= n / 2 ? 1 : 2),
                        "id", id, "choices", choices, "answer", p[1], "questionText", p[0],
                        "yearText", "(NEET " + year + ")", "mcqImage", qImg, "solutionImage", sImg,
                        "solutionNote", note, "favorite", 0));
            }
            // One file per chapter under mcqs_2, named by the chapter's fileName.
            // ChapterMcqsLoadTask loads "mcqs_2/" plus the same file name.
            write(new File(dir, "mcqs_2/" + ch.fileName), qs);
        }
        // Written at the path McqCategoryViewModel.TOPICS_ASSET names. The topics are in chapter
        // order and then topic order, and that class keys them by topicId in a LinkedHashMap.
        write(new File(dir, "mcq_topics_2/mcq_topics.txt"), topics);
        // The important and interview lists are each one file, numbered from 1 by qa.
        write(new File(dir, "imp_questions_2/imp_questions.txt"), qa(IMP));
        write(new File(dir, "interview_qs_2/interview_qs.txt"), qa(INTERVIEW));
        // Each SHORT row goes to short_questions_2 under its chapter's file name, so the
        // per-chapter short question files share names with the MCQ files in mcqs_2.
        for (int c = 0; c < SHORT.length; c++) {
            write(new File(dir, "short_questions_2/" + chapters.get(c).fileName), qa(SHORT[c]));
        }
        List<Object> glossary = new ArrayList<>();
        // Glossary ids start at 1 in array order.
        for (int i = 0; i < GLOSSARY.length; i++) {
            String[] p = GLOSSARY[i].split("\\|");
            char first = p[0].charAt(0);
            // The tab comes from a char comparison on the term's first character. "Enzyme" ('E' <=
            // 'H') goes to 1, "Intron" to 2 and "Ribosome" to 3, matching the categoryIds
            // GlossaryPagerAdapter gives its A-H, I-P and Q-Z pages. A term starting with a
            // lowercase letter compares above 'P' and lands in 3.
            glossary.add(new Glossary(i + 1, p[0], p[1], 0, first <= 'H' ? 1 : first <= 'P' ? 2 : 3));
        }
        write(new File(dir, "glossary_2/glossary.txt"), glossary);
        // colour counts the pictures written so far, so each picture gets the next palette entry.
        // The IMAGES rows name six pictures in all, coloured 0 to 5, one per palette colour.
        int colour = 0;
        for (String[] im : IMAGES) {
            for (int j = 2; j < 4; j++) {
                // Null names are skipped, so only the named question and solution pictures are
                // created, in mcq_images_2 where SolutionDialog and ImageZoomDialog load them.
                if (im[j] != null) image(new File(dir, "mcq_images_2/" + im[j] + ".jpg"), colour++);
            }
        }
        // Printed only after every file has been written.
        System.out.println("Sample assets written to " + dir);
    }

    /**
     * Builds InterviewQuestion objects the same way for IMP, INTERVIEW and each SHORT row. Ids
     * restart at 1 for each list, favorite starts at 0, and the two fields are the text before and
     * after the first '|'.
     */
    static List<Object> qa(String[] lines) throws Exception {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < lines.length; i++) {
            String[] p = lines[i].split("\\|");
            list.add(make(InterviewQuestion.class, "id", i + 1, "favorite", 0,
                    "usefulQuestionText", p[0], "usefulQuestionAnswer", p[1]));
        }
        return list;
    }

    /** Creates an instance through its no-argument constructor and sets private fields by name. */
    static <T> T make(Class<T> type, Object... nameValues) throws Exception {
        // The type needs a no-argument constructor that this class can reach; a missing or
        // unreachable one throws and ends the run.
        T o = type.getDeclaredConstructor().newInstance();
        // nameValues alternates field name and value. An odd count fails on nameValues[i + 1], and
        // getDeclaredField finds only fields declared on that exact class, not inherited ones.
        for (int i = 0; i < nameValues.length; i += 2) {
            Field f = type.getDeclaredField((String) nameValues[i]);
            // setAccessible lets private fields be written. Field.set unboxes an Integer into an
            // int field and takes null for object fields such as mcqImage.
            f.setAccessible(true);
            f.set(o, nameValues[i + 1]);
        }
        return o;
    }

    static void write(File file, List<Object> items) throws Exception {
        // Each item is serialized and encrypted on its own with the shared cipher, so every item
        // must be Serializable or the cast throws.
        ArrayList<SealedObject> sealed = new ArrayList<>();
        for (Object o : items) sealed.add(new SealedObject((Serializable) o, cipher));
        // Creates missing folders such as mcqs_2 under the assets root. FileOutputStream replaces
        // any file already there.
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            // The whole ArrayList of SealedObject is one serialized object, which a reader takes
            // back with a single readObject and a cast to a list.
            out.writeObject(sealed);
        }
    }

    static void image(File file, int i) throws Exception {
        // Six fixed colours picked by i % 6, so a seventh picture would reuse the first colour.
        Color[] palette = {new Color(0x81C784), new Color(0x64B5F6), new Color(0xFFB74D), new Color(0xE57373),
                new Color(0xBA68C8), new Color(0x4DB6AC)};
        // Each picture is 200 by 120 pixels filled with one colour, in an RGB type with no alpha
        // channel, a form the JPEG writer accepts.
        BufferedImage img = new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(palette[i % palette.length]);
        g.fillRect(0, 0, 200, 120);
        // Frees the graphics context once the fill is done and before the image is encoded.
        g.dispose();
        file.getParentFile().mkdirs();
        ImageIO.write(img, "jpg", file);
    }
}

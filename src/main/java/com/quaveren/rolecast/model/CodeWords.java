/*
 * Supplies a random code word together with its clue words, drawn from a fixed table of groups of
 * related words. getRandomCodeWord shuffles the shared table and then the chosen group, and wraps
 * a copy of that group in a CodeWord. In that copy, index 0 is the code word and the remaining
 * entries are clue words, reached by zero-based position. The shuffles reorder the static table in
 * place, so each call starts from the order the previous call left behind.
 */
package com.quaveren.rolecast.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CodeWords {

    /**
     * Each inner list is one group of related words, 3 to 10 long, so a code word has 2 to 9 clue
     * words; a word may occur in more than one group, such as "shatter" in both the break and
     * destroy groups.
     */
    private static List<List<String>> mCodeWords = Arrays.asList(
            Arrays.asList("acquire", "obtain", "gain", "collect", "gather"),
            Arrays.asList("breeze", "draft", "gust", "wind"),
            Arrays.asList("amazing", "incredible", "unbelievable", "improbable", "fabulous", "wonderful", "fantastic", "astonishing", "astounding", "extraordinary"),
            Arrays.asList("angry", "mad", "furious", "enraged", "exasperated"),
            Arrays.asList("answer", "reply", "respond", "acknowledge"),
            Arrays.asList("ask", "question", "request", "inquire", "query", "interrogate", "quiz"),
            Arrays.asList("attach", "adhere", "connect", "link"),
            Arrays.asList("awful", "dreadful", "terrible", "abominable"),
            Arrays.asList("bad", "evil", "immoral", "wicked", "corrupt", "sinful", "sinister", "despicable"),
            Arrays.asList("bed", "bunk", "cot"),
            Arrays.asList("beautiful", "pretty", "lovely", "attractive", "gorgeous"),
            Arrays.asList("begin", "start", "initiate", "commence"),
            Arrays.asList("big", "enormous", "huge", "immense", "gigantic", "colossal", "gargantuan", "large"),
            Arrays.asList("brave", "courageous", "fearless", "heroic"),
            Arrays.asList("break", "fracture", "shatter", "smash"),
            Arrays.asList("shining", "shiny", "gleaming", "brilliant", "sparkling", "shimmering"),
            Arrays.asList("calm", "quiet", "tranquil", "serene"),
            Arrays.asList("cool", "chilly", "cold", "frosty", "wintry", "icy", "frigid"),
            Arrays.asList("confined", "imprisoned", "restrained", "restricted", "detained", "jailed", "incarcerated"),
            Arrays.asList("cop", "deputy", "lawman", "policeman", "sheriff"),
            Arrays.asList("crazy", "insane", "berserk", "lunatic", "psycho"),
            Arrays.asList("crooked", "bent", "twisted", "curved"),
            Arrays.asList("cry", "grieve", "weep", "sob"),
            Arrays.asList("cut", "slash", "slice", "carve", "cleave", "chop"),
            Arrays.asList("dangerous", "perilous", "hazardous", "risky", "unsafe"),
            Arrays.asList("dark", "shadowy", "unlit", "dim", "shaded"),
            Arrays.asList("destroy", "demolish", "eradicate", "shatter", "wreck"),
            Arrays.asList("dirty", "filthy", "greasy", "grimy", "messy", "sloppy"),
            Arrays.asList("disaster", "calamity", "catastrophe", "fiasco", "tragedy"),
            Arrays.asList("doctor", "physician", "surgeon", "healer", "medic"),
            Arrays.asList("dull", "boring", "tiresome", "uninteresting", "tedious", "wearisome", "monotonous"),
            Arrays.asList("end", "stop", "finish", "terminate", "conclude", "close", "halt"),
            Arrays.asList("excellent", "superior", "wonderful", "marvelous"),
            Arrays.asList("fair", "impartial", "unbiased", "honest"),
            Arrays.asList("fall", "plunge", "tumble"),
            Arrays.asList("false", "fake", "counterfeit", "untrue"),
            Arrays.asList("fast", "quick", "rapid", "speedy", "hasty", "snappy", "swiftly", "rapidly", "quickly"),
            Arrays.asList("fat", "plump", "chubby"),
            Arrays.asList("fear", "fright", "dread", "terror", "horror", "panic"),
            Arrays.asList("feeble", "frail", "weak", "fragile"),
            Arrays.asList("fix", "mend", "repair", "restore"),
            Arrays.asList("fly", "soar", "hover", "glide"),
            Arrays.asList("funny", "humorous", "hilarious", "amusing", "laughable"),
            Arrays.asList("great", "remarkable", "grand"),
            Arrays.asList("gross", "crude", "vulgar", "obscene"),
            Arrays.asList("happy", "delighted", "elated", "joyful", "cheerful", "ecstatic", "jubilant", "overjoyed"),
            Arrays.asList("hate", "despise", "loathe", "detest"),
            Arrays.asList("help", "aid", "assist", "support"),
            Arrays.asList("hide", "conceal", "mask", "cloak", "camouflage"),
            Arrays.asList("hurry", "rush", "hasten"),
            Arrays.asList("hurt", "harm", "injure", "wound"),
            Arrays.asList("important", "vital", "critical", "essential"),
            Arrays.asList("interesting", "fascinating", "intriguing", "captivating"),
            Arrays.asList("job", "task", "duty", "assignment"),
            Arrays.asList("kid", "child", "youth", "juvenile"),
            Arrays.asList("kill", "slay", "execute", "assassinate", "murder"),
            Arrays.asList("lazy", "lethargic", "slothful", "inactive", "sluggish"),
            Arrays.asList("little", "tiny", "small", "runt", "miniature", "puny", "microscopic"),
            Arrays.asList("look", "gaze", "glance", "watch", "glimpse", "stare", "observe", "view"),
            Arrays.asList("love", "cherish", "adore"),
            Arrays.asList("make", "create", "invent", "construct", "build"),
            Arrays.asList("moody", "temperamental", "irritable", "touchy"),
            Arrays.asList("neat", "clean", "orderly", "tidy"),
            Arrays.asList("new", "recent", "modern", "current"),
            Arrays.asList("nice", "kind", "pleasant", "friendly"),
            Arrays.asList("numerous", "lots", "many"),
            Arrays.asList("old", "ancient", "primitive", "archaic", "obsolete"),
            Arrays.asList("part", "portion", "piece", "section", "fraction", "fragment"),
            Arrays.asList("perfect", "flawless", "ideal"),
            Arrays.asList("place", "area", "spot", "region", "location"),
            Arrays.asList("plan", "plot", "scheme", "blueprint"),
            Arrays.asList("predicament", "quandary", "dilemma", "problem"),
            Arrays.asList("quiet", "silent", "soundless", "mute"),
            Arrays.asList("rich", "affluent", "wealthy"),
            Arrays.asList("run", "sprint", "dash", "rush", "flee"),
            Arrays.asList("scared", "afraid", "frightened", "alarmed", "terrified", "panicked", "fearful", "horrified", "terrorized", "petrified"),
            Arrays.asList("schedule", "agenda", "itinerary", "timetable"),
            Arrays.asList("show", "display", "exhibit", "present", "reveal"),
            Arrays.asList("shy", "bashful", "withdrawn"),
            Arrays.asList("sing", "chant", "hum", "whistle"),
            Arrays.asList("sleep", "slumber", "doze", "nap", "rest", "snooze"),
            Arrays.asList("smart", "intelligent", "brilliant"),
            Arrays.asList("smelly", "stinky", "malodorous"),
            Arrays.asList("stop", "cease", "halt", "pause", "conclude", "end", "finish", "quit"),
            Arrays.asList("story", "tale", "myth", "legend", "fable"),
            Arrays.asList("strange", "bizarre", "odd", "peculiar", "unusual", "weird"),
            Arrays.asList("take", "seize", "capture", "steal"),
            Arrays.asList("team", "club", "organization", "squad"),
            Arrays.asList("think", "contemplate", "ponder", "reflect"),
            Arrays.asList("ugly", "hideous", "monstrous", "gross", "repulsive", "repugnant", "gruesome"),
            Arrays.asList("unhappy", "miserable", "depressed", "glum", "gloomy", "dismal", "sad"),
            Arrays.asList("want", "desire", "crave", "yearn"),
            Arrays.asList("wet", "soaked", "soggy", "dripping", "moist"),
            Arrays.asList("wrong", "incorrect", "inaccurate", "mistaken")
    );

    /**
     * Taking index 0 after a shuffle gives every group an equal chance of being picked, and then
     * every word in the group an equal chance of being the code word.
     */
    public static CodeWord getRandomCodeWord() {

        // Lists from Arrays.asList allow set, which is all shuffle needs, so the fixed-size table
        // can be shuffled in place.
        Collections.shuffle(mCodeWords);
        List<String> cw = mCodeWords.get(0);
        // The group is shuffled in place as well, so the table keeps this new word order; the
        // CodeWord constructor then copies it, so later shuffles do not alter a CodeWord already
        // handed out.
        Collections.shuffle(cw);

        return new CodeWord(cw);
    }

    /**
     * Holds one ordered group: index 0 is the code word and indices 1 onward are its clue words.
     */
    public static class CodeWord {

        /**
         * This field shares the outer static table's name but holds only the copied group.
         */
        private List<String> mCodeWords;

        /**
         * Any list is accepted, including one not taken from the table, and its order is kept as
         * given.
         */
        public CodeWord(List<String> codeWords) {
            mCodeWords = new ArrayList<>(codeWords); // creates a copy
        }

        /**
         * For a group from getRandomCodeWord the list is never empty, since each group has at
         * least 3 words; an empty list given to the constructor makes get(0) throw.
         */
        public String getCodeWord(){
            return mCodeWords.get(0);
        }

        /**
         * Position is zero-based over the clue words only. For a copy ["gust", "wind", "breeze",
         * "draft"], position 0 gives "wind", 2 gives "draft", and 3 gives index 4, which equals
         * size 4 and throws.
         */
        public String getClueWord(Integer position){
            // Shifting by one skips the code word at index 0; a null position fails when unboxed,
            // and -1 maps to index 0, returning the code word itself.
            Integer index = position + 1;
            // Only the upper bound is checked here; a position below -1 gives a negative index,
            // which List.get rejects with its own IndexOutOfBoundsException.
            if(index >= mCodeWords.size()) {
                throw new IndexOutOfBoundsException("No clue word at this position");
            }
            return mCodeWords.get(index);
        }
    }
}

package com.velvinia.lib_base.view.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Hanyu pinyin of Chinese text (characters and readings from pinyin4j). A character with several
 * readings takes the one its word gives: the longest word found in pinyin4j's word list (or in
 * {@link #EXTRA_WORDS}) wins, and a character outside any known word takes its most common
 * reading.
 */
public class Pinyin {

    /** Place names whose characters' first readings are wrong and that pinyin4j's list lacks. */
    private static final String[][] EXTRA_WORDS = {
            {"长沙", "chang sha"}, {"长春", "chang chun"}, {"长宁", "chang ning"},
            {"长治", "chang zhi"}, {"长江", "chang jiang"}, {"重庆", "chong qing"},
            {"乐山", "le shan"}, {"乐至", "le zhi"}, {"都江堰", "du jiang yan"},
            {"新都", "xin du"}, {"郫都", "pi du"}, {"朝天", "chao tian"},
            {"单县", "shan xian"}, {"曲靖", "qu jing"},
    };

    private static Map<String, String[]> words;
    private static int longestWord;

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public Pinyin() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
    }

    /**
     * Pinyin without tone marks, one lower-case syllable per Chinese character, syllables
     * separated by a space: "成都市" gives "cheng du shi". Anything that is not a Chinese character
     * (letters, digits, punctuation) is kept as it is, a run of it counting as one word: "A座大厦"
     * gives "A zuo da sha".
     */
    public String translateNoMark(String text) {
        StringBuilder result = new StringBuilder();
        StringBuilder other = new StringBuilder();
        Map<String, String[]> dictionary = words();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (!isHan(c)) {
                if (Character.isWhitespace(c)) {
                    append(result, other);
                } else {
                    other.append(c);
                }
                i++;
                continue;
            }
            append(result, other);
            int end = i + 1;
            while (end < text.length() && end - i < longestWord && isHan(text.charAt(end))) {
                end++;
            }
            String[] syllables = null;
            for (; end > i + 1; end--) {
                syllables = dictionary.get(text.substring(i, end));
                if (syllables != null) {
                    break;
                }
            }
            if (syllables != null) {
                for (String syllable : syllables) {
                    append(result, new StringBuilder(syllable));
                }
                i = end;
            } else {
                String syllable = syllableOf(c);
                append(result, new StringBuilder(syllable == null ? String.valueOf(c) : syllable));
                i++;
            }
        }
        append(result, other);
        return result.toString();
    }

    private static void append(StringBuilder result, StringBuilder word) {
        if (word.length() == 0) {
            return;
        }
        if (result.length() > 0) {
            result.append(' ');
        }
        result.append(word);
        word.setLength(0);
    }

    private static boolean isHan(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    private String syllableOf(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            return readings == null || readings.length == 0 ? null : readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }

    /**
     * Words with their readings, from pinyin4j's "pinyindb/multi_pinyin.txt" (lines such as
     * "成都 (cheng2,du1)") plus EXTRA_WORDS; read once.
     */
    private static synchronized Map<String, String[]> words() {
        if (words != null) {
            return words;
        }
        Map<String, String[]> map = new HashMap<>();
        InputStream in = PinyinHelper.class.getResourceAsStream("/pinyindb/multi_pinyin.txt");
        if (in != null) {
            try (BufferedReader reader =
                         new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    int open = line.indexOf('(');
                    int close = line.lastIndexOf(')');
                    if (open <= 0 || close < open) {
                        continue;
                    }
                    String word = line.substring(0, open).trim();
                    String[] syllables = line.substring(open + 1, close).split(",");
                    if (word.length() != syllables.length) {
                        continue;
                    }
                    for (int k = 0; k < syllables.length; k++) {
                        syllables[k] = noMark(syllables[k].trim());
                    }
                    map.put(word, syllables);
                }
            } catch (IOException ignored) {
                // Without the word list every character takes its most common reading.
            }
        }
        for (String[] extra : EXTRA_WORDS) {
            map.put(extra[0], extra[1].split(" "));
        }
        int longest = 1;
        for (String word : map.keySet()) {
            longest = Math.max(longest, word.length());
        }
        longestWord = longest;
        words = map;
        return map;
    }

    /** "lv3" or "lu:3" gives "lü": the tone digit dropped, ü written as itself. */
    private static String noMark(String syllable) {
        String s = syllable.replaceAll("[0-9]", "");
        return s.replace("u:", "ü").replace("v", "ü").toLowerCase();
    }
}

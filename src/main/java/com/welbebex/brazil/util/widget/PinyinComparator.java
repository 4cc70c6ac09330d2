package com.welbebex.brazil.util.widget;

import java.text.Normalizer;
import java.util.Comparator;

/**
 * Sorts list entries alphabetically, ignoring case and accents (so "Índia" sorts under I).
 * Entries that do not start with a Latin letter go last.
 */
public class PinyinComparator implements Comparator<String> {

    @Override
    public int compare(String o1, String o2) {
        String key1 = sortKey(o1);
        String key2 = sortKey(o2);
        boolean letter1 = startsWithLetter(key1);
        boolean letter2 = startsWithLetter(key2);
        if (letter1 != letter2) {
            return letter1 ? -1 : 1;
        }
        return key1.compareTo(key2);
    }

    private String sortKey(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toUpperCase();
    }

    private boolean startsWithLetter(String key) {
        return !key.isEmpty() && key.charAt(0) >= 'A' && key.charAt(0) <= 'Z';
    }
}

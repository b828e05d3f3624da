/*
 * Turns text into one token per char. Han characters are transliterated by ICU into upper-case
 * ASCII pinyin as PINYIN tokens. Every other char passes through unchanged as a LATIN token whose
 * source and target are equal. One lazily created instance holds the transliterator for all
 * callers.
 */
package com.mivator.ui.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits text into tokens, giving each Chinese character its pinyin (ICU's Han-Latin transliteration).
 */
public class HanziToPinyin {

    private static HanziToPinyin instance;

    /**
     * The chain converts Han to Latin pinyin, strips the tone marks down to ASCII, then
     * upper-cases, e.g. 中 gives ZHONG.
     */
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Upper");

    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        // Null input gives an empty list, not an error.
        if (input == null) {
            return tokens;
        }
        for (int i = 0; i < input.length(); i++) {
            // The loop works per UTF-16 char, so a character outside the Basic Multilingual Plane
            // becomes two tokens, one for each surrogate half.
            String source = String.valueOf(input.charAt(i));
            if (Character.UnicodeScript.of(input.charAt(i)) == Character.UnicodeScript.HAN) {
                tokens.add(new Token(Token.PINYIN, source, transliterator.transliterate(source)));
            } else {
                tokens.add(new Token(Token.LATIN, source, source));
            }
        }
        return tokens;
    }

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;

        public int type;
        public String source;
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }
}

/*
 * Holds one card read from the config: a short sub line, a title and its paragraphs, kept as the
 * same list object passed in.
 */
package com.dalmevio.picsewscreenshot.adapter;

import java.util.List;

public class Goal {
    String sub;
    String name;
    List<String> paragraphs;

    public Goal(String sub, String name, List<String> paragraphs) {
        this.sub = sub;
        this.name = name;
        this.paragraphs = paragraphs;
    }

    public String getSub() {
        return sub;
    }

    public String getName() {
        return name;
    }

    public List<String> getParagraphs() {
        return paragraphs;
    }
}

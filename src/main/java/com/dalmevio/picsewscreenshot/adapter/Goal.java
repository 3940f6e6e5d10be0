package com.dalmevio.picsewscreenshot.adapter;

import java.util.List;

/**
 * Holds one card's texts. The paragraph list is kept by reference, not copied.
 */
public class Goal {
    String time;
    String size;
    List<String> pargraphe;

    public Goal(String time, String size, List pargraphe) {
        this.time = time;
        this.size = size;
        this.pargraphe = pargraphe;
    }

    public String getTime() {
        return time;
    }

    public String getSize() {
        return size;
    }

    public List getPargraphe() {
        return pargraphe;
    }
}

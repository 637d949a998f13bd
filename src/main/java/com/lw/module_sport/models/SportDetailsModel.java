package com.lw.module_sport.models;

/**
 * One row of a sport record's data page: the id picks the row's icon and title, the content is
 * the figure and the label its unit.
 */
public class SportDetailsModel {
    private int id;
    private String content;
    private String label;

    public SportDetailsModel(int id, String content) {
        this(id, content, "");
    }

    public SportDetailsModel(int id, String content, String label) {
        this.id = id;
        this.content = content;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getLabel() {
        return label;
    }
}

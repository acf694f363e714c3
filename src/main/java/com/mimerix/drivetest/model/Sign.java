/*
 * Plain holder filled through setters; SignListAdapter reads its title and resId. Fields stay null
 * or 0 until they are set.
 */
package com.mimerix.drivetest.model;

/**
 * One road sign: its title, its picture's drawable id and its description.
 */
public class Sign {
    private String title;
    private int resId;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

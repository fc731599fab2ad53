/*
 * Holds one pay request from the game: its level, score, label and description. MainActivity reads
 * only the score and level, copying them into GameConfig before it shows a video.
 */
package com.lantarix.Function;

/**
 * One pay request from the game, as Util.pay sets it.
 */
public class PetInfo {
    private int level;
    private int score;
    private String label;
    private String description;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

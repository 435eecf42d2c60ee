package com.norsanor.model;

/**
 * One row of a list: image holds a drawable id or a picked image's URI as text; color a colour
 * resource id as text; ratio the label of a ratio row; imgselector tells ColorAdapter what kind
 * of row it is (50 colour, 105 ratio, 110 and 120 pattern).
 */
public class CollageList {
    private String image, color, ratio;
    private int imgselector;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public int getImgselector() {
        return imgselector;
    }

    public void setImgselector(int imgselector) {
        this.imgselector = imgselector;
    }
}

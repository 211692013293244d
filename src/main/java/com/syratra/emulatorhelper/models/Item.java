package com.syratra.emulatorhelper.models;

/**
 * One list entry; isNative, isVIP, isLiked and likes are mutable, the rest are fixed at
 * construction.
 */
public class Item {
    private boolean isNative;
    private final String imageURL;
    private final String itemTitle;
    private final String itemGuide;
    private final String itemGuide2;
    private boolean isVIP;
    private boolean isLiked;
    private int likes;
    private final boolean showButton;
    private final String buttonURL;
    private final String buttonText;
    private final float buttonTextSize;
    private final int ID;

    /**
     * Thirteen positional arguments, several of the same type; callers must keep this exact order,
     * as swapping two Strings or booleans still compiles.
     */
    public Item(
            boolean isNative,
            String imageURL,
            String itemTitle,
            String itemGuide,
            String itemGuide2,
            boolean isVIP,
            boolean isLiked,
            int likes,
            boolean showButton,
            String buttonURL,
            String buttonText,
            float buttonTextSize,
            int ID
    ) {
        this.isNative = isNative;
        this.imageURL = imageURL;
        this.itemTitle = itemTitle;
        this.itemGuide = itemGuide;
        this.itemGuide2 = itemGuide2;
        this.isVIP = isVIP;
        this.isLiked = isLiked;
        this.likes = likes;
        this.showButton = showButton;
        this.buttonURL = buttonURL;
        this.buttonText = buttonText;
        this.buttonTextSize = buttonTextSize;
        this.ID = ID;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getItemGuide() {
        return itemGuide;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public String getButtonURL() {
        return buttonURL;
    }

    public String getButtonText() {
        return buttonText;
    }

    public boolean isVIP() {
        return isVIP;
    }

    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }

    public float getButtonTextSize() {
        return buttonTextSize;
    }

    public String getItemGuide2() {
        return itemGuide2;
    }

    public int getID() {
        return ID;
    }

    public int getLikes() {
        return likes;
    }

    /**
     * Only stores the count; keeping it consistent with isLiked is left to the caller.
     */
    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean isNative() {
        return isNative;
    }

    public void setNative(boolean aNative) {
        isNative = aNative;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }
}

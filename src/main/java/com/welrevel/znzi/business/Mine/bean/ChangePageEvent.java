/*
 * Holds a page number together with a next flag and a score; the constructor fills only the page
 * number, so the flag starts false and the score zero until their setters run.
 */
package com.welrevel.znzi.business.Mine.bean;

public class ChangePageEvent {
    private boolean isNext;
    private int score;
    private int pageNum;
    public ChangePageEvent(int pageNum) {
        this.pageNum = pageNum;

    }

    public boolean isNext() {
        return isNext;
    }

    public void setNext(boolean next) {
        isNext = next;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}

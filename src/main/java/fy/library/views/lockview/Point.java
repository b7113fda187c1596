package fy.library.views.lockview;

/**
 * A point of the pattern lock grid (or a star of DrawableRatingBar): its centre, its index and
 * whether it is checked.
 */
public class Point {
    private int centerX;
    private int centerY;
    private int position;
    private boolean isChecked;

    public int getCenterX() {
        return centerX;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}

/*
 * Holds the values of one order line as plain mutable fields with getters and setters. No checks
 * are applied, so nulls and any count pass through unchanged.
 */
package com.welrevel.znzi.business.mall.buy.data;

/**
 * One product row of the order being confirmed (from the product page or the cart).
 */
public class ConfirmOrderProductBean {
    private String productId;
    private String smallImage;
    private String productName;
    private String productType;
    /**
     * An int that stays 0 until set, unlike the cart's count, which starts at 1.
     */
    private int count;
    /** Unit price as a plain number, e.g. "12.50". */
    private String price;
    /**
     * Kept as text like price, so callers must parse it before doing arithmetic.
     */
    private String point;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getCount() {
        return count;
    }

    /**
     * Accepts zero or negative values without complaint.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}

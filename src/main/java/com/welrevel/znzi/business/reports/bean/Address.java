/*
 * Holds a locality and a sub-locality as two independent strings. Both start null and change only
 * through their setters, which store the given value as is.
 */
package com.welrevel.znzi.business.reports.bean;

public class Address {
    private String locality;
    private String subLocality;

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getSubLocality() {
        return subLocality;
    }

    public void setSubLocality(String subLocality) {
        this.subLocality = subLocality;
    }
}

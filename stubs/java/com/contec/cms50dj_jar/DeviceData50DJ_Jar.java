// Stand-in for the Contec CMS50D-J oximeter jar (not served): the SpO2 records received (8 bytes each: year-2000, month, day, hour, minute, second,
// SpO2 %, pulse rate).
package com.contec.cms50dj_jar;

import java.util.ArrayList;

public class DeviceData50DJ_Jar {
    private final ArrayList<byte[]> mSp02DataList = new ArrayList<>();

    public ArrayList<byte[]> getmSp02DataList() {
        return mSp02DataList;
    }
}

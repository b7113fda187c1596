/*
 * Message pairing a list position with a count string, held in public fields set by the
 * constructor.
 */
package com.welrevel.znzi.business.bussafe.help.syncdate;

public class UpdateSignCountMessage {

    public UpdateSignCountMessage(int position, String count) {
        this.position = position;
        this.count = count;
    }

    public int position;
    public String count;
}

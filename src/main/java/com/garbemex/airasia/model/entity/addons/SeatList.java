/*
 * A read-only legend entry (an id, an icon and a label) exposed through getters, with no setters.
 */
package com.garbemex.airasia.model.entity.addons;

/** One seat kind of the CMS seat legend. */
public class SeatList {
    private String seatID;
    private String seatIcon;
    private String seatLabel;

    public String getSeatID() { return seatID; }

    public String getSeatIcon() { return seatIcon; }

    public String getSeatLabel() { return seatLabel; }
}

/*
 * Holds the legend entries and five icons for the front-row seats, one per state: default,
 * unavailable, selected, extra seat and FF. All fields are read-only through getters. seatList may
 * be null or empty when the content has no legend.
 */
package com.garbemex.airasia.model.entity.addons;

import java.util.ArrayList;

/** The seat legend in the CMS guest-information model, with the icons of the front-row (business) seats. */
public class SeatSelect {
    private ArrayList<SeatList> seatList;
    private String businessDefaultIconHrz;
    private String businessClassUnavailableIconHrz;
    private String businessClassSelectedIconHrz;
    private String businessClassXtraSeatIconHrz;
    private String businessClassFFIconHrz;

    public ArrayList<SeatList> getSeatList() { return seatList; }

    public String getBusinessDefaultIconHrz() { return businessDefaultIconHrz; }

    public String getBusinessClassUnavailableIconHrz() { return businessClassUnavailableIconHrz; }

    public String getBusinessClassSelectedIconHrz() { return businessClassSelectedIconHrz; }

    public String getBusinessClassXtraSeatIconHrz() { return businessClassXtraSeatIconHrz; }

    public String getBusinessClassFFIconHrz() { return businessClassFFIconHrz; }
}

/*
 * Mirrors only the JSON path down to the seat legend:
 * items.root.items.responsivegrid.items.passenger_informatio.seatSelect. Each level has a private
 * field and a getter but no setter or constructor, so the fields can only be filled reflectively,
 * as a JSON reader does. Any level is null when the content lacks it, so callers need a null check
 * at every step.
 */
package com.garbemex.airasia.model.entity.addons;

/** CMS guest-information model: only the path the app reads (Java, so that callers may use the getters or the
 * property names). */
public class AemPassengerInfoModel {
    private Items items;

    public Items getItems() { return items; }

    public static class Items {
        private Root root;

        public Root getRoot() { return root; }
    }

    public static class Root {
        private RootItems items;

        public RootItems getItems() { return items; }
    }

    public static class RootItems {
        private Responsivegrid responsivegrid;

        public Responsivegrid getResponsivegrid() { return responsivegrid; }
    }

    public static class Responsivegrid {
        private GridItems items;

        public GridItems getItems() { return items; }
    }

    public static class GridItems {
        private PassengerInformatio passenger_informatio;

        public PassengerInformatio getPassenger_informatio() { return passenger_informatio; }
    }

    public static class PassengerInformatio {
        private SeatSelect seatSelect;

        public SeatSelect getSeatSelect() { return seatSelect; }
    }
}

/*
 * An event's title and description, exposed through getters only.
 */
package com.obvanex.cleanindo.helperClass;

public class EventModal {
    private String eventTitle;
    private String eventDescription;

    public String getEventTitle() {
        return eventTitle;
    }

    public String getEventDescription() {
        return eventDescription;
    }
}

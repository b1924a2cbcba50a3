// Stand-in for NCalendar (com.necer.enumeration.DateChangeBehavior): what changed the checked date: the first
// layout (INITIALIZE), a click on a day (CLICK) or a page turn (PAGE).
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE, CLICK, PAGE
}

// Stand-in for NCalendar (com.necer.enumeration.CheckModel): how dates get checked. Only single selection with a
// date always checked (today at first) is here.
package com.necer.enumeration;

public enum CheckModel {
    SINGLE_DEFAULT_CHECKED
}

/*
 * Declares an empty class named SubRecyclerAdapter with no members.
 */
package com.galtetro.android.ui.views.calendar;

public class SubRecyclerAdapter {
}

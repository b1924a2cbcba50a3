// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CancelAdapt): marks an Activity that keeps the
// system density instead of the adapted one. No density adaptation runs here, so the mark changes nothing.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}

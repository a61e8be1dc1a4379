package com.google.android.material.sidesheet;

/**
 * Stand-in for Material's SideSheetBehavior; {@code f} is its settle state (2 while settling,
 * 0 when done).
 */
public class SideSheetBehavior {
    public int f;
}

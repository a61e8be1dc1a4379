package com.google.android.material.bottomsheet;

/**
 * Stand-in for Material's BottomSheetBehavior; the app only keeps a reference to one.
 */
public class BottomSheetBehavior {
}

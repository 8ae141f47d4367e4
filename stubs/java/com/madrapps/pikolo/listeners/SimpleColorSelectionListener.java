// Stand-in for the pikolo colour picker's SimpleColorSelectionListener: override onColorSelected
// to receive the colour the user picked.
package com.madrapps.pikolo.listeners;

public class SimpleColorSelectionListener {
    public void onColorSelected(int color) {
    }
}

/*
 * Small stand-in for the FragNav library (com.ncapdevi.fragnav), written for this project. No
 * registry here serves FragNav, so only the members this app uses are provided.
 */
package com.ncapdevi.fragnav;

/**
 * Options that go with a tab switch reported to a {@link FragNavSwitchController}. The app passes
 * no options of its own, so this stand-in carries none: it only marks the switch as one the
 * navigator made on its own (for example when going back through the tab history).
 */
public class FragNavTransactionOptions {

    public FragNavTransactionOptions() {
    }
}

/*
 * Small stand-in for the FragNav library (com.ncapdevi.fragnav), written for this project. No
 * registry here serves FragNav, so only the members this app uses are provided.
 */
package com.ncapdevi.fragnav;

/**
 * Told by the navigation strategy when the navigator has switched tabs on its own (going back
 * through the tab history), so the host can bring its tab bar in step. By the time it is called
 * the navigator already shows the tab at {@code index}; asking it to switch to that tab again
 * does nothing.
 */
public interface FragNavSwitchController {

    void switchTab(int index, FragNavTransactionOptions transactionOptions);
}

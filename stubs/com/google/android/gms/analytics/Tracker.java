/*
 * Stand-in for Google Analytics' Tracker, which no registry here serves: what newTracker returns.
 */
package com.google.android.gms.analytics;

public class Tracker {
}

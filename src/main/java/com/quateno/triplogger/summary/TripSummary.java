package com.quateno.triplogger.summary;

/** The summary of the trip being logged; TripLogger holds one field of this type and sets none. */
public class TripSummary {
}

// Stand-in (see README, "Stand-ins"): not the real library, which cannot be had here.
package com.google.android.gms.games;

/** Stand-in for Google Play games' EventsClient (Play services cannot run here); the app only names the type. */
public class EventsClient {
}

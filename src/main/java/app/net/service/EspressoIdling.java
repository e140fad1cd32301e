/*
 * Holds one static counting idling resource that IdlingCallback raises and lowers around each
 * request.
 */
package app.net.service;

import androidx.test.espresso.idling.CountingIdlingResource;

public class EspressoIdling {

    public static CountingIdlingResource idlingResource = new CountingIdlingResource("GLOBAL");
}

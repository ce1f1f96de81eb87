package Utilities;

/**
 * Location updates of the network provider, handled as the GPS listener handles its own.
 */
class NetworkLocationListener extends GpsLocationListener {

	NetworkLocationListener(LocationTracker tracker) {
		super(tracker);
	}
}

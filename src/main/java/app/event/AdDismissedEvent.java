package app.event;

/**
 * Posted when an interstitial or native ad is closed.
 */
public class AdDismissedEvent {
}

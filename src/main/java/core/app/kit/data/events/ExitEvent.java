package core.app.kit.data.events;

/**
 * Posted when the user leaves the app from the home screen; subscribers finish.
 */
public class ExitEvent {
}

package core.app.kit;

/**
 * Posted (sticky) once the app's config values are ready; SplashActivity waits for it.
 */
public class EventMessage {
}

package a.g.b;

/**
 * Stand-in for AndroidX core's NotificationCompat.Action, used here only as a type.
 */
public class h {
}
